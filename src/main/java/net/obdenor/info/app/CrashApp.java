/*
 * Base Application that installs a CrashHandler in onCreate, before any subclass setup runs.
 */
package net.obdenor.info.app;

import android.app.Application;

public class CrashApp extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    CrashHandler crashHandler = new CrashHandler(this);
    crashHandler.init();
  }
}
