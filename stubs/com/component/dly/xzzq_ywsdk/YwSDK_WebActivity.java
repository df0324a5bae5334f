// Stand-in for the YwSDK advertising SDK's page: a plain screen showing the user id it was opened for.
package com.component.dly.xzzq_ywsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class YwSDK_WebActivity extends Activity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void open(Context context) {
            if (YwSDK.context == null) {
                throw new IllegalStateException("YwSDK.init was never called");
            }
            context.startActivity(new Intent(context, YwSDK_WebActivity.class)
                    .putExtra("mediaUserId", YwSDK.mediaUserId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView userId = new TextView(this);
        userId.setText(getIntent().getStringExtra("mediaUserId"));
        setContentView(userId);
    }
}
