package com.cloud.lgts;

import android.app.Application;

/**
 * Application-wide holder for two strings, null until set.
 */
public class MyCloudValues extends Application {
    public String firstValue;
    public String secondValue;

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }
}
