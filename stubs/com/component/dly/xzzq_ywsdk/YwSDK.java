// Stand-in for the YwSDK advertising SDK (Kotlin, hence the Companion objects): keeps what init is given.
package com.component.dly.xzzq_ywsdk;

import android.content.Context;

public final class YwSDK {

    public static final Companion Companion = new Companion();

    static Context context;
    static String appSecret, appId, mediaUserId, channel, oaid;

    public static final class Companion {
        public void init(Context context, String appSecret, String appId, String mediaUserId, String channel, String oaid) {
            YwSDK.context = context;
            YwSDK.appSecret = appSecret;
            YwSDK.appId = appId;
            YwSDK.mediaUserId = mediaUserId;
            YwSDK.channel = channel;
            YwSDK.oaid = oaid;
        }
    }
}
