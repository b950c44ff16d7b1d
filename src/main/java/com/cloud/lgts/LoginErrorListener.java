package com.cloud.lgts;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Shows why the login request failed and leaves the screen's loading state. */
public class LoginErrorListener implements Response.ErrorListener {
    public final Activity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    public LoginErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
        stopLoading(activity);
    }

    /** Both login screens name their loading switch differently. */
    public static void stopLoading(Activity activity) {
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).setLoading(false);
        } else {
            ((MainActivity) activity).setLoadingState(false);
        }
    }
}
