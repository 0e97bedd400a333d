/*
 * Stand-in for the Android host that starts the app (README's start command): it starts the API
 * stand-in, points the app at it, then lets Robolectric do what Android does at launch, App and
 * then the launcher activity from the launcher intent, and prints the album titles that the grid
 * shows.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() throws Exception {
    stub.ApiServer.start();
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
    RecyclerView grid = activity.findViewById(me.galmelix.onepicture.R.id.v_recyclerView);
    for (int i = 0; i < 500 && grid.getChildCount() == 0; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    System.out.println(context.getApplicationInfo().loadLabel(context.getPackageManager()) + " ("
        + context.getApplicationContext().getClass().getSimpleName() + ", "
        + launcher.getSimpleName() + ") shows:");
    for (int i = 0; i < grid.getChildCount(); i++) {
      TextView title = grid.getChildAt(i).findViewById(me.galmelix.onepicture.R.id.v_textview);
      System.out.println(title == null ? "  [loading more]" : "  " + title.getText());
    }
  }
}
