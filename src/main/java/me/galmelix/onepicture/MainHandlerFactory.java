/*
 * Zero-argument Kotlin function that builds a Handler bound to the main looper. UtilsKt passes its
 * single instance to a lazy, so one Handler is made on first use, and work posted to it runs on
 * the UI thread.
 */
package me.galmelix.onepicture;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MainHandlerFactory extends Lambda implements Function0 {
  public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

  MainHandlerFactory() {
    // The argument is the function's arity, zero parameters.
    super(0);
  }

  public final Handler create() {
    return new Handler(Looper.getMainLooper());
  }

  @Override
  public Object invoke() {
    return create();
  }
}
