/*
 * Robolectric tests of AlbumActivity against the local ApiServer. Each test builds the activity
 * from an Album intent and lets Ui.waitFor drive the main looper until the server's answers and
 * Glide's loads arrive. The tests check the page counter, title and description, the tap that
 * hides the panels, and the download and share buttons with their Snackbar retries. setUp resets
 * the shared server, so failing and the request log start clean in every test. The grid-cell test
 * starts from MainActivityTest.launch, so the album and its cached bitmap come from a real cell
 * click.
 */
package me.galmelix.onepicture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.time.Duration;

import me.galmelix.onepicture.bean.Album;
import stub.ApiServer;

import static me.galmelix.onepicture.Ui.shows;
import static me.galmelix.onepicture.Ui.snackbar;
import static me.galmelix.onepicture.Ui.snackbarAction;
import static me.galmelix.onepicture.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album screen: album 101 of the stand-in has three pictures, so the pager holds four pages.
 * Only the grid-cell test opens album 102, so that Glide holds none of its full-size pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
  private ApiServer server;

  @Before
  public void setUp() throws Exception {
    server = Ui.server();
  }

  /**
   * The url reads onepicture.api, which ApiServer.start sets, so this only works after setUp. The
   * url is the album cover, which fills page 1 before the picture list arrives; that is why the
   * counter reads 1/1 until then.
   */
  private static ActivityController<AlbumActivity> build() {
    Album album = new Album();
    album.setId(101);
    album.setTitle("Harbour at dawn");
    album.setUrl(System.getProperty("onepicture.api") + "pictures/a101.png");
    return Robolectric.buildActivity(AlbumActivity.class,
        AlbumActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), album));
  }

  private static AlbumActivity open() {
    return build().setup().get();
  }

  /**
   * 1/4 means the cover plus album 101's three pictures, so later pager indexes 1 to 3 address
   * pictures 1 to 3.
   */
  private static AlbumActivity openLoaded() throws InterruptedException {
    AlbumActivity activity = open();
    waitFor("the pictures", () -> "1/4".equals(text(activity, R.id.v_page)));
    return activity;
  }

  private static String text(AlbumActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void tapOnCellOpensAlbumWithCellBitmap() throws Exception {
    MainActivity main = MainActivityTest.launch();
    RecyclerView grid = main.findViewById(R.id.v_recyclerView);
    // The click hands over the cell's bitmap, so the test waits until cell 1 (album 102) has its
    // cover drawn.
    waitFor("the second cover", () -> grid.getChildCount() > 1
        && ((ImageView) grid.getChildAt(1).findViewById(R.id.v_image)).getDrawable() != null);
    grid.getChildAt(1).performClick();

    Intent started = shadowOf(main).getNextStartedActivity();
    assertEquals(AlbumActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(102, ((Album) started.getSerializableExtra("album")).getId());
    // The bitmap the clicked cell left under "bmp"; the album page is later expected to show this
    // same object.
    Bitmap bmp = (Bitmap) ObjectCache.instance.get("bmp");
    assertNotNull(bmp);

    // while the full picture cannot load, page 1 keeps showing the cell's bitmap
    Glide.get(main).clearMemory();
    // Glide requires clearDiskCache off the main thread and clearMemory on it, hence the extra
    // thread. The join makes sure both caches are empty before the album opens, so the full
    // picture must be fetched and fails.
    Thread clear = new Thread(() -> Glide.get(main).clearDiskCache());
    clear.start();
    clear.join();
    server.failing = true;
    // Clearing the log means the contains check below sees only this activity's request for
    // a102.png.
    server.requests.clear();
    AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, started).setup().get();
    ViewPager pager = album.findViewById(R.id.v_viewpager);
    waitFor("a failed picture", () -> server.requests.contains("/pictures/a102.png"));
    // Once the request is seen, 200 ms more of looper time lets the failed load be handled before
    // the drawable is read.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    assertSame(bmp, ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap());

    // the drawable given to GlideRequest.placeholder is what Glide shows while a load starts
    Drawable placeholder = new ColorDrawable(0xFF00FF00);
    Drawable[] shown = new Drawable[1];
    GlideHelper.with(album).load(System.getProperty("onepicture.api") + "pictures/a103.png")
        .placeholder(placeholder).into(new SimpleTarget<Drawable>(10, 10) {
          @Override
          public void onLoadStarted(Drawable drawable) {
            shown[0] = drawable;
          }

          @Override
          public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
          }
        });
    // The assert comes right after into(), so it relies on onLoadStarted being called during
    // into() itself.
    assertSame(placeholder, shown[0]);
  }

  @Test
  public void loadsAlbumPicturesIntoPager() throws Exception {
    // create() alone already shows the title and 1/1 from the intent; nothing from the server is
    // needed for these two checks.
    ActivityController<AlbumActivity> controller = build().create();
    AlbumActivity activity = controller.get();
    assertEquals("Harbour at dawn", text(activity, R.id.v_title));
    assertEquals("1/1", text(activity, R.id.v_page));
    controller.start().postCreate(null).resume().visible();
    waitFor("the pictures", () -> "1/4".equals(text(activity, R.id.v_page)));
    // The list comes from the album path built from id 101, not from the picture url in the
    // intent.
    assertTrue(server.requests.contains("/jiekou/albums/a101.html"));
    assertEquals(4, ((ViewPager) activity.findViewById(R.id.v_viewpager)).getAdapter().getCount());
  }

  @Test
  public void failedListShowsLoadItemAndRetries() throws Exception {
    // failing is set before the activity opens, so its very first list request fails.
    server.failing = true;
    AlbumActivity activity = open();
    View root = activity.getWindow().getDecorView();
    // the first answer can come before the options menu exists, so the menu is checked on the retry
    waitFor("the failure and the menu", () -> "加载失败".equals(snackbar(activity)) && shows(root, "加载中"));
    snackbarAction(activity).performClick();
    // shows matches whole texts, so 加载 here does not match the 加载中 item seen before the retry.
    waitFor("the load item", () -> shows(root, "加载") && "加载失败".equals(snackbar(activity)));

    server.failing = false;
    snackbarAction(activity).performClick();
    waitFor("the pictures", () -> "1/4".equals(text(activity, R.id.v_page)));
    // After a successful load, neither menu text is on screen.
    assertTrue(!shows(root, "加载") && !shows(root, "加载中"));
  }

  @Test
  public void swipeShowsPictureAndTapTogglesPanels() throws Exception {
    AlbumActivity activity = openLoaded();
    ViewPager pager = activity.findViewById(R.id.v_viewpager);
    // Index 2 is picture 2, since index 0 is the cover; that gives the counter 3/4 and picture 2's
    // title and text.
    pager.setCurrentItem(2);
    assertEquals("Lighthouse", text(activity, R.id.v_title));
    assertEquals("3/4", text(activity, R.id.v_page));
    assertEquals("The old lighthouse on the breakwater.", text(activity, R.id.v_desc));

    View desc = activity.findViewById(R.id.v_desc_layout);
    View toolbar = activity.findViewById(R.id.v_toolbar);
    PhotoView picture = (PhotoView) pager.getChildAt(0);
    long now = SystemClock.uptimeMillis();
    // DOWN and UP 50 ms apart at one point make a single tap. It goes through the PhotoView's
    // touch handling, so the hidden panels are awaited. performClick below calls the click
    // listener directly, so the panels are checked at once.
    picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
    picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
    waitFor("hidden panels", () -> !desc.isShown() && !toolbar.isShown());
    picture.performClick();
    assertTrue(desc.isShown() && toolbar.isShown());
  }

  @Test
  public void downloadSavesPictureAndRetriesAfterFailure() throws Exception {
    AlbumActivity activity = openLoaded();
    ViewPager pager = activity.findViewById(R.id.v_viewpager);
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    // Index 1 is picture 1, which is saved as a101-1.png in Pictures/onepicture.
    pager.setCurrentItem(1);
    activity.findViewById(R.id.v_btn_download).performClick();
    File saved = new File(pictures, "onepicture/a101-1.png");
    // startsWith, because the message goes on with the saved path, which is checked next.
    waitFor("the download", () -> snackbar(activity) != null && snackbar(activity).startsWith("下载成功"));
    // the message drops the storage root; Robolectric keeps public folders outside that root
    assertTrue(snackbar(activity).endsWith("/Pictures/onepicture/a101-1.png"));
    assertTrue(saved.length() > 0);
    // A saved file is also handed to the media scanner, which Robolectric's shadow records by
    // path.
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));

    server.failing = true;
    // Index 3 is picture 3, expected as a101-3.png; with failing set, this download gets a 503.
    pager.setCurrentItem(3);
    activity.findViewById(R.id.v_btn_download).performClick();
    waitFor("the failure", () -> "下载失败".equals(snackbar(activity)));
    // failing is cleared before the retry is tapped, so the retried download succeeds.
    server.failing = false;
    assertEquals("重试", snackbarAction(activity).getText().toString());
    snackbarAction(activity).performClick();
    waitFor("the retried download", () -> new File(pictures, "onepicture/a101-3.png").length() > 0);
  }

  @Test
  public void shareCopiesPictureAndOpensChooser() throws Exception {
    AlbumActivity activity = openLoaded();
    ((ViewPager) activity.findViewById(R.id.v_viewpager)).setCurrentItem(1);
    // a folder that cannot be deleted stands where the shared file goes, so the copy fails
    File shared = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        "onepicture_share.jpg");
    // A non-empty folder cannot be deleted, so the child "kept" keeps the folder in place where
    // the file should go.
    assertTrue(new File(shared, "kept").mkdirs());
    activity.findViewById(R.id.v_btn_share).performClick();
    waitFor("the failure", () -> "分享失败".equals(snackbar(activity)));
    // A failed copy starts no chooser.
    assertEquals(null, shadowOf(activity).peekNextStartedActivity());

    // The child must go first, since the folder can only be deleted once it is empty; && stops if
    // either delete fails.
    assertTrue(new File(shared, "kept").delete() && shared.delete());
    activity.findViewById(R.id.v_btn_share).performClick();
    waitFor("the chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);

    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // Index 1 is picture 1 of album 101, whose title and description fill the send intent.
    assertEquals("Fishing boats", send.getStringExtra(Intent.EXTRA_TITLE));
    assertEquals("Boats leave the harbour before sunrise.", send.getStringExtra(Intent.EXTRA_TEXT));
    assertTrue(shared.length() > 0);
    // The stream is a file Uri of the copied file itself.
    assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
  }
}
