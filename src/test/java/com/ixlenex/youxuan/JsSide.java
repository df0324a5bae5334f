package com.ixlenex.youxuan;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.ixlenex.youxuan.activity.MainApplication;
import com.ixlenex.youxuan.natives.AndroidModule;
import com.ixlenex.youxuan.natives.AppReactPackage;
import com.ixlenex.youxuan.natives.TextViewManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the JavaScript side of the bridge, whose native code a JVM cannot load: the bridge context that
 * takes AndroidModule and the TextView manager from the AppReactPackage that MainApplication registers,
 * and receives the events the module emits.
 */
public class JsSide extends ReactApplicationContext {
    public final List<Object[]> events = new ArrayList<>();
    public final AndroidModule module;
    public final TextViewManager textViewManager;

    public JsSide(MainApplication application) throws Exception {
        super(application);
        // getPackages is protected, hence the reflection and setAccessible.
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        AppReactPackage appPackage = null;
        // If there are several matches the last one wins. If there is none, appPackage stays null
        // and the next line throws.
        for (Object reactPackage : (List<?>) getPackages.invoke(application.getReactNativeHost())) {
            if (reactPackage instanceof AppReactPackage) {
                appPackage = (AppReactPackage) reactPackage;
            }
        }
        // Relies on AndroidModule being the first module and TextViewManager the first view
        // manager of the package.
        module = (AndroidModule) appPackage.createNativeModules(this).get(0);
        textViewManager = (TextViewManager) appPackage.createViewManagers(this).get(0);
    }

    @Override
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        // Every JavaScript module asked for gets this emitter, which records each (name, data)
        // pair. Any other interface fails the cast.
        return jsInterface.cast((RCTDeviceEventEmitter) (name, data) -> events.add(new Object[]{name, data}));
    }
}
