/*
 * Narrows the return type of the RequestOptions builder methods to GlideOptions, so chained option
 * calls keep this subclass type. Each override delegates to the superclass and casts what it
 * returns. GlideRequests and GlideRequest turn plain RequestOptions into this type before they
 * store them.
 */
package me.galmelix.onepicture;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {

  @Override
  public GlideOptions clone() {
    // Object.clone keeps the runtime class, so the copy is a GlideOptions and the cast holds.
    return (GlideOptions) super.clone();
  }

  @Override
  public GlideOptions optionalCenterCrop() {
    // An optional transform is applied only when the decoded resource type has a matching
    // transformation, and it is skipped otherwise.
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  public GlideOptions lock() {
    // After locking, the superclass rejects further changes unless auto-clone is on.
    return (GlideOptions) super.lock();
  }

  @Override
  public GlideOptions autoClone() {
    // With auto-clone on, a change to locked options is made on a copy, so callers must keep the
    // returned object rather than the receiver.
    return (GlideOptions) super.autoClone();
  }

  @Override
  public GlideOptions sizeMultiplier(float sizeMultiplier) {
    // Scales the target size, which Glide requires to be between 0 and 1. For example, 0.5 on a
    // 400-pixel view loads at 200 pixels.
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideOptions override(int width, int height) {
    // Fixes the target size in pixels. For example, override(300, 200) loads at 300 by 200
    // whatever the view's size.
    return (GlideOptions) super.override(width, height);
  }

  @Override
  public GlideOptions downsample(DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  @Override
  public <T> GlideOptions set(Option<T> option, T value) {
    return (GlideOptions) super.set(option, value);
  }

  @Override
  public GlideOptions apply(RequestOptions options) {
    // Copies the options set on the argument onto this object. GlideRequests and GlideRequest call
    // it on a fresh GlideOptions to convert plain options.
    return (GlideOptions) super.apply(options);
  }

  @Override
  public GlideOptions priority(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  public GlideOptions error(Drawable errorDrawable) {
    return (GlideOptions) super.error(errorDrawable);
  }

  @Override
  public <T> GlideOptions transform(Class<T> resourceClass, Transformation<T> transformation) {
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  @Override
  public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideOptions signature(Key signature) {
    return (GlideOptions) super.signature(signature);
  }

  @Override
  public GlideOptions transform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  public GlideOptions decode(Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @Override
  public GlideOptions skipMemoryCache(boolean skip) {
    // Passing true bypasses the memory cache for this load only.
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  @Override
  public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }
}
