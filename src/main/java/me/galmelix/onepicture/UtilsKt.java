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
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class UtilsKt {
  /**
   * Bit 0 of mask marks str as omitted. For example, mask 1 yields the external storage root, and
   * mask 0 uses str as given.
   */
  public static File getPublicDirectory$default(String str, int mask, Object obj) {
    if ((mask & 1) != 0) {
      str = (String) null;
    }
    return UtilsKt.getPublicDirectory(str);
  }

  /**
   * Index 0 belongs to handler and index 1 to natgeo; the getters below rely on this order.
   */
  static final KProperty[] delegatedProperties = new KProperty[] {
          (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(UtilsKt.class, "app_release"), "handler", "getHandler()Landroid/os/Handler;")),
          (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(UtilsKt.class, "app_release"), "natgeo", "getNatgeo()Lme/galmelix/onepicture/NatGeo;"))
  };
  /**
   * Both values are built on first access, not when the class loads.
   */
  private static final Lazy handlerLazy = LazyKt.lazy((Function0) MainHandlerFactory.INSTANCE);
  private static final Lazy natgeoLazy = LazyKt.lazy((Function0) NatGeoServiceFactory.INSTANCE);

  public static final String validFileName(String name) {
    Intrinsics.checkParameterIsNotNull(name, "$receiver");
    String fileName = StringsKt.substringAfterLast(name, "/", "");
    // Returns null when the "." check fails, so callers must handle a null name.
    return !StringsKt.contains((CharSequence) fileName, (CharSequence) ".", false) ? null : fileName;
  }

  public static final NatGeoService natGeoService() {
    Lazy lazy = UtilsKt.natgeoLazy;
    KProperty property = delegatedProperties[1];
    return (NatGeoService) lazy.getValue();
  }

  public static final void runDelayed(long delay, Function0<Unit> block) {
    Intrinsics.checkParameterIsNotNull(block, "block");
    // A delay of 0 still posts rather than running inline, so the block always runs later on the
    // main looper, even when called from the main thread.
    if (delay == 0L) {
      getMainHandler().post((Runnable) new BlockRunnable(block));
    } else {
      getMainHandler().postDelayed((Runnable) new BlockRunnable(block), delay);
    }
  }

  public static final void scanFile(Context $receiver, File file, String type) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(file, "file");
    Intrinsics.checkParameterIsNotNull(type, "type");
    String filePath = file.getAbsolutePath();
    // Uses the application context so the scan does not keep the caller's context; no completion
    // callback is registered.
    MediaScannerConnection.scanFile($receiver.getApplicationContext(), new String[]{filePath}, new String[]{type}, (MediaScannerConnection.OnScanCompletedListener) null);
  }

  /**
   * A null view is ignored rather than failing.
   */
  public static final void show(View $receiver) {
    if ($receiver != null) {
      $receiver.setVisibility(0);
    }

  }

  public static final void hide(View $receiver) {
    if ($receiver != null) {
      // 4 is INVISIBLE, so the view keeps its layout space.
      $receiver.setVisibility(4);
    }

  }

  public static final boolean isVisible(View $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    // Both INVISIBLE and GONE count as not visible.
    return $receiver.getVisibility() == 0;
  }

  public static final void toggleVisibility(View $receiver) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    // A GONE view becomes VISIBLE here, never GONE again.
    $receiver.setVisibility(isVisible($receiver) ? 4 : 0);
  }

  public static final void setOnDoubleClickListener(final View $receiver, final Function1<? super View, Unit> block) {
    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(block, "block");
    $receiver.setOnTouchListener((View.OnTouchListener) (new View.OnTouchListener() {
      @Override
      public final boolean onTouch(View v, MotionEvent event) {
        // Only presses (action 0) are timed; moves and releases are ignored.
        if (event.getAction() == 0) {
          long clickTime = System.currentTimeMillis();
          Object lastClickTime = $receiver.getTag(R.id.last_click_time);
          // a second press within 500 ms of the previous one counts as a double click
          if (lastClickTime != null) {
            long elapsed = clickTime - ((Long) lastClickTime).longValue();
            short doubleClickInterval = 500;
            if (elapsed < doubleClickInterval) {
              block.invoke($receiver);
            }
          }

          // The time is stored on every press, so three quick presses fire the block twice: on the
          // second and on the third.
          $receiver.setTag(R.id.last_click_time, Long.valueOf(clickTime));
        }

        // Returning false leaves the touch unconsumed, so normal click handling still runs.
        return false;
      }
    }));
  }

  private static final Handler getMainHandler() {
    Lazy lazy = handlerLazy;
    KProperty property = delegatedProperties[0];
    return (Handler) lazy.getValue();
  }

  /**
   * A null dir selects the storage root instead of a named public folder.
   */
  public static final File getPublicDirectory(String dir) {
    File directory;
    if (dir == null) {
      directory = Environment.getExternalStorageDirectory();
      Intrinsics.checkExpressionValueIsNotNull(directory, "Environment.getExternalStorageDirectory()");
    } else {
      directory = Environment.getExternalStoragePublicDirectory(dir);
      Intrinsics.checkExpressionValueIsNotNull(directory, "Environment.getExternalStoragePublicDirectory(dir)");
    }
    return directory;
  }
}
