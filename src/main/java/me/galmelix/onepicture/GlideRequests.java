package me.galmelix.onepicture;

import a.b.a.d.m;
import a.b.a.g.d_2;
import a.b.a.k;
import a.b.a.l;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public class GlideRequests extends l {
  public GlideRequests(a.b.a.e_2 glide, a.b.a.d.h lifecycle, m treeNode) {
    super(glide, lifecycle, treeNode);
  }

  /**
   * Keeps the stored options always a GlideOptions; any other type is wrapped by applying it onto
   * a fresh instance.
   */
  @Override
  protected void a(d_2 options) {
    if (options instanceof GlideOptions) {
      super.a(options);
    } else {
      super.a(new GlideOptions().apply(options));
    }
  }

  @Override
  public k a(Class resourceClass) {
    return asType(resourceClass);
  }

  @Override
  public k a(Object o) {
    return load(o);
  }

  /**
   * Builds the typed request directly and passes the inherited a_4 field as the glide argument.
   */
  public <ResourceType> GlideRequest<ResourceType> asType(Class<ResourceType> resourceClass) {
    return new GlideRequest<>(a_4, this, resourceClass);
  }

  /**
   * This cast holds only if the base method creates its request through the overridden a(Class).
   */
  public GlideRequest<Drawable> load(Object o) {
    return (GlideRequest<Drawable>) super.a(o);
  }


  @Override
  public k g() {
    return asBitmap();
  }

  @Override
  public k h() {
    return asDrawable();
  }

  @Override
  public k i() {
    return asFile();
  }

  @Override
  public k j() {
    return downloadOnly();
  }

  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.g();
  }

  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.h();
  }

  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.i();
  }

  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.j();
  }
}
