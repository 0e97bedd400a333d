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

  /**
   * Casting the result assumes the base method returns this instance or a copy of the same runtime
   * class.
   */
  public GlideOptions copy() {
    return (GlideOptions) super.clone();
  }

  public GlideOptions optionE() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  public GlideOptions optionF() {
    return (GlideOptions) super.optionalFitCenter();
  }

  public GlideOptions optionG() {
    return (GlideOptions) super.optionalCenterInside();
  }

  public GlideOptions optionH() {
    return (GlideOptions) super.lock();
  }

  public GlideOptions optionI() {
    return (GlideOptions) super.autoClone();
  }

  /**
   * Overrides keep callers of the base API on the subclass path, so chained calls still return
   * GlideOptions.
   */
  @Override
  public GlideOptions clone() {
    return copy();
  }

  @Override
  public RequestOptions override(int i, int i1) {
    return overrideSize(i, i1);
  }

  @Override
  public RequestOptions transform(Transformation transformation) {
    return transformBitmap(transformation);
  }

  @Override
  public RequestOptions priority(Priority thumb) {
    return thumbnail(thumb);
  }

  /**
   * The two decodeOption overloads take different types, a DiskCacheStrategy and a Key, so neither
   * is redundant.
   */
  @Override
  public RequestOptions diskCacheStrategy(DiskCacheStrategy option) {
    return decodeOption(option);
  }

  @Override
  public RequestOptions signature(Key option) {
    return decodeOption(option);
  }

  /**
   * Retained variant; it goes through super.b, unlike transformBitmap, which uses super.a.
   */
  @Override
  public RequestOptions optionalTransform(Transformation transformation) {
    return transformRetained(transformation);
  }

  @Override
  public RequestOptions decode(Class rClass) {
    return encodeFormat(rClass);
  }

  @Override
  public RequestOptions skipMemoryCache(boolean useAnimation) {
    return useAnimation(useAnimation);
  }

  @Override
  public GlideOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  public GlideOptions overrideSize(int width, int height) {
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
    return (GlideOptions) super.apply(options);
  }

  public GlideOptions thumbnail(Priority thumb) {
    return (GlideOptions) super.priority(thumb);
  }

  @Override
  public GlideOptions error(Drawable errorDrawable) {
    return (GlideOptions) super.error(errorDrawable);
  }

  @Override
  public <T> GlideOptions transform(Class<T> rClass, Transformation<T> transformation) {
    return (GlideOptions) super.transform(rClass, transformation);
  }

  public GlideOptions decodeOption(DiskCacheStrategy option) {
    return (GlideOptions) super.diskCacheStrategy(option);
  }

  public GlideOptions decodeOption(Key option) {
    return (GlideOptions) super.signature(option);
  }

  public GlideOptions transformBitmap(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  public GlideOptions encodeFormat(Class<?> rClass) {
    return (GlideOptions) super.decode(rClass);
  }

  public GlideOptions useAnimation(boolean useAnimation) {
    return (GlideOptions) super.skipMemoryCache(useAnimation);
  }

  public GlideOptions transformRetained(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  @Override
  public RequestOptions optionalCenterCrop() {
    return optionE();
  }

  @Override
  public RequestOptions optionalFitCenter() {
    return optionF();
  }

  @Override
  public RequestOptions optionalCenterInside() {
    return optionG();
  }

  @Override
  public RequestOptions lock() {
    return optionH();
  }

  @Override
  public RequestOptions autoClone() {
    return optionI();
  }
}
