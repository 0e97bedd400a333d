package me.galmelix.onepicture;

import android.os.Handler;
import android.os.Looper;

final class MainHandlerFactory extends c.d.b.h implements c.d.a.a_2 {
  public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

  MainHandlerFactory() {
    super(0);
  }

  public final Handler create() {
    // Bound to the main looper, so posted blocks run on the UI thread whichever thread posts them.
    return new Handler(Looper.getMainLooper());
  }

  @Override
  public Object a() {
    return create();
  }
}
