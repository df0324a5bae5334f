/*
 * Backs a native component named "TextView" that JS renders as a plain Android TextView. React
 * Native calls createViewInstance for each element and setText whenever its text prop changes;
 * setText adds a prefix to the value and fixes the size and colour.
 */
package com.ixlenex.youxuan.natives;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class TextViewManager extends SimpleViewManager<TextView> {

	private static final String REACT_CLASS = "TextView";

	private ThemedReactContext mContext;

	@Override
	protected @NonNull
	TextView createViewInstance(@NonNull ThemedReactContext reactContext) {
		// Keeps only the latest context; each new view instance overwrites it.
		mContext = reactContext;
		return new TextView(reactContext);
	}

	@ReactProp(name = "text")
	@SuppressLint("SetTextI18n")
	public void setText(TextView tv, String text) {
		// For example, text "hi" shows "android:hi" at 20 sp in black; the size and colour are set
		// again on every prop update.
		tv.setText("android:" + text);
		tv.setTextSize(20);
		tv.setTextColor(Color.BLACK);
	}

	@Override
	public @NonNull
	String getName() {
		return REACT_CLASS;
	}

}
