/*
 * getOAID only starts the request; the OAID arrives through OnIdsAvalid on the AppIdsUpdater given
 * to the constructor, when IdentifierService answers.
 */
package com.ixlenex.youxuan.helpers;

import android.content.Context;

import com.msa.deviceid.IdentifierService;

/**
 * Asks the device's identifier service for the OAID.
 */
public class DevicesIDsHelper {

    private final AppIdsUpdater mAppIdsUpdater;

    public DevicesIDsHelper(AppIdsUpdater appIdsUpdater) {
        mAppIdsUpdater = appIdsUpdater;
    }

    public void getOAID(Context context) {
        IdentifierService.requestOAID(context, mAppIdsUpdater::OnIdsAvalid);
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }
}
