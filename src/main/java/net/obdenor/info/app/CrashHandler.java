/*
 * Takes effect only after init, which saves the current default handler before replacing it, so a
 * crash on any thread is written out first and then passed on.
 */
package net.obdenor.info.app;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs an uncaught exception (logcat and the file "crash/crash.log" in the app's files dir, last
 * crash only) and then hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context;
    }

    public void init() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
        try {
            File dir = new File(context.getFilesDir(), "crash");
            // Creates the crash directory on the first crash; if writing fails, the catch below
            // takes the failure.
            dir.mkdirs();
            // FileWriter without append truncates the file, so each crash replaces the previous
            // report.
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash.log")));
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                    + " " + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                    + " thread " + thread.getName());
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception ignore) {
        }
        // A failed write is swallowed, so the crash still reaches the earlier handler; if there is
        // none, the process is killed and exits with code 10.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
