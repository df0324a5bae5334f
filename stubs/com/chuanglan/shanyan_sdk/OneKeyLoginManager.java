// Stand-in for the Shanyan one-key login SDK: no carrier server; the login takes the number from the
// phone's SIM and answers at once with a token made for that login.
package com.chuanglan.shanyan_sdk;

import android.telephony.TelephonyManager;

import java.util.UUID;

public class OneKeyLoginManager {

    public interface Listener {
        void onResult(int code, String result);
    }

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private ShanYanUIConfig config;
    private ShanYanUIConfig openPage;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        config = portrait;
    }

    public void openLoginAuth(boolean finishAfterLogin, Listener openListener, Listener loginListener) {
        TelephonyManager telephony = config.context.getSystemService(TelephonyManager.class);
        if (telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            openListener.onResult(1023, "no SIM ready");
            return;
        }
        openPage = config;
        openListener.onResult(1000, "auth page opened");
        loginListener.onResult(1000, "{\"token\":\"" + UUID.randomUUID() + "\"}");
        if (finishAfterLogin) {
            finishAuthActivity();
        }
    }

    public void finishAuthActivity() {
        openPage = null;
    }
}
