package com.cloud.lgts;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Starts the immediate update flow when the store has an update that may be installed that way;
 * MainActivity.onActivityResult reads its outcome under request code 124.
 */
public class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public UpdateInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 124);
            } catch (Exception ex) {
                Toast.makeText(activity, "Update Error", Toast.LENGTH_LONG).show();
            }
        }
    }
}
