package com.cloud.lgts;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Application-wide holder for the main and DMR balances of the last login, null until set, and for
 * the request queue that every screen's requests share.
 */
public class MyCloudValues extends Application {
    public String balance;
    public String dmrBalance;
    public RequestQueue requestQueue;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDmrBalance(String dmrBalance) {
        this.dmrBalance = dmrBalance;
    }

    /** Made on first use, so repeated requests start no new dispatcher threads. */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
}
