// Stand-in for the Alibaba trade SDK's Taobao sign-in: no account server; showLogin signs in at once
// and the session, with a token made for that sign-in, lasts for the process.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

import java.util.UUID;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        Session signedIn = new Session();
        signedIn.topAccessToken = UUID.randomUUID().toString();
        session = signedIn;
        String openId = UUID.randomUUID().toString();
        callback.onSuccess(2, openId, "tb_" + openId.substring(0, 8));
    }
}
