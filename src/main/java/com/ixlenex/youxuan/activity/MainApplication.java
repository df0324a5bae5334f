/*
 * Hosts the React Native bridge and handles native requests that need the application. The host
 * loads the "index" bundle with the standard package plus AppReactPackage. The application listens
 * on the default EventBus for EventMessage posts from onCreate until onTerminate, so events posted
 * outside that span reach no handler here. The static getContext exposes the instance once
 * onCreate has run.
 */
package com.ixlenex.youxuan.activity;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.shell.MainReactPackage;
import com.ixlenex.youxuan.event.EventMessage;
import com.ixlenex.youxuan.natives.AndroidModule;
import com.ixlenex.youxuan.natives.AppReactPackage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;

import sellaro.example.com.apklib.LibRoot;

public class MainApplication extends Application implements ReactApplication {

    private static MainApplication mContext;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, the bundle comes from the app's packaged assets, not
            // from a development server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(new MainReactPackage(), new AppReactPackage());
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    };

    public static Context getContext() {
        return mContext;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // EventBus delivers on the posting thread by default, so an AndroidModule post is handled
        // before its post call returns.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /**
     * Handles what AndroidModule posts: 8 initialises the SDKs, 1 reports whether notifications are enabled.
     */
    @Subscribe
    public void onEvent(EventMessage event) {
        if (event.getCode() == 8) {
            LibRoot.asyncInitSdk(this);
        } else if (event.getCode() == 1) {
            WritableMap map = Arguments.createMap();
            // Read afresh on each code-1 event, so JavaScript always gets the setting as it stands
            // at that moment.
            map.putBoolean("isNotificationEnabled", getSystemService(NotificationManager.class).areNotificationsEnabled());
            AndroidModule.sendEventToRn("isNotificationEnabled", map);
        }
    }
}
