/*
 * Glide request manager that hands out GlideRequest builders and keeps its default options as
 * GlideOptions. GlideHelper.with returns it for an activity.
 */
package me.galmelix.onepicture;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequests extends RequestManager {
  /**
   * Ties the manager to a lifecycle, so requests pause, resume and clear along with the owning
   * activity or fragment.
   */
  public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
    super(glide, lifecycle, treeNode);
  }

  @Override
  protected void setRequestOptions(RequestOptions options) {
    // Stored default options are always GlideOptions, because a plain RequestOptions is first
    // copied into a new GlideOptions through apply.
    if (options instanceof GlideOptions) {
      super.setRequestOptions(options);
    } else {
      super.setRequestOptions(new GlideOptions().apply(options));
    }
  }

  /**
   * Builds the typed request directly and passes the inherited glide field as the glide argument.
   */
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass);
  }

  /**
   * This cast holds only if the base method creates its request through the overridden as(Class).
   */
  @Override
  public GlideRequest<Drawable> load(Object o) {
    return (GlideRequest<Drawable>) super.load(o);
  }


  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // The casts here rely on the same route through the overridden as(Class) noted on load.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  public GlideRequest<File> downloadOnly() {
    // Loads the source data into the disk cache and yields the cached File.
    return (GlideRequest<File>) super.downloadOnly();
  }
}
