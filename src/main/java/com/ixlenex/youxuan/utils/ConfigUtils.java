package com.ixlenex.youxuan.utils;

import android.content.Context;
import android.widget.Button;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.ShanYanUIConfig;

public class ConfigUtils {

    /**
     * The one-key login page: the two privacy clauses, and a button that closes the page so that the
     * user can sign in another way.
     */
    public static ShanYanUIConfig getCJSConfig(Context context, String changeBtnTitle, String privacyOne, String privacyTwo) {
        // A new button is made on each call, so every config gets its own view.
        Button changeBtn = new Button(context);
        changeBtn.setText(changeBtnTitle);
        return new ShanYanUIConfig.Builder(context)
                .setAppPrivacyOne("用户协议", privacyOne)
                .setAppPrivacyTwo("隐私政策", privacyTwo)
                .addCustomView(changeBtn, v -> OneKeyLoginManager.getInstance().finishAuthActivity())
                .build();
    }
}
