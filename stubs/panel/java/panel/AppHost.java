// The phone's host part, played by Robolectric: opens the launcher activity against the panel
// stand-in, follows the activities started as a device would and prints each screen.
// README: mvn -q test -Dtest=AppHost
package panel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ShadowMediaPlayer> players = new ArrayList<>();
    public Activity top;
    private final Map<String, ActivityController<?>> running = new HashMap<>();

    public AppHost() {
        // Robolectric's media player plays only the streams it knows: here, any URL, as a live one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void start() throws Exception {
        PanelServer.serve("stubs/panel/data");
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        tap("Equipe"); // the user's one step
    }

    public void open(Intent intent) throws Exception {
        start(intent);
        settle();
    }

    public void tap(String label) throws Exception {
        ArrayList<View> views = new ArrayList<>();
        top.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        views.removeIf(view -> !(view instanceof Button));
        System.out.println("tap [" + label + "]");
        views.get(0).performClick();
        settle();
    }

    private void start(Intent intent) throws Exception {
        String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
        System.out.println("-> " + (name.isEmpty() ? intent : name));
        if (!name.isEmpty()) {
            if (top != null && !top.isFinishing()) running.get(top.getClass().getName()).pause().stop();
            ActivityController<?> controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
            running.put(name, controller);
            top = (Activity) controller.get();
            print(top.getWindow().getDecorView(), "   ");
        }
    }

    // Runs the app until nothing has happened for 2 s, then prints the screen on top.
    public void settle() throws Exception {
        for (int quiet = 0; quiet < 40; quiet++) {
            Thread.sleep(50);
            // Unlike a phone, where the main looper runs in real time, here it advances only when
            // idled: each round moves the app's clock on by 100 ms after a 50 ms sleep, so posted
            // delays fire twice as fast as wall time while background threads run at real speed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                quiet = 0;
            }
            for (ActivityController<?> finished : new ArrayList<>(running.values())) {
                if (finished.get().isFinishing()) {
                    System.out.println("<- " + finished.get().getClass().getName() + " finished");
                    running.values().remove(finished.pause().stop().destroy());
                }
            }
        }
        System.out.println("== " + top.getClass().getSimpleName() + " shows:");
        print(top.getWindow().getDecorView(), "   ");
        for (ShadowMediaPlayer player : players) {
            System.out.println("   player " + player.getState() + " " + ReflectionHelpers.getField(player.getDataSource(), "dataSource"));
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String shown = view instanceof Button ? "[" + ((Button) view).getText() + "]"
                : view instanceof TextView ? ((TextView) view).getText().toString()
                : view instanceof ImageButton ? "[" + view.getContentDescription() + "]"
                : view instanceof ImageView && ((ImageView) view).getDrawable() != null ? "(photo)"
                : view instanceof Toolbar ? String.format("(toolbar #%06X)", ((ColorDrawable) view.getBackground()).getColor() & 0xFFFFFF)
                : view instanceof RecyclerView ? "rows:" : "";
        if (!shown.isEmpty()) System.out.println(indent + shown);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), view instanceof RecyclerView ? indent + "   " : indent);
        }
    }
}
