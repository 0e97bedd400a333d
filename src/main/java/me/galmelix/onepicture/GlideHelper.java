package me.galmelix.onepicture;

import android.support.v4.b.p;

public final class GlideHelper {

  public static GlideRequests with(p fragment) {
    // This cast holds only while the configured request-manager factory produces GlideRequests;
    // any other type throws ClassCastException.
    return (GlideRequests) a.b.a.e_2.a(fragment);
  }

}
