package com.jalmevia.selltool.launch;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The host's part that Android's runtime does before any app code runs: a process-wide handler for
 * exceptions that escape a thread. Android's logs and ends the app; here it logs, so an exception
 * thrown on a library's own thread only because this host lacks a system service doesn't end the run.
 */
public class HostRunListener extends RunListener {
    public static void install() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) ->
                    System.err.println("uncaught in " + thread.getName() + ": " + e));
        }
    }

    @Override
    public void testRunStarted(Description description) {
        install();
    }
}
