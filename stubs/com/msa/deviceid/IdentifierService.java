// Stand-in for the phone's device-identifier service that serves the OAID: answers with the device's
// own id (Settings.Secure.ANDROID_ID), or null where the device has none.
package com.msa.deviceid;

import android.content.Context;
import android.provider.Settings;

public class IdentifierService {

    public interface Listener {
        void onOAID(String oaid);
    }

    public static void requestOAID(Context context, Listener listener) {
        listener.onOAID(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
