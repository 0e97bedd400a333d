/*
 * Passes Glide's option, registry and manifest-parsing hooks to one OnePictureGlideModule held in
 * a field, so whatever that module sets applies to the Glide singleton. Glide gets its
 * RequestManagers from the factory below, so each one is a GlideRequests. The class has to sit in
 * the com.bumptech.glide package: the two overrides without an access modifier are
 * package-private, and such a method can only be overridden from the same package.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import me.galmelix.onepicture.GlideRequests;
import me.galmelix.onepicture.OnePictureGlideModule;

/**
 * What Glide's annotation processor would generate for OnePictureGlideModule: Glide loads this
 * class by name, applies the app's module and builds every RequestManager as a GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final OnePictureGlideModule appGlideModule = new OnePictureGlideModule();

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // An empty set excludes no other module class.
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return new RequestManagerRetriever.RequestManagerFactory() {
      @Override
      public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        // Each call makes a new GlideRequests bound to the lifecycle and tree node that Glide
        // passes in.
        return new GlideRequests(glide, lifecycle, treeNode);
      }
    };
  }
}
