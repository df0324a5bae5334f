// Stand-in for the Shanyan one-key login SDK: how its login page looks.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {

    final Context context;
    final List<String> privacies = new ArrayList<>();
    final List<View> customViews = new ArrayList<>();

    private ShanYanUIConfig(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final ShanYanUIConfig config;

        public Builder(Context context) {
            config = new ShanYanUIConfig(context);
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacies.add(name + " " + url);
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return setAppPrivacyOne(name, url);
        }

        public Builder addCustomView(View view, View.OnClickListener onClick) {
            view.setOnClickListener(onClick);
            config.customViews.add(view);
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }
    }
}
