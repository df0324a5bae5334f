// Stand-in for the Alibaba sign-in SDK's session: what a Taobao sign-in leaves.
package com.ali.auth.third.core.model;

public class Session {
    public String topAccessToken;

    @Override
    public String toString() {
        return "Session{topAccessToken=" + topAccessToken + "}";
    }
}
