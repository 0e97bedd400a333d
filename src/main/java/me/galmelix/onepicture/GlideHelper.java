/*
 * Returns the activity's Glide request manager, cast to the app's GlideRequests type.
 */
package me.galmelix.onepicture;

import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideHelper {

  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

}
