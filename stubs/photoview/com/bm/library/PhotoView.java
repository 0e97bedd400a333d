/*
 * Stand-in for com.bm.library.PhotoView, which no registry serves: an ImageView with the members
 * that AlbumActivity calls. enable() turns pinch zoom on by handing the view to the served
 * PhotoViewAttacher (com.github.chrisbanes.photoview:library 1.2.4); a tap then still reaches the
 * view's click listener.
 */
package com.bm.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoView extends ImageView {
  private PhotoViewAttacher attacher;

  public PhotoView(Context context) {
    super(context);
  }

  public void enable() {
    attacher = new PhotoViewAttacher(this);
    attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
      @Override
      public void onViewTap(View view, float x, float y) {
        performClick();
      }
    });
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    if (attacher != null) {
      attacher.update();
    }
  }
}
