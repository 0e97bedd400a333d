/*
 * Robolectric tests of MainActivity's album grid against the local ApiServer. launch starts the
 * screen from the package's launcher intent. The tests check page 1's titles and covers, the retry
 * after a failed first page, loading further pages on scroll with a footer row, the double tap on
 * the action bar, and the cell size stored in default SharedPreferences. Counting entries in
 * server.requests shows how often each page was asked for. launch is package-visible, so
 * AlbumActivityTest opens the grid through it too.
 */
package me.galmelix.onepicture;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.ApiServer;

import static me.galmelix.onepicture.Ui.count;
import static me.galmelix.onepicture.Ui.shows;
import static me.galmelix.onepicture.Ui.snackbar;
import static me.galmelix.onepicture.Ui.snackbarAction;
import static me.galmelix.onepicture.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The album grid on a small screen, so that page 1 can be scrolled. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h320dp")
public class MainActivityTest {
  private ApiServer server;

  @Before
  public void setUp() throws Exception {
    server = Ui.server();
  }

  static MainActivity launch() {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // The launcher intent must resolve to MainActivity, otherwise the test fails here instead of
    // opening some other screen.
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
  }

  static RecyclerView grid(MainActivity activity) {
    return activity.findViewById(R.id.v_recyclerView);
  }

  static int itemCount(MainActivity activity) {
    RecyclerView.Adapter<?> adapter = grid(activity).getAdapter();
    // Gives 0 before an adapter is set, so waitFor conditions can poll from the start without a
    // null dereference.
    return adapter == null ? 0 : adapter.getItemCount();
  }

  @Test
  public void startsFromLauncherAndShowsPageOne() throws Exception {
    assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    MainActivity activity = launch();
    assertTrue(activity.getSupportActionBar().isShowing());
    assertTrue(activity.findViewById(R.id.action_bar).isShown());
    assertEquals(2, ((GridLayoutManager) grid(activity).getLayoutManager()).getSpanCount());
    // The request log was cleared in setUp, so index 0 is the first request the launch made.
    assertEquals("/jiekou/main/p1.html", server.requests.get(0));

    View root = activity.getWindow().getDecorView();
    waitFor("page 1's titles", () -> shows(root, "Harbour at dawn") && shows(root, "Desert crossing")
        && shows(root, "Rain forest"));
    waitFor("page 1's pictures", () -> {
      for (int i = 0; i < 3; i++) {
        View cell = grid(activity).getLayoutManager().findViewByPosition(i);
        if (cell == null || ((ImageView) cell.findViewById(R.id.v_image)).getDrawable() == null) {
          return false;
        }
      }
      return true;
    });
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.v_progress).getVisibility());
  }

  @Test
  public void failedFirstPageOffersRetry() throws Exception {
    server.failing = true;
    MainActivity activity = launch();
    View retry = activity.findViewById(R.id.v_btn_retry);
    // The retry button and the Snackbar both have to appear before the Snackbar's action is
    // tapped.
    waitFor("the failure", () -> "加载失败".equals(snackbar(activity)) && retry.isShown());
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.v_progress).getVisibility());
    assertEquals("重试", snackbarAction(activity).getText().toString());

    snackbarAction(activity).performClick();
    // The Snackbar action asks for page 1 a second time, and while the server still fails the
    // retry button stays.
    waitFor("a second try", () -> count(server.requests, "/jiekou/main/p1.html") == 2 && retry.isShown());

    server.failing = false;
    retry.performClick();
    waitFor("page 1", () -> itemCount(activity) == 4);
    // Three requests for p1: the first load, the Snackbar retry and the button retry.
    assertEquals(3, count(server.requests, "/jiekou/main/p1.html"));
    assertTrue(grid(activity).isShown());
  }

  @Test
  public void scrollingLoadsNextPagesAndRetriesTheSamePage() throws Exception {
    MainActivity activity = launch();
    RecyclerView grid = grid(activity);
    GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
    waitFor("page 1", () -> itemCount(activity) == 4);
    // three albums, then the footer across both columns
    assertEquals(2, grid.getAdapter().getItemViewType(3));
    // The footer spans both columns because its span size is 2.
    assertEquals(2, layout.getSpanSizeLookup().getSpanSize(3));

    grid.scrollBy(0, 100);
    // Page 2 adds three albums: 6 albums plus the footer make 7 items.
    waitFor("page 2", () -> itemCount(activity) == 7);
    assertEquals(2, grid.getAdapter().getItemViewType(6));

    server.failing = true;
    grid.scrollBy(0, 100);
    waitFor("the failure", () -> "加载失败".equals(snackbar(activity)));
    server.failing = false;
    // The Snackbar action asks again for the same p3 that failed, not for a later page.
    snackbarAction(activity).performClick();
    // page 3 holds the last album: seven albums and no footer
    waitFor("page 3", () -> count(server.requests, "/jiekou/main/p3.html") == 2 && itemCount(activity) == 7
        && grid.getAdapter().getItemViewType(6) == 1);

    // no page remains, so scrolling on asks for none
    grid.scrollBy(0, 100);
    // Gives a request time to go out if the activity were to send one; with seven albums in
    // three-album pages, p4 would start at index 9, beyond the list.
    Thread.sleep(500);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, count(server.requests, "/jiekou/main/p4.html"));
  }

  @Test
  public void doubleTapOnActionBarScrollsToTop() throws Exception {
    MainActivity activity = launch();
    RecyclerView grid = grid(activity);
    GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
    waitFor("page 1", () -> itemCount(activity) == 4);
    grid.scrollBy(0, 150);
    // The grid must first be scrolled off its top, so that the return to position 0 shows the
    // double tap took effect.
    waitFor("a scrolled grid", () -> layout.findFirstCompletelyVisibleItemPosition() > 0);

    View bar = activity.findViewById(R.id.action_bar);
    long now = SystemClock.uptimeMillis();
    // No second UP is sent, so the action bar must react on the second DOWN.
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    waitFor("the top", () -> layout.findFirstCompletelyVisibleItemPosition() == 0);
  }

  @Test
  public void firstCellWidthSizesCellsSquare() throws Exception {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    MainActivity activity = launch();
    waitFor("a stored size", () -> prefs.getInt("grid_item_size", 0) > 0);
    int size = prefs.getInt("grid_item_size", 0);
    // Two columns, so one cell is half the grid's width; for example, a 640 px grid stores 320.
    assertEquals(grid(activity).getWidth() / 2, size);
    waitFor("square cells", () -> {
      View cell = grid(activity).getLayoutManager().findViewByPosition(0);
      return cell != null && cell.getWidth() == size && cell.getHeight() == size;
    });

    // the next launch sizes its cells from the stored value at once
    prefs.edit().putInt("grid_item_size", 100).commit();
    // commit() writes the preference synchronously, so this launch reads 100 instead of the size
    // measured before.
    MainActivity next = launch();
    waitFor("cells of the stored size", () -> {
      View cell = grid(next).getLayoutManager().findViewByPosition(0);
      // Layout params are checked instead of measured size, because the stored size is applied as
      // width and height params.
      return cell != null && cell.getLayoutParams().width == 100 && cell.getLayoutParams().height == 100;
    });
  }
}
