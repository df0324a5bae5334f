/*
 * Runs the React Native component registered as "youxuan" and publishes the live instance through
 * the static getActivity: set once onCreate has run, and back to null in onDestroy.
 */
package com.ixlenex.youxuan.activity;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

    private static Activity mActivity;

    /**
     * The running MainActivity, or null when none is.
     */
    public static Activity getActivity() {
        return mActivity;
    }

    @Override
    protected String getMainComponentName() {
        return "youxuan";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        mActivity = null;
        super.onDestroy();
    }
}
