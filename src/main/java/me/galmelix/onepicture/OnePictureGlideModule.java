package me.galmelix.onepicture;

import android.content.Context;

public final class OnePictureGlideModule extends a.b.a.e.a_2 {

  @Override
  public void a(Context context, a.b.a.f_2 builder) {
    c.d.b.g.b(context, "context");
    c.d.b.g.b(builder, "builder");
    super.a(context, builder);
  }

}
