package com.ixlenex.youxuan;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.ixlenex.youxuan.activity.MainApplication;
import com.ixlenex.youxuan.natives.AndroidModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example, not a test: plays the JavaScript side for a few calls on the MainApplication that
 * Robolectric makes from the manifest, and prints what the native side answers. Run it with
 * mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // This is the MainApplication built from the manifest, with EventBus registered.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        JsSide js = new JsSide(app);
        AndroidModule module = js.module;
        // Prints 20 + 22 = 42.
        module.haveCallback(20, 22, args -> System.out.println("haveCallback(20, 22) -> " + args[0]));
        // Only resolve is wired up; reject is null.
        module.rnCallNativeFromPromise("hello", new PromiseImpl(args -> System.out.println("rnCallNativeFromPromise(\"hello\") resolves " + args[0]), null));
        System.out.println("getConstants() -> " + module.getConstants());
        module.sendEvent("greeting");
        // Each JsSide starts with no events, so index 0 is this emit.
        System.out.println("sendEvent(\"greeting\") emits " + js.events.get(0)[0] + " " + js.events.get(0)[1]);
        module.startDetailsActivity("https://example.com/item/1", "Item 1");
        // toUri(0) prints the intent with its component and extras.
        System.out.println("startDetailsActivity starts " + shadowOf(app).getNextStartedActivity().toUri(0));
        TextView view = js.textViewManager.createView(1, new ThemedReactContext(js, app), new ReactStylesDiffMap(JavaOnlyMap.of("text", "hello")), null, null);
        // The manager adds a prefix, so this prints "android:hello".
        System.out.println("<TextView text=\"hello\"/> shows " + view.getText());
    }
}
