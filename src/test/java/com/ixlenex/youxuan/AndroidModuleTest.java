/*
 * Drives AndroidModule as the JavaScript side would, through JsSide under Robolectric, and checks
 * each bridge method by its visible effects. Those effects are the answers collected from the
 * shared callback, the events JsSide records, the next activity the shadow application records as
 * started, or the latest toast. Installed apps, SIM state, the notification setting, ANDROID_ID
 * and activity resolution are set through Robolectric shadows before the call that reads them. The
 * Taobao sign-in session outlives a single test, so all of its checks are kept in one test.
 */
package com.ixlenex.youxuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.ixlenex.youxuan.activity.MainApplication;
import com.ixlenex.youxuan.activity.TaoBaoWebActivity;
import com.ixlenex.youxuan.activity.WebActivity;
import com.ixlenex.youxuan.natives.AndroidModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidModuleTest {
    /**
     * Robolectric builds a fresh MainApplication for each test, so its onCreate has already
     * registered it on EventBus.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final JsSide js = new JsSide(app);
    private final AndroidModule module = js.module;
    private final List<Object> answers = new ArrayList<>();
    /**
     * Every callback here, and the resolve side of each PromiseImpl, appends its first argument,
     * so a test checks answers in call order.
     */
    private final Callback callback = args -> answers.add(args[0]);

    /**
     * Declared only because the JsSide field initialiser can throw, as it reaches getPackages by
     * reflection.
     */
    public AndroidModuleTest() throws Exception {
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Adding a package to the shadow package manager is how a test makes an app look
        // installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private Intent started() {
        // Removes and returns the oldest recorded start, or null when none is left, so each call
        // consumes one intent.
        return shadowOf(app).getNextStartedActivity();
    }

    private static View contentView(Activity activity) {
        // The first child of the content frame is the view passed to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String loadedUrl(Activity activity) {
        // For WebActivity and its subclass the content view is the WebView, so this reads the URL
        // it was last told to load.
        return shadowOf((WebView) contentView(activity)).getLastLoadedUrl();
    }

    @Test
    public void getConstants() {
        assertEquals("10010", module.getConstants().get("TEL"));
    }

    @Test
    public void haveCallbackAndPromise() {
        module.haveCallback(2, 3, callback);
        module.rnCallNativeFromPromise("x", new PromiseImpl(callback, null));
        // 2 + 3 gives 5; the promise resolves through the same callback with a fixed prefix
        // followed by the argument.
        assertEquals(Arrays.asList(5, "\u5904\u7406\u7ed3\u679c\uff1a" + "x"), answers);
    }

    @Test
    public void callPhone() {
        module.callPhone("10086");
        Intent intent = started();
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(Uri.parse("tel:10086"), intent.getData());
    }

    @Test
    public void showToast() {
        module.showToast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendEvent() {
        module.sendEvent("ping");
        // The first recorded event holds the name and payload that sendEvent passed to the device
        // event emitter.
        assertEquals("ping", js.events.get(0)[0]);
        assertEquals("Android:\u5c0f\u660e", ((ReadableMap) js.events.get(0)[1]).getString("name"));
    }

    @Test
    public void startDetailsActivity() {
        module.startDetailsActivity("https://example.com/item", "Item");
        Intent intent = started();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Replaying the started intent into a real WebActivity checks that both extras reach the
        // page.
        Activity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Item", activity.getTitle());
        assertEquals("https://example.com/item", loadedUrl(activity));
    }

    @Test
    public void shareFiles() throws Exception {
        File image = new File(app.getCacheDir(), "a.jpg");
        Files.write(image.toPath(), new byte[] {1, 2});
        // Passing the same path twice checks that each entry becomes its own URI, two in all.
        module.shareFiles(JavaOnlyArray.of(image.getPath(), image.getPath()));
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("image/*", share.getType());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        // Another app gets a content URI it may read, not a file:// URI.
        assertEquals("content", uris.get(0).getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading back through the resolver proves the URI points at the written file: 1 is the
        // first of its two bytes.
        try (InputStream in = app.getContentResolver().openInputStream(uris.get(0))) {
            assertEquals(1, in.read());
        }
    }

    @Test
    public void startJingDong() {
        // Without JD installed, the only effect is the answer "1".
        module.startJingDong("https://item.jd.com/1.html", callback);
        assertEquals(Arrays.asList("1"), answers);

        install("com.jingdong.app.mall");
        // After installing and initSdk, the call launches JD with the URL and a toast but adds no
        // answer, so the count stays at one.
        module.initSdk();
        module.startJingDong("https://item.jd.com/1.html", callback);
        Intent intent = started();
        assertEquals("com.jingdong.app.mall", intent.getPackage());
        assertEquals(Uri.parse("https://item.jd.com/1.html"), intent.getData());
        assertEquals("即将前往京东", ShadowToast.getTextOfLatestToast());
        assertEquals(1, answers.size());
    }

    /**
     * The Taobao session lasts for the process, so this one test owns every sign-in, in order.
     */
    @Test
    public void taobaoSignIn() {
        // Taobao not installed: the authorisation URL opens in TaoBaoWebActivity, and opening it
        // signs nobody in.
        module.autoTaoBaoNative("https://oauth.taobao.com/a");
        Intent intent = started();
        assertEquals(TaoBaoWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://oauth.taobao.com/a", loadedUrl(Robolectric.buildActivity(TaoBaoWebActivity.class, intent).setup().get()));
        assertFalse(AlibcLogin.getInstance().isLogin());

        // The second autoTaobao must reuse the session from the first; a second sign-in would
        // bring a different token and break the list.
        module.autoTaobao(callback);
        String token = AlibcLogin.getInstance().getSession().topAccessToken;
        module.autoTaobao(callback);
        assertEquals(Arrays.asList(token, token), answers);

        install("com.taobao.taobao");
        // With Taobao installed, the call starts an intent carrying the URL as its "url" extra.
        module.autoTaoBaoNative("https://oauth.taobao.com/b");
        assertEquals("https://oauth.taobao.com/b", started().getStringExtra("url"));
    }

    @Test
    public void startTaoBao() {
        module.startTaoBao("https://item.taobao.com/1", callback);
        // Not installed: the answer is "1". Installed: no further answer, and the one toast shown
        // in the test comes from the second call.
        assertEquals(Arrays.asList("1"), answers);

        install("com.taobao.taobao");
        module.startTaoBao("https://item.taobao.com/1", callback);
        assertEquals(1, answers.size());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void startPinDuoDuo() {
        module.startPinDuoDuo("7", "p1", callback);
        assertEquals(Arrays.asList("1"), answers);

        install("com.xunmeng.pinduoduo");
        module.startPinDuoDuo("7", "p1", callback);
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Goods id 7 and pid p1 become the goods_id and pid query parameters of the pinduoduo URI.
        assertEquals(Uri.parse("pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=7&pid=p1"), intent.getData());
    }

    @Test
    public void isNotificationEnabledAndSetUserInfo() {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // EventBus hands each post to MainApplication before the call returns, so each event is
        // sent before the setting is flipped: false for the first call, true for the second.
        module.isNotificationEnabled();
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        module.setUserInfo("{\"id\":1}");
        assertEquals(2, js.events.size());
        assertEquals("isNotificationEnabled", js.events.get(0)[0]);
        assertEquals(JavaOnlyMap.of("isNotificationEnabled", false), js.events.get(0)[1]);
        assertEquals(JavaOnlyMap.of("isNotificationEnabled", true), js.events.get(1)[1]);
    }

    @Test
    public void openSettings() {
        module.openSettings();
        Intent intent = started();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        // The settings screen is opened for this app's own package name.
        assertEquals("com.ixlenex.youxuan", intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void openTaoBaoApp() {
        module.openTaoBaoApp();
        // Not installed: only a toast. Installed: Taobao's main activity is started by class name.
        assertEquals("\u6682\u672a\u5b89\u88c5\u6dd8\u5b9d\u5ba2\u6237\u7aef", ShadowToast.getTextOfLatestToast());

        install("com.taobao.taobao");
        module.openTaoBaoApp();
        assertEquals("com.taobao.tao.TBMainActivity", started().getComponent().getClassName());
    }

    @Test
    public void openMarket() {
        module.openMarket(callback);
        assertEquals(Uri.parse("market://details?id=com.ixlenex.youxuan"), started().getData());

        // checkActivities(true) makes startActivity fail when no activity resolves the intent, as
        // on a phone without an app market; the first call answered "ok", this one answers "err"
        // plus a toast.
        shadowOf(app).checkActivities(true);
        module.openMarket(callback);
        assertEquals(Arrays.asList("ok", "err"), answers);
        assertEquals("\u60a8\u7684\u624b\u673a\u6682\u672a\u5b89\u88c5\u5e94\u7528\u5e02\u573a", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getOAID() {
        module.getOAID(callback);
        // With no ANDROID_ID set, the callback is not called at all.
        assertTrue(answers.isEmpty());

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        module.getOAID(callback);
        // Once set, that ANDROID_ID value is what comes back.
        assertEquals(Arrays.asList("a1b2c3"), answers);
    }

    @Test
    public void openWanYu() {
        module.openWanYu("user9", "ad1");
        Intent intent = started();
        // The page shows the media user id it was opened with, so user9 must reach it from
        // openWanYu.
        Activity page = Robolectric.buildActivity(YwSDK_WebActivity.class, intent).setup().get();
        assertEquals("user9", ((TextView) contentView(page)).getText().toString());
    }

    @Test
    public void openLogin() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // Without a ready SIM, the login fails at once with "err".
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        module.openLogin("other", "https://a/1", "https://a/2", callback);
        assertEquals(Arrays.asList("err"), answers);

        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        module.openLogin("other", "https://a/1", "https://a/2", callback);
        assertEquals(2, answers.size());
        // With a ready SIM, one more answer comes, and it is none of the error, cancel or empty
        // values.
        assertFalse(Arrays.asList("err", "loginErr", "cancel", "").contains(answers.get(1)));
    }

    @Test
    public void textView() {
        TextView view = js.textViewManager.createView(1, new ThemedReactContext(js, app),
                new ReactStylesDiffMap(JavaOnlyMap.of("text", "x")), null, null);
        // The text prop comes back with an "android:" prefix; size 20 and black come from the
        // manager, since the props carry only text.
        assertEquals("android:x", view.getText().toString());
        assertEquals(20f, view.getTextSize(), 0f);
        assertEquals(Color.BLACK, view.getCurrentTextColor());
    }
}
