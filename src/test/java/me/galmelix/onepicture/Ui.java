/*
 * Test helpers. server() resets the one ApiServer that every test reuses. waitFor alternates
 * idling the main looper with sleeping until a condition holds, evaluating the condition on the
 * test thread between rounds. The snackbar, snackbarAction and shows helpers read what the
 * activity's window currently displays.
 */
package me.galmelix.onepicture;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Drives the main looper while the API stand-in and Glide answer on their own threads. */
final class Ui {
  /** The API stand-in, answering again and with no requests recorded. */
  static ApiServer server() throws IOException {
    ApiServer server = ApiServer.start();
    server.failing = false;
    server.requests.clear();
    return server;
  }

  static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
    // Allows 20 s in all. Each round runs 20 ms of looper time and then sleeps 10 ms of real time,
    // so answers from server and Glide threads can arrive.
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting for " + what);
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(10);
    }
  }

  /** The text of the Snackbar that the activity shows, or null. */
  static String snackbar(Activity activity) {
    TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
    // Gives null when the Snackbar is absent or hidden, which is why tests call equals on the
    // expected text.
    return text == null || !text.isShown() ? null : text.getText().toString();
  }

  static TextView snackbarAction(Activity activity) {
    return activity.findViewById(android.support.design.R.id.snackbar_action);
  }

  /** Whether a shown view under root has exactly this text (menu items in the action bar too). */
  static boolean shows(View root, String text) {
    // Depth-first; only a shown TextView with exactly equal text counts.
    if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
      return true;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        if (shows(((ViewGroup) root).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  static long count(java.util.List<String> requests, String path) {
    // Server threads add to the list concurrently, and a synchronizedList must be locked by hand
    // while it is iterated, as the stream does.
    synchronized (requests) {
      return requests.stream().filter(path::equals).count();
    }
  }

  private Ui() {
  }
}
