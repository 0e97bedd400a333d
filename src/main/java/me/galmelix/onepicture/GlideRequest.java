/*
 * Builder for a single Glide load that keeps its own type through chained calls, created by
 * GlideRequests.as. Its placeholder method makes sure the options the request stores end up as
 * GlideOptions.
 */
package me.galmelix.onepicture;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Typed request builder; its overrides call super and keep the GlideRequest type, the same pattern
 * as GlideOptions.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
  /**
   * Package-private, so GlideRequests.as is the way these builders are created.
   */
  GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
    super(glide, requestManager, transcodeClass);
  }

  /**
   * Sets the placeholder on this request's own options and returns the same builder for chaining.
   */
  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    // Options that are already GlideOptions are changed directly.
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).placeholder(drawable);
    } else {
      // Otherwise a new GlideOptions copies every option set so far before the placeholder is
      // added, so no earlier setting is lost.
      requestOptions = new GlideOptions().apply(requestOptions).placeholder(drawable);
    }
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> apply(RequestOptions options) {
    return (GlideRequest) super.apply(options);
  }

  @Override
  public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transition) {
    return (GlideRequest<TranscodeType>) super.transition(transition);
  }

  @Override
  public GlideRequest<TranscodeType> load(Object o) {
    // Sets the model to load; the builder's type stays GlideRequest so more calls can be chained.
    return (GlideRequest<TranscodeType>) super.load(o);
  }

  @Override
  public GlideRequest<TranscodeType> load(String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  /**
   * The clone stays a GlideRequest.
   */
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest) super.clone();
  }
}
