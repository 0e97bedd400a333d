/*
 * Shared helpers: lazily created singletons for the main-thread Handler and the NatGeoService,
 * posting blocks to the main thread, file-name and storage-directory lookups, media scanner
 * registration, and view visibility and double-tap handling. The two lazies are built on first
 * access by MainHandlerFactory and NatGeoServiceFactory.
 */
package me.galmelix.onepicture;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UtilsKt {
  /**
   * Bridge for the default argument: when bit 0 of mask is set, the caller left out dir, which
   * becomes null and selects the storage root.
   */
  public static File getPublicDirectory$default(String str, int mask, Object obj) {
    if ((mask & 1) != 0) {
      str = null;
    }
    return UtilsKt.getPublicDirectory(str);
  }

  /**
   * Kotlin's lazy uses synchronized initialization by default, so each value is built once even if
   * several threads reach it first.
   */
  private static final Lazy handlerLazy = LazyKt.lazy(MainHandlerFactory.INSTANCE);
  private static final Lazy natgeoLazy = LazyKt.lazy(NatGeoServiceFactory.INSTANCE);

  /**
   * Takes the text after the last slash and keeps it only if it contains a dot. For example,
   * "a/b/photo.jpg" gives "photo.jpg", while "a/b/photo" or a name with no slash gives null.
   */
  public static final String validFileName(String name) {
    Intrinsics.checkParameterIsNotNull(name, "$receiver");
    String fileName = StringsKt.substringAfterLast(name, "/", "");
    return !StringsKt.contains(fileName, ".", false) ? null : fileName;
  }

  public static final NatGeoService natGeoService() {
    return (NatGeoService) natgeoLazy.getValue();
  }

  /**
   * delay is in milliseconds. Zero posts the block to the end of the main queue, and any other
   * value posts it after that delay, so the block never runs synchronously.
   */
  public static final void runDelayed(long delay, Function0<Unit> block) {
    Intrinsics.checkParameterIsNotNull(block, "block");
    if (delay == 0L) {
      getMainHandler().post(new BlockRunnable(block));
    } else {
      getMainHandler().postDelayed(new BlockRunnable(block), delay);
    }
  }

  /**
   * Asks the media scanner to index one file under the given MIME type, for example image/jpeg, so
   * it shows in galleries. The application context keeps no activity referenced, and no completion
   * callback is passed.
   */
  public static final void scanFile(Context context, File file, String type) {
    Intrinsics.checkParameterIsNotNull(context, "$receiver");
    Intrinsics.checkParameterIsNotNull(file, "file");
    Intrinsics.checkParameterIsNotNull(type, "type");
    String filePath = file.getAbsolutePath();
    MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePath}, new String[]{type}, null);
  }

  /**
   * Both show and hide do nothing when the view is null.
   */
  public static final void show(View view) {
    if (view != null) {
      view.setVisibility(View.VISIBLE);
    }

  }

  public static final void hide(View view) {
    if (view != null) {
      // INVISIBLE, so the view keeps its layout space.
      view.setVisibility(View.INVISIBLE);
    }

  }

  public static final boolean isVisible(View view) {
    Intrinsics.checkParameterIsNotNull(view, "$receiver");
    return view.getVisibility() == View.VISIBLE;
  }

  public static final void toggleVisibility(View view) {
    Intrinsics.checkParameterIsNotNull(view, "$receiver");
    // A GONE or INVISIBLE view counts as not visible and becomes VISIBLE; a VISIBLE view becomes
    // INVISIBLE.
    view.setVisibility(isVisible(view) ? View.INVISIBLE : View.VISIBLE);
  }

  /**
   * Detects double taps by storing each press time in the view's tag under R.id.last_click_time.
   * For example, presses at 1000 and 1300 ms give an elapsed time of 300, below 500, so block
   * runs.
   */
  public static final void setOnDoubleClickListener(final View view, final Function1<? super View, Unit> block) {
    Intrinsics.checkParameterIsNotNull(view, "$receiver");
    Intrinsics.checkParameterIsNotNull(block, "block");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public final boolean onTouch(View v, MotionEvent event) {
        // Only presses are timed; moves and releases are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          long clickTime = System.currentTimeMillis();
          Object lastClickTime = view.getTag(R.id.last_click_time);
          // a second press within 500 ms of the previous one counts as a double click
          if (lastClickTime != null) {
            // The tag holds the boxed Long written below.
            long elapsed = clickTime - ((Long) lastClickTime).longValue();
            short doubleClickInterval = 500;
            if (elapsed < doubleClickInterval) {
              block.invoke(view);
            }
          }

          // The time is stored after every press, whether or not it fired, so a third press 100 ms
          // later fires again.
          view.setTag(R.id.last_click_time, clickTime);
        }

        // Returning false leaves the touch to the view's own handling, such as clicks.
        return false;
      }
    });
  }

  private static final Handler getMainHandler() {
    return (Handler) handlerLazy.getValue();
  }

  /**
   * A null dir gives the external storage root; otherwise the result is the public folder for that
   * type, for example Environment.DIRECTORY_PICTURES.
   */
  public static final File getPublicDirectory(String dir) {
    File directory;
    if (dir == null) {
      directory = Environment.getExternalStorageDirectory();
      // Throws IllegalStateException if the platform returned null.
      Intrinsics.checkExpressionValueIsNotNull(directory, "Environment.getExternalStorageDirectory()");
    } else {
      directory = Environment.getExternalStoragePublicDirectory(dir);
      Intrinsics.checkExpressionValueIsNotNull(directory, "Environment.getExternalStoragePublicDirectory(dir)");
    }
    return directory;
  }
}
