package com.jalmevia.selltool.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Starts the stand-in server on loopback and the app under Robolectric (its host here). */
public final class AppLauncher {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        HostRunListener.install();
        Result result = new JUnitCore().run(SplashLaunch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
