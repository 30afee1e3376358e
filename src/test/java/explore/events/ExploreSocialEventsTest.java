/*
 * Robolectric tests that open the social events screen inside HomeActivity against a local
 * EventsServer loaded from stubs/events.json, then check what the fragment's nearby, popular,
 * featured and upcoming sections show. Each test first seeds the saved location and signed-in user
 * in shared preferences, because the fragment reads them when it first loads. Network answers
 * arrive on other threads, so every check goes through waitFor, which idles the main looper until
 * the expected views appear. Cards are read by binding them through each list's own adapter, not
 * from laid-out rows. A fresh server is started before each test and stopped after it.
 */
package explore.events;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.home.HomeActivity;
import com.bravalia.hindicalender.socialEvent.EventDetailActivity;
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;
import com.shubh.telugucalender.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.function.BooleanSupplier;

import cache.EventCache;
import databinding.FragmentExploreSocialEventsBinding;
import stubs.events.EventsServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreSocialEventsTest {
    /**
     * Saved location JSON as the app stores it; the coordinates array lists longitude first, then
     * latitude.
     */
    private static final String DELHI = "{\"city\":\"Delhi\",\"location\":{\"coordinates\":[77.209,28.6139]}}";
    private static final String HYDERABAD = "{\"city\":\"Hyderabad\",\"location\":{\"coordinates\":[78.4867,17.385]}}";
    /**
     * A stored user; its userId "u1" is what the server's /upcoming and /attend match against.
     */
    private static final String U1 = "{\"userId\":\"u1\",\"city\":\"Delhi\",\"location\":{\"coordinates\":[77.209,28.6139]}}";
    private final Application app = RuntimeEnvironment.getApplication();
    private EventsServer server;
    private ActivityController<HomeActivity> controller;
    private ExploreSocialEventsFragment fragment;
    private FragmentExploreSocialEventsBinding b;

    @Before
    public void startServer() throws Exception {
        server = new EventsServer(new FileReader("stubs/events.json"));
        // The port comes from the app's own events_base_url resource, so the app's requests reach
        // this server without further setup.
        server.start(Uri.parse(app.getString(R.string.events_base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A null argument is allowed: putString with null removes the "user_been" key, so the screen
     * opens with no signed-in user. commit() writes synchronously, so the values are stored before
     * setup() creates the activity.
     */
    private void open(String personalData, String user) throws Exception {
        PreferenceUtills.getInstance(app).setPersonalData(personalData);
        app.getSharedPreferences(PreferenceUtills.PREFS, 0).edit().putString("user_been", user).commit();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        openEvents();
    }

    private void openEvents() throws Exception {
        controller.get().openEvents();
        // Runs the pending fragment transaction so the fragment exists and has its binding before
        // it is looked up.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ExploreSocialEventsFragment) fragment = (ExploreSocialEventsFragment) f;
        }
        b = fragment.binding;
        // Both loaders must disappear before any assertion, since the nearby and popular answers
        // come back asynchronously.
        waitFor(() -> b.nearByEvents.loader.getVisibility() == View.GONE && b.popularEvents.loader.getVisibility() == View.GONE);
    }

    /**
     * Polls at most 200 times, 20 ms apart (about 4 seconds), idling the main looper each round so
     * callbacks posted from network threads run. If the condition still fails at the end, the
     * final assert fails the test rather than letting it continue on stale views.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The card the list shows at position i, bound by its own adapter. */
    private static View card(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * Joins every card's title with a trailing ';', for example "Taj Mahotsav;" for a single card,
     * so a whole list's content and order compare as one string.
     */
    private static String titles(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            s.append(((TextView) card(list, i).findViewById(R.id.tvTitle)).getText()).append(';');
        }
        return s.toString();
    }

    private static String detail(RecyclerView list, int i) {
        return ((TextView) card(list, i).findViewById(R.id.tvDetail)).getText().toString();
    }

    private void resume() throws InterruptedException {
        // Pausing and resuming re-runs the fragment's resume work; the wait ends as soon as the
        // nearby section shows either its list or its message.
        controller.pause().resume();
        waitFor(() -> b.nearByEvents.lstEvents.getVisibility() == View.VISIBLE || b.nearByEvents.tvMessage.getVisibility() == View.VISIBLE);
    }

    @Test
    public void listsNearTheSavedLocation() throws Exception {
        open(DELHI, null);
        // Featured loads separately, so its single card is awaited on top of the loaders
        // openEvents already waited for.
        waitFor(() -> b.featured.rvFeatured.getAdapter().getItemCount() == 1);
        assertEquals("Delhi", b.header.tvLocationName.getText().toString());
        // Mumbai and beyond are past 300 km; only Delhi and Gurugram are within 30 km for popular.
        assertEquals("Diwali Mela;Startup Meetup;Taj Mahotsav;Literature Festival;", titles(b.nearByEvents.lstEvents));
        // The server sorts /popular by attendees, most first, so this order follows the attendee
        // counts rather than distance.
        assertEquals("Startup Meetup;Diwali Mela;", titles(b.popularEvents.lstEvents));
        assertEquals("Taj Mahotsav;", titles(b.featured.rvFeatured));
        assertEquals(View.VISIBLE, b.featured.llEvents.getVisibility());
    }

    @Test
    public void emptyAnswerSaysNoDataAndFailedOfflineSaysOffline() throws Exception {
        open(HYDERABAD, null);
        waitFor(() -> b.featured.llEvents.getVisibility() == View.GONE);
        assertEquals("No events found", b.nearByEvents.tvMessage.getText().toString());
        assertEquals("No events found", b.popularEvents.tvMessage.getText().toString());
        server.stop();
        // Stopping the server alone would only fail the requests; clearing the active network also
        // makes the device look offline, which is the case expected to show the no-network text.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        resume();
        assertEquals(app.getString(R.string.no_net_des), b.nearByEvents.tvMessage.getText().toString());
        assertEquals(app.getString(R.string.no_net_des), b.popularEvents.tvMessage.getText().toString());
    }

    @Test
    public void storedUserSeesUpcomingEvents() throws Exception {
        open(null, U1);
        waitFor(() -> b.upcomingEvents.llUpcomingEvents.getVisibility() == View.VISIBLE);
        // "not attending" (Diwali Mela) and the past Ganesh Utsav are left out.
        assertEquals("Literature Festival;Durga Puja Walk;", titles(b.upcomingEvents.rvUpcomingEvents));
    }

    @Test
    public void withoutUserUpcomingIsHiddenAndAttendSendsNothing() throws Exception {
        open(DELHI, null);
        assertEquals(View.GONE, b.upcomingEvents.llUpcomingEvents.getVisibility());
        SocialEventResponeBeen taj = new SocialEventResponeBeen();
        taj._id = "e3";
        // With no stored user this call is expected to send nothing, so after resuming, Taj
        // Mahotsav (third nearby card, index 2) still shows 500 attending.
        fragment.onAttendingStatusChange(taj, "attending");
        resume();
        assertEquals("Agra, 2027-02-18, 500 attending", detail(b.nearByEvents.lstEvents, 2));
        // Signed in elsewhere, then back on this screen.
        app.getSharedPreferences(PreferenceUtills.PREFS, 0).edit().putString("user_been", U1).commit();
        resume();
        waitFor(() -> b.upcomingEvents.llUpcomingEvents.getVisibility() == View.VISIBLE);
        assertEquals("Literature Festival;Durga Puja Walk;", titles(b.upcomingEvents.rvUpcomingEvents));
    }

    @Test
    public void citySelectionReloadsStoresAndRestores() throws Exception {
        open(DELHI, null);
        b.header.llPlace.performClick();
        shadowOf(getMainLooper()).idle();
        ListView places = (ListView) controller.get().getSupportFragmentManager()
                .findFragmentByTag("citySelectionFragment").requireView().findViewById(R.id.lstPlaces);
        // Position 1 in the places list is expected to be Mumbai, as the header assertion below
        // confirms.
        places.performItemClick(null, 1, 1);
        waitFor(() -> titles(b.featured.rvFeatured).equals("Classical Music Night;") && titles(b.nearByEvents.lstEvents).startsWith("Ganesh"));
        assertEquals("Ganesh Utsav;Classical Music Night;", titles(b.nearByEvents.lstEvents));
        assertEquals("Classical Music Night;", titles(b.featured.rvFeatured));
        // The chosen city must be persisted (longitude first), so that reopening the events screen
        // restores Mumbai instead of Delhi.
        assertTrue(PreferenceUtills.getInstance(app).getPersonalData().contains("[72.8777,19.076]"));
        openEvents();
        assertEquals("Mumbai", b.header.tvLocationName.getText().toString());
        assertEquals("Ganesh Utsav;Classical Music Night;", titles(b.nearByEvents.lstEvents));
    }

    @Test
    public void attendIsRecordedOtherStatusOpensDetail() throws Exception {
        open(DELHI, U1);
        waitFor(() -> b.upcomingEvents.llUpcomingEvents.getVisibility() == View.VISIBLE);
        // Literature Festival: attending -> may be attending, so one attendee fewer.
        card(b.upcomingEvents.rvUpcomingEvents, 0).findViewById(R.id.btnMaybe).performClick();
        resume();
        assertEquals("Jaipur, 2031-01-22, 419 attending", detail(b.nearByEvents.lstEvents, 3));
        // A card click other than a status button opens the detail screen and leaves the clicked
        // event in EventCache.
        card(b.upcomingEvents.rvUpcomingEvents, 1).performClick();
        assertEquals(EventDetailActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Durga Puja Walk", EventCache.getInstance().getSelectedEvent().title);
    }

    @Test
    public void clicksOpenTheEventAndWhatsappHelp() throws Exception {
        open(DELHI, null);
        waitFor(() -> b.featured.rvFeatured.getAdapter().getItemCount() == 1);
        card(b.popularEvents.lstEvents, 0).performClick();
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The captured intent is replayed into a real EventDetailActivity so the shown text can be
        // checked.
        ViewGroup shown = Robolectric.buildActivity(EventDetailActivity.class, detail).setup().get().findViewById(android.R.id.content);
        assertTrue(((TextView) shown.getChildAt(0)).getText().toString().startsWith("Startup Meetup\n"));
        card(b.featured.rvFeatured, 0).performClick();
        assertEquals("Taj Mahotsav", EventCache.getInstance().getSelectedEvent().title);

        b.helpme.ivWhatsapp.performClick();
        Intent whatsapp = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("smsto:5550100000", whatsapp.getDataString());
        // From here Robolectric resolves started intents, and nothing handles the WhatsApp
        // package, so the second click cannot start it and the fragment is expected to show the
        // install toast.
        shadowOf(app).checkActivities(true);
        b.helpme.ivWhatsapp.performClick();
        assertEquals("Install Whatsapp", ShadowToast.getTextOfLatestToast());
    }
}
