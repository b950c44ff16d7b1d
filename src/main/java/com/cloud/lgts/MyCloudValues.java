package com.cloud.lgts;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Application-wide holder for two strings, null until set, and for the request queue that every
 * screen's requests share.
 */
public class MyCloudValues extends Application {
    public String firstValue;
    public String secondValue;
    public RequestQueue requestQueue;

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    /** Made on first use, so repeated requests start no new dispatcher threads. */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
}
