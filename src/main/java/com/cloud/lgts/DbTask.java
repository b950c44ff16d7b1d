package com.cloud.lgts;

import android.os.AsyncTask;

import java.util.concurrent.Callable;

/**
 * One database job run off the main thread. execute() queues it on AsyncTask's default serial
 * executor, so jobs run one at a time in the order they were queued, and a read queued after some
 * writes sees their rows.
 */
public class DbTask<T> extends AsyncTask<Void, Void, T> {
    public final Callable<T> job;

    public DbTask(Callable<T> job) {
        this.job = job;
    }

    @Override
    protected T doInBackground(Void... voids) {
        try {
            return job.call();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static void write(Runnable job) {
        new DbTask<Void>(() -> {
            job.run();
            return null;
        }).execute();
    }

    /** Waits for the job and hands its value back to the calling thread. */
    public static <T> T read(Callable<T> job) {
        try {
            return new DbTask<>(job).execute().get();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
