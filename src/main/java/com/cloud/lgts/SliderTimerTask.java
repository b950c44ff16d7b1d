package com.cloud.lgts;

import android.os.Handler;

import java.util.TimerTask;

/** Each tick of the slider's timer posts the page move to the main thread's handler. */
public class SliderTimerTask extends TimerTask {
    public final DashboardActivity activity;
    public final Handler handler;
    public final Runnable runnable;

    public SliderTimerTask(DashboardActivity activity, Handler handler, Runnable runnable) {
        this.activity = activity;
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        handler.post(runnable);
    }
}
