/*
 * Exposes native Android actions to the React Native JS side as @ReactMethod calls on a module
 * that JS finds under the name "AndroidModule". Each call does one of three things: it starts an
 * activity through the static context captured by the constructor; it drives an SDK (Alibc trade
 * and login, OneKeyLoginManager, YwSDK, LibRoot) and reports back through a JS Callback or
 * Promise; or it posts an EventMessage on the default EventBus for native subscribers to handle.
 * Several launch paths first ask checkHasInstalledApp whether a target package exists, and invoke
 * the callback with "1" when it does not. The static sendEventToRn lets other native code push
 * events to JS through the same shared context.
 */
package com.ixlenex.youxuan.natives;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ixlenex.youxuan.activity.MainActivity;
import com.ixlenex.youxuan.activity.MainApplication;
import com.ixlenex.youxuan.activity.TaoBaoWebActivity;
import com.ixlenex.youxuan.activity.WebActivity;
import com.ixlenex.youxuan.event.EventMessage;
import com.ixlenex.youxuan.helpers.DevicesIDsHelper;
import com.ixlenex.youxuan.utils.ConfigUtils;
import com.ixlenex.youxuan.utils.LoggerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import sellaro.example.com.apklib.LibRoot;

public class AndroidModule extends ReactContextBaseJavaModule {
    /**
     * Shared by every static and instance method here and assigned only in the constructor.
     * sendEventToRn and every call that starts an activity therefore depend on an AndroidModule
     * having been built first, and the most recently built instance's context wins.
     */
    public static ReactApplicationContext context;


    /**
     * Emits an event to the JS side.
     *
     * @param eventName
     * @param param
     */
    public static void sendEventToRn(String eventName, @Nullable WritableMap param) {
        // JS receives this through a DeviceEventEmitter listener keyed by eventName; param may be
        // null for events without a payload.
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, param);
    }

    public AndroidModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @Override
    public String getName() {
        // JS reaches the module as NativeModules.AndroidModule through this name, so renaming it
        // breaks every JS caller.
        return "AndroidModule";
    }


    @ReactMethod
    public void initSdk() {
        // Posts message code 8 with an empty payload. The work itself is done by whichever
        // EventBus subscriber handles that code, not here.
        EventMessage event = new EventMessage(8, "");
        EventBus.getDefault().post(event);
    }

    /**
     * Constants exported to JS.
     *
     * @return
     */
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // Exported once when the module loads and read in JS as AndroidModule.TEL.
        constants.put("TEL", "10010");
        return constants;
    }

    /**
     * Opens the dialer with the given number.
     *
     * @param telNumber
     */
    @ReactMethod
    public void callPhone(String telNumber) {
        // ACTION_DIAL only fills the dialer with the number and places no call. The tel: scheme is
        // prefixed here, so callers pass the bare number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
        // NEW_TASK is needed because the application context, not an Activity, starts the
        // activity; without it startActivity can throw.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns the sum of the two numbers through the callback.
     *
     * @param a
     * @param b
     * @param callback
     */
    @ReactMethod
    public void haveCallback(int a, int b, Callback callback) {
        // The addition is int arithmetic, so a sum beyond the int range wraps around before it
        // reaches JS; for example, 2147483647 + 1 arrives as -2147483648.
        callback.invoke(a + b);
    }

    @ReactMethod
    public void rnCallNativeFromPromise(String text, Promise promise) {
        // Resolves at once with a fixed prefix followed by text; the promise is never rejected.
        promise.resolve("\u5904\u7406\u7ed3\u679c\uff1a" + text);
    }

    @ReactMethod
    public void startDetailsActivity(String url, String title) {
        // The page address and heading travel to WebActivity as the "url" and "title" extras.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @ReactMethod
    public void shareFiles(ReadableArray paths) {
        Intent shareIntent = new Intent();


        // The explicit component limits the chooser built below to this single activity instead of
        // every app that handles images.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shareIntent.setComponent(comp);
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/*");

        ArrayList<Object> list = paths.toArrayList();


        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (Object object : list) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File((String) object));
            uris.add(uri);
        }

        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        shareIntent.putExtra("Kdescription", "shareMultiplePictureToTimeLine");
        // GRANT_READ_URI_PERMISSION lets the receiving app open the content URIs, which it
        // otherwise could not read.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser is a separate wrapper intent, so it needs its own NEW_TASK flag; the flags
        // on shareIntent do not carry over to it.
        context.startActivity(Intent.createChooser(shareIntent, "\u5206\u4eab\u5230").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @ReactMethod
    public void autoTaobao(Callback callback) {

        // Every branch below invokes the callback exactly once, with the session's topAccessToken
        // or with "err", because a React Native callback may be invoked only once.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            Session session = AlibcLogin.getInstance().getSession();
            LoggerUtils.i("tao", "isLogin====\u83b7\u53d6\u6dd8\u5b9d\u7528\u6237\u4fe1\u606f: " + session);
            if (session != null) {
                callback.invoke(session.topAccessToken);
            } else {
                callback.invoke("err");
            }
        } else {
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String userNick) {
                    // Only loginResult 2 counts as a completed login here; any other value sends
                    // "err" to JS.
                    if (loginResult == 2) {
                        Session session = AlibcLogin.getInstance().getSession();
                        LoggerUtils.i("tao", "showLogin====1\u83b7\u53d6\u6dd8\u5b9d\u7528\u6237\u4fe1\u606f: " + session);
                        if (session != null) {
                            callback.invoke(session.topAccessToken);
                        } else {
                            callback.invoke("err");
                        }
                    } else {
                        callback.invoke("err");
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    LoggerUtils.e("tao", "showLogin====\u83b7\u53d6\u6dd8\u5b9d\u7528\u6237\u4fe1\u606f\u5931\u8d25:" + msg);
                    callback.invoke("err");
                }
            });
        }
    }

    @ReactMethod
    public void autoTaoBaoNative(String url) {

        // With the package installed, the web activity opens only when a login already exists or
        // showLogin succeeds with result 2; any other result, or a failure, opens nothing. Without
        // the package, the page opens directly with no login step.
        if (checkHasInstalledApp("com.taobao.taobao")) {
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            if (alibcLogin.isLogin()) {
                startTaoBaoWebActivity(url);
            } else {
                alibcLogin.showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String userNick) {
                        if (loginResult == 2) {

                            startTaoBaoWebActivity(url);

                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
            }
        } else {

            startTaoBaoWebActivity(url);
        }
    }

    /**
     * Shared launcher for both branches of autoTaoBaoNative. Unlike startDetailsActivity, it sends
     * a fixed string as the title extra.
     */
    private void startTaoBaoWebActivity(String url) {
        Intent intent = new Intent(context, TaoBaoWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "\u6dd8\u5b9d\u6388\u6743");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @ReactMethod
    public void startTaoBao(String url, Callback callback) {

        if (checkHasInstalledApp("com.taobao.taobao")) {
            // Left empty, so the open request carries no tracking parameters.
            Map<String, String> trackParams = new HashMap<>();

            AlibcShowParams alibcShowParams = new AlibcShowParams();
            // open the page in the Taobao client
            alibcShowParams.setOpenType(OpenType.Native);
            // Gives the opened client the URL it uses to return to this app.
            alibcShowParams.setBackUrl("qigegeopen://");

            // openByUrl takes an Activity, so this uses MainActivity.getActivity() rather than the
            // shared application context.
            final Activity activity = MainActivity.getActivity();
            // On this path the JS callback is not invoked. Trade results only reach the log, and a
            // failure with code -1 also shows msg as a toast.
            AlibcTrade.openByUrl(activity, "", url, null, null, null, alibcShowParams, null, trackParams, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                    AlibcLogger.i("tao", "request success");
                }

                @Override
                public void onFailure(int code, String msg) {
                    AlibcLogger.e("tao", "code=" + code + ", msg=" + msg);
                    if (code == -1) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.invoke("1");
            }
        }

    }

    @ReactMethod
    public void startJingDong(String url, Callback callback) {
        if (checkHasInstalledApp("com.jingdong.app.mall")) {
            // LibRoot's results pass straight to JS through callback::invoke, with whatever
            // arguments it supplies.
            LibRoot.openAppWebViewPage(url, callback::invoke);
        } else {
            if (callback != null) {
                callback.invoke("1");
            }
        }
    }

    @ReactMethod
    public void startPinDuoDuo(String goodsId, String pid, Callback callback) {
        if (checkHasInstalledApp("com.xunmeng.pinduoduo")) {
            // goodsId and pid are appended to the query as given; for example, goodsId 123 and pid
            // p1 give ...?goods_id=123&pid=p1.
            String web = "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=" + goodsId + "&pid=" + pid;
            Uri uri = Uri.parse(web);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (callback != null) {
                callback.invoke("1");
            }
        }
    }


    @ReactMethod
    public void setUserInfo(String array) {
        // Hands the raw string, unparsed, to EventBus subscribers as message code 1.
        EventMessage event = new EventMessage(1, array);
        EventBus.getDefault().post(event);
    }


    // true if the package is installed on the device
    private boolean checkHasInstalledApp(String packageName) {
        boolean flag = false;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, so reaching the
            // next line means the package is installed. Any Throwable leaves flag false. On
            // Android 11 and later, the answer also depends on the package visibility this app
            // has.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
            flag = true;
        } catch (Throwable e) {
        }
        return flag;
    }


    @ReactMethod
    public void exitApp() {
        // Ends the whole process at once with status 0, without finishing activities.
        System.exit(0);

    }

    /**
     * TOAST
     *
     * @param text
     */
    @ReactMethod
    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @ReactMethod
    public void sendEvent(String eventName) {
        if (context != null) {
            WritableMap writableMap = Arguments.createMap();
            // The payload is a fixed "name" value; eventName only chooses which JS listener
            // receives it.
            writableMap.putString("name", "Android:\u5c0f\u660e");
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, writableMap);
        }

    }


    @ReactMethod
    public void isNotificationEnabled() {
        EventMessage event = new EventMessage(1, "");
        EventBus.getDefault().post(event);
    }

    /**
     * Opens the app's notification settings.
     */
    @ReactMethod
    public void openSettings() {
        if (context != null) {
            Intent intent = new Intent();
            // The action string is a compile-time constant, so it is inlined and also works on API
            // 21 to 25. Those versions take the package in the app_package and app_uid extras
            // instead of EXTRA_APP_PACKAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // android 8.0 and above
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // android 5.0-7.1
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            } else {
                // below android 5.0
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    @ReactMethod
    public void openTaobaoDetail() {

    }

    @ReactMethod
    public void openTaoBaoApp() {
        if (checkHasInstalledApp("com.taobao.taobao")) {
            try {
                Intent intent = new Intent();
                intent.setAction("Android.intent.action.VIEW");
                // The explicit class name targets the client's main activity; any launch failure
                // is swallowed by the catch.
                intent.setClassName("com.taobao.taobao", "com.taobao.tao.TBMainActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable e) {
            }
        } else {
            // Only a toast tells the user about a missing package; no JS callback is involved.
            Toast.makeText(context, "\u6682\u672a\u5b89\u88c5\u6dd8\u5b9d\u5ba2\u6237\u7aef", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens this app's page in the app market.
     */
    @ReactMethod
    public void openMarket(Callback callback) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            callback.invoke("ok");
        } catch (Exception e) {
            callback.invoke("err");
            Toast.makeText(context, "\u60a8\u7684\u624b\u673a\u6682\u672a\u5b89\u88c5\u5e94\u7528\u5e02\u573a", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Fetches the device OAID.
     */
    @ReactMethod
    public void getOAID(Callback callback) {
        // The callback fires only when the helper delivers a non-null OAID, so JS gets no reply
        // when the ID is unavailable. The reply may come after getOAID returns.
        DevicesIDsHelper helper = new DevicesIDsHelper(new DevicesIDsHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String oaid) {
                if (callback != null && oaid != null) {
                    LoggerUtils.d("OAID", "=======OAID:" + oaid);
                    callback.invoke(oaid);
                }
            }
        });
        helper.getOAID(context);


    }

    @ReactMethod
    public void openWanYu(String pid, String adId) {
        try {
            // YwSDK is initialized with the application context, pid and adId on every call before
            // its web page opens. Any error is swallowed, so JS receives no failure signal.
            YwSDK.Companion.init(MainApplication.getContext(), "YW_APP_SECRET", "YW_APP_ID", pid, "1", adId);
            YwSDK_WebActivity.Companion.open(context);
        } catch (Throwable e) {

        }
    }

    /**
     * One-key login through the Shanyan SDK.
     */
    @ReactMethod
    public void openLogin(String changeBtnTitle, String privacyOne, String privacyTwo, Callback callback) {
        // The auth page theme is built from the three strings on every call and has to be set
        // before openLoginAuth shows the page.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(context, changeBtnTitle, privacyOne, privacyTwo), null);
        // openLoginAuth takes two listeners. The first reports whether the auth page opened and
        // invokes the callback only on failure; the second reports the user's login result. Code
        // 1000 is treated as success in both.
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            if (code == 1000) {
                LoggerUtils.d("\u95ea\u9a8c", "\u62c9\u8d77\u6388\u6743\u9875\u6210\u529f:=====code:" + code + "=====result:" + result);
            } else {
                LoggerUtils.d("\u95ea\u9a8c", "\u62c9\u8d77\u6388\u6743\u9875\u5931\u8d25:=====code:" + code + "=====result:" + result);
                callback.invoke("err");
            }

        }, (code, result) -> {
            if (code == 1000) {
                LoggerUtils.d("\u95ea\u9a8c", "\u7528\u6237\u70b9\u51fb\u767b\u5f55\u83b7\u53d6token\u6210\u529f:=====code:" + code);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString falls back to "err" when the token key is absent, the same value
                    // JS gets when the page fails to open; unparsable JSON gives "loginErr".
                    String token = jsonObject.optString("token", "err");
                    callback.invoke(token);
                } catch (JSONException e) {
                    callback.invoke("loginErr");
                }
            } else {
                // Any code other than 1000 closes the auth page before reporting; 1011 sends
                // "cancel" and any other code sends "loginErr".
                OneKeyLoginManager.getInstance().finishAuthActivity();
                // 1011: the user backed out of the login page
                if (code == 1011) {
                    LoggerUtils.d("\u95ea\u9a8c", "\u7528\u6237\u53d6\u6d88\u767b\u5f55\uff08\u70b9\u8fd4\u56de)");
                    callback.invoke("cancel");
                } else {
                    LoggerUtils.d("\u95ea\u9a8c", "\u7528\u6237\u767b\u5f55\u5931\u8d25:=====code:" + code + "=====result:" + result);
                    callback.invoke("loginErr");
                }
            }
        });
    }

    @ReactMethod
    public void finishAuthControllerCompletion() {
        // Lets JS close the auth page itself, since openLogin leaves it open after a successful
        // login.
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }
}
