/*
 * Robolectric tests that drive the app's screens through AppHost against PanelServer. The server
 * serves either the sample data folder or a temporary folder holding only an empty equipe.json.
 * Each test starts with no loaded radio and the default theme. It opens the launcher or a named
 * screen and lets AppHost settle the looper and follow the activities that get started. It then
 * checks views, toasts, dialogs, shadow media players and saved state.
 */
package com.belveno.terranovafm.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.belveno.terranovafm.R;
import com.belveno.terranovafm.models.ItemRadio;
import com.belveno.terranovafm.utilities.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import panel.AppHost;
import panel.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * JUnit builds a new test instance for every test, so each test gets a fresh host and an empty
     * players list.
     */
    private final AppHost host = new AppHost();
    /**
     * Read from resources so the expectation follows the app's string rather than a copy of it.
     */
    private final String noInternet = host.app.getString(R.string.dialog_internet_description);

    @Before
    public void reset() {
        // Both fields are static and could otherwise carry one test's splash result into the next.
        Constant.itemRadio = null;
        MyApplication.theme = new Theme("AppTheme");
    }

    // Serves the sample data, or no radio and an empty team, and opens screen (null: the launcher).
    private void open(boolean sample, Class<?> screen) throws Exception {
        Path data = Paths.get("stubs/panel/data");
        // Without the sample, the temp folder holds only equipe.json. PanelServer then answers
        // api.php and the themes call with 404 and the team call with an empty array.
        if (!sample) Files.write((data = Files.createTempDirectory("panel")).resolve("equipe.json"), "[]".getBytes());
        // After the first call, PanelServer keeps its running server and only switches the folder
        // it reads.
        PanelServer.serve(data.toString());
        // A null screen starts from the launcher intent, as tapping the app icon would.
        host.open(screen != null ? new Intent(host.app, screen) : host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName()));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void startUpLoadsThemeAndRadioThenOpensMain() throws Exception {
        open(true, null);
        assertTrue(host.top instanceof MainActivity);
        assertEquals(1, host.players.size()); // one MainActivity, opened once
        assertEquals("Terra Nova FM 104.9", Constant.itemRadio.getRadio_name());
        // The radio loaded at start-up must also be saved, so later launches without the panel can
        // fall back to it.
        assertEquals("https://radio-stream.example/terranova", new SharedPref(host.app).getRadioURL());
        // In the theme test's table, colorPrimary2 belongs to tema02, so the sample panel's active
        // theme is expected to be tema02.
        assertEquals(R.color.colorPrimary2, MyApplication.theme.getPrimaryColor());
    }

    @Test
    public void startUpWithNoRadioToastsAndMainShowsTheDefault() throws Exception {
        open(false, null);
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        // Nothing was saved in this fresh app, so SharedPref's default, the app name, is what
        // MainActivity shows.
        assertEquals(host.app.getString(R.string.app_name), text(host.top.findViewById(R.id.radio_name)));
    }

    @Test
    public void startUpOfflineShowsWhoopsAndOkClosesTheSplash() throws Exception {
        // A null active network makes the app see no connection even though PanelServer is
        // reachable.
        shadowOf(host.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open(true, null);
        ActivitySplash splash = (ActivitySplash) host.top;
        assertFalse(splash.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Whoops!", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals(noInternet, text(dialog.findViewById(android.R.id.message)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click only posts the dismissal and finish, so the main looper must run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachThemeAppliesItsStyleAndAnUnknownOneNone() {
        String[] names = {"AppTheme", "tema01", "tema02", "tema03", "tema04", "tema05"};
        int[] colors = {R.color.colorPrimary, R.color.colorPrimary1, R.color.colorPrimary2, R.color.colorPrimary3, R.color.colorPrimary4, R.color.colorPrimary};
        for (int i = 0; i < names.length; i++) {
            // A fresh wrapper over the platform theme per name keeps one style's attributes from
            // carrying into the next. The platform theme defines no appcompat colorPrimary, so an
            // unknown name resolves nothing.
            Context context = new ContextThemeWrapper(host.app, android.R.style.Theme);
            new Theme(names[i]).setTheme(context);
            TypedValue primary = new TypedValue();
            boolean styled = context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
            // For i = 5, tema05 applies no style, so resolveAttribute fails and both sides are
            // null. Its getPrimaryColor below still gives colorPrimary, the same as AppTheme.
            assertEquals(i < 5 ? host.app.getColor(colors[i]) : null, styled ? primary.data : null);
            assertEquals(colors[i], new Theme(names[i]).getPrimaryColor());
        }
    }

    @Test
    public void mainPlaysStopsPlaysAndOpensTheTeam() throws Exception {
        // Setting the radio directly skips the splash, so MainActivity plays this URL rather than
        // the panel's.
        Constant.itemRadio = new ItemRadio("Rádio Um", "https://stream.example/um");
        open(true, MainActivity.class);
        MainActivity main = (MainActivity) host.top;
        assertEquals("Rádio Um", text(main.findViewById(R.id.radio_name)));
        // STARTED means the prepared listener ran, which AppHost makes possible by giving any URL
        // live-stream media info.
        assertEquals(State.STARTED, shadowOf(main.mediaPlayer).getState());
        assertEquals(DataSource.toDataSource("https://stream.example/um"), shadowOf(main.mediaPlayer).getDataSource());
        View play = main.findViewById(R.id.play);
        play.performClick();
        assertNull(main.mediaPlayer);
        assertEquals("Tocar", text(play));
        // A second click builds a new player, since the first was released and nulled.
        play.performClick();
        assertEquals("Parar", text(play));
        host.tap("Equipe");
        assertTrue(host.top instanceof Equipe);
    }

    @Test
    public void teamListsReloadsInPlaceOpensLinksAndUpCloses() throws Exception {
        open(true, Equipe.class);
        Equipe equipe = (Equipe) host.top;
        RecyclerView list = equipe.findViewById(R.id.my_recycler_view);
        ((OnRefreshListener) ReflectionHelpers.getField(equipe.findViewById(R.id.swiperefresh), "mListener")).onRefresh();
        assertTrue(list.hasPendingAdapterUpdates()); // the cleared list was announced
        host.settle();
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the second bound row. The sample equipe.json lists two members, and Bruno
        // Lima second.
        View row = list.getChildAt(1);
        assertEquals("Bruno Lima", text(row.findViewById(R.id.nome)));
        assertEquals("Noite Sertaneja", text(row.findViewById(R.id.programa)));
        assertNotNull(((ImageView) row.findViewById(R.id.img_equipe)).getDrawable());
        assertEquals(View.GONE, equipe.findViewById(R.id.pg).getVisibility());
        assertEquals(View.INVISIBLE, equipe.findViewById(R.id.tv).getVisibility());

        row.findViewById(R.id.instagram).performClick();
        Intent link = shadowOf(host.app).getNextStartedActivity();
        // Action and data are joined so a failure shows both in one message.
        assertEquals(Intent.ACTION_VIEW + " https://instagram.com/bruno", link.getAction() + " " + link.getData());
        // android.R.id.home is the toolbar's up button.
        shadowOf(equipe).clickMenuItem(android.R.id.home);
        assertTrue(equipe.isFinishing());
    }

    @Test
    public void anEmptyTeamIsSaid() throws Exception {
        open(false, Equipe.class);
        assertEquals("Nenhuma equipe encontrada", text(host.top.findViewById(R.id.tv)));
    }
}
