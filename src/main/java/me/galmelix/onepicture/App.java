package me.galmelix.onepicture;

import android.app.Application;

/**
 * Runs once per process before any activity or service, so these three flags are set before any
 * screen code runs.
 */
public final class App extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    // Only the last flag is false.
    a.d.a.b_2.a(true);
    a.d.a.b_2.b(true);
    a.d.a.b_2.c(false);
  }
}
