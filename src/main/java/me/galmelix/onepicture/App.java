/*
 * Sets up the analytics library when the application process starts: it catches uncaught
 * exceptions, tracks activity durations and turns debug output off.
 */
package me.galmelix.onepicture;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

public final class App extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    MobclickAgent.setCatchUncaughtExceptions(true);
    MobclickAgent.openActivityDurationTrack(true);
    MobclickAgent.setDebugMode(false);
  }
}
