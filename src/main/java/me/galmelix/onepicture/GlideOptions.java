package me.galmelix.onepicture;

import a.b.a.c.b.h;
import a.b.a.c.d.a.k;
import a.b.a.c.i;
import a.b.a.c.m;
import a.b.a.g.d_2;
import a.b.a.i_2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class GlideOptions extends d_2 {

  /**
   * Casting the result assumes the base method returns this instance or a copy of the same runtime
   * class.
   */
  public GlideOptions copy() {
    return (GlideOptions) super.a();
  }

  public GlideOptions optionE() {
    return (GlideOptions) super.e();
  }

  public GlideOptions optionF() {
    return (GlideOptions) super.f();
  }

  public GlideOptions optionG() {
    return (GlideOptions) super.g();
  }

  public GlideOptions optionH() {
    return (GlideOptions) super.h();
  }

  public GlideOptions optionI() {
    return (GlideOptions) super.i();
  }

  /**
   * Overrides keep callers of the base API on the subclass path, so chained calls still return
   * GlideOptions.
   */
  @Override
  public d_2 a() {
    return copy();
  }

  @Override
  public d_2 a(float f) {
    return sizeMultiplier(f);
  }

  @Override
  public d_2 a(int i, int i1) {
    return overrideSize(i, i1);
  }

  @Override
  public d_2 a(k strategy) {
    return downsample(strategy);
  }

  @Override
  public d_2 a(i option, Object value) {
    return set(option, value);
  }

  @Override
  public d_2 a(m transformation) {
    return transformBitmap(transformation);
  }

  @Override
  public d_2 a(d_2 options) {
    return apply(options);
  }

  @Override
  public d_2 a(i_2 thumb) {
    return thumbnail(thumb);
  }

  @Override
  public d_2 a(Drawable errorDrawable) {
    return error(errorDrawable);
  }

  @Override
  public d_2 a(Class aClass, m transformation) {
    return transform(aClass, transformation);
  }

  /**
   * The two decodeOption overloads take different h types, one imported and one fully qualified,
   * so neither is redundant.
   */
  @Override
  public d_2 b(h option) {
    return decodeOption(option);
  }

  @Override
  public d_2 b(a.b.a.c.h option) {
    return decodeOption(option);
  }

  /**
   * Retained variant; it goes through super.b, unlike transformBitmap, which uses super.a.
   */
  @Override
  public d_2 b(m transformation) {
    return transformRetained(transformation);
  }

  @Override
  public d_2 b(Class rClass) {
    return encodeFormat(rClass);
  }

  @Override
  public d_2 b(boolean useAnimation) {
    return useAnimation(useAnimation);
  }

  public GlideOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideOptions) super.a(sizeMultiplier);
  }

  public GlideOptions overrideSize(int width, int height) {
    return (GlideOptions) super.a(width, height);
  }

  public GlideOptions downsample(k strategy) {
    return (GlideOptions) super.a(strategy);
  }

  public <T> GlideOptions set(i<T> option, T value) {
    return (GlideOptions) super.a(option, value);
  }

  public GlideOptions apply(d_2 options) {
    return (GlideOptions) super.a(options);
  }

  public GlideOptions thumbnail(i_2 thumb) {
    return (GlideOptions) super.a(thumb);
  }

  public GlideOptions error(Drawable errorDrawable) {
    return (GlideOptions) super.a(errorDrawable);
  }

  public <T> GlideOptions transform(Class<T> rClass, m<T> transformation) {
    return (GlideOptions) super.a(rClass, transformation);
  }

  public GlideOptions decodeOption(h option) {
    return (GlideOptions) super.b(option);
  }

  public GlideOptions decodeOption(a.b.a.c.h option) {
    return (GlideOptions) super.b(option);
  }

  public GlideOptions transformBitmap(m<Bitmap> transformation) {
    return (GlideOptions) super.a(transformation);
  }

  public GlideOptions encodeFormat(Class<?> rClass) {
    return (GlideOptions) super.b(rClass);
  }

  public GlideOptions useAnimation(boolean useAnimation) {
    return (GlideOptions) super.b(useAnimation);
  }

  /**
   * Cloning goes through copy() so the clone stays a GlideOptions.
   */
  @Override
  public Object clone() {
    return copy();
  }

  public GlideOptions transformRetained(m<Bitmap> transformation) {
    return (GlideOptions) super.b(transformation);
  }

  @Override
  public d_2 e() {
    return optionE();
  }

  @Override
  public d_2 f() {
    return optionF();
  }

  @Override
  public d_2 g() {
    return optionG();
  }

  @Override
  public d_2 h() {
    return optionH();
  }

  @Override
  public d_2 i() {
    return optionI();
  }
}
