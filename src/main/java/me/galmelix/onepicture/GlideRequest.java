package me.galmelix.onepicture;

import a.b.a.g.c_2;
import a.b.a.g.d_2;
import a.b.a.k;
import a.b.a.l;
import a.b.a.m;

import android.graphics.drawable.Drawable;

/**
 * Typed request builder; overrides delegate to named wrappers that call super, the same pattern as
 * GlideOptions.
 */
public class GlideRequest<TranscodeType> extends k<TranscodeType> {
  GlideRequest(a.b.a.e_2 glide, l requestManager, Class<TranscodeType> transcodeClass) {
    super(glide, requestManager, transcodeClass);
  }

  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    // The stored options are reused directly only when already typed.
    if (a() instanceof GlideOptions) {
      b = ((GlideOptions) a()).error(drawable);
    } else {
      // Untyped options are copied onto a fresh GlideOptions first, so earlier settings survive
      // and the typed setter becomes available.
      b = new GlideOptions().apply(b).error(drawable);
    }
    return this;
  }

  /**
   * Each override returns the subclass wrapper's result, so chains keep the GlideRequest type.
   */
  @Override
  public k a(c_2 requestListener) {
    return listener(requestListener);
  }

  @Override
  public k a(d_2 options) {
    return apply(options);
  }

  @Override
  public k a(m transition) {
    return transition(transition);
  }

  @Override
  public k a(Object o) {
    return load(o);
  }

  @Override
  public k a(String string) {
    return loadString(string);
  }

  @Override
  public k b() {
    return copyBuilder();
  }

  public GlideRequest<TranscodeType> listener(c_2<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.a(requestListener);
  }

  public GlideRequest<TranscodeType> apply(d_2 options) {
    return (GlideRequest) super.a(options);
  }

  public GlideRequest<TranscodeType> transition(m<?, ? super TranscodeType> transition) {
    return (GlideRequest<TranscodeType>) super.a(transition);
  }

  public GlideRequest<TranscodeType> load(Object o) {
    return (GlideRequest<TranscodeType>) super.a(o);
  }

  public GlideRequest<TranscodeType> loadString(String string) {
    return (GlideRequest<TranscodeType>) super.a(string);
  }

  public GlideRequest<TranscodeType> copyBuilder() {
    return (GlideRequest) super.b();
  }

  /**
   * Cloning goes through copyBuilder() so the clone stays a GlideRequest.
   */
  @Override
  public Object clone() {
    return copyBuilder();
  }
}
