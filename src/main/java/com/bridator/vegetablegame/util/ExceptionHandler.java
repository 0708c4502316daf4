package com.bridator.vegetablegame.util;

import android.app.Activity;
import android.util.Log;

/**
 * Logs any uncaught exception with its stack trace, then finishes the activity and ends the app's
 * process.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    Activity activity;

    public ExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // The trace is logged first, because the process is killed two lines later and nothing
        // after that runs.
        Log.e("ExceptionHandler", Log.getStackTraceString(exception));
        activity.finish();
        // This ends the whole process, not only this activity, so the app stops even when the
        // crash came from another thread.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
