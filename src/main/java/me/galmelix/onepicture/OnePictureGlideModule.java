/*
 * Glide application module whose applyOptions checks both arguments for null and then keeps
 * Glide's default builder settings by only delegating to the superclass.
 */
package me.galmelix.onepicture;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

import kotlin.jvm.internal.Intrinsics;

public final class OnePictureGlideModule extends AppGlideModule {

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(builder, "builder");
    // Nothing is added to the builder here, so caches and decode formats stay as Glide sets them.
    super.applyOptions(context, builder);
  }

}
