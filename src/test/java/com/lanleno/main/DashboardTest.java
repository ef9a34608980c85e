/*
 * Checks the home screen against ClinicServer: its menu labels and icons, the offline cache, the
 * connection-error dialog, the top bar shared by screens and the confirm-then-call flow. Each test
 * builds DashboardActivity fresh and reads what it starts from Robolectric's queue of started
 * Intents. Connectivity is cut by clearing the shadow ConnectivityManager's active network. The
 * base URL is swapped to a dead address and restored in finally, because it is static.
 */
package com.lanleno.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;
import com.lanleno.server.ClinicServer;
import com.lanleno.util.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's server-driven menu and buttons, the top bar and the call to the clinic. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * The expected menu in server order; tests compare whole lists, so a missing, extra or
     * reordered row fails.
     */
    private static final List<String> LABELS = Arrays.asList("Contact Dana", "Our Medical Director", "Calendar",
            "Make An Appointment", "Online Seminar", "Support Group", "Ask Our Dietitian", "Vitamins & Supplements",
            "Recipes", "Weight Loss Surgery", "Map", "FAQs", "About Us", "Before and After", "Newsletter");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        // Each test needs the server running before a dashboard asks it for the menu.
        ClinicServer.ensureStarted();
    }

    /** Starts the dashboard and waits (at most 10 s) for its menu. */
    private static ListView menuOf(DashboardActivity dashboard) throws InterruptedException {
        ListView menu = dashboard.findViewById(R.id.dashboard_LY_Bottom_listView);
        // Unlike ContentPagesTest.await, this does not fail on timeout. It returns the menu with a
        // null adapter, which labels turns into an empty list, so the later comparison fails.
        for (int i = 0; i < 200 && menu.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return menu;
    }

    private static List<String> labels(ListView menu) {
        List<String> labels = new ArrayList<>();
        // A null adapter yields an empty list rather than a NullPointerException.
        for (int i = 0; menu.getAdapter() != null && i < menu.getAdapter().getCount(); i++) {
            labels.add(((TextView) menu.getAdapter().getView(i, null, menu)
                    .findViewById(R.id.dashboard_listitem_LY_top_textView)).getText().toString());
        }
        return labels;
    }

    private static DashboardActivity dashboard() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private static String next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Returns null when nothing was started, so the assert reports null instead of throwing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theMenuComesFromTheServerAndFromTheCacheWhenOfflineAndTheButtonsOpenTheirScreens() throws Exception {
        ListView menu = menuOf(dashboard());
        assertEquals(LABELS, labels(menu));
        // Index 13 is the "Before and After" row, and its icon must be created from the
        // home_before drawable resource.
        ImageView icon = menu.getAdapter().getView(13, null, menu).findViewById(R.id.dashboard_listitem_LY_top_imageView);
        assertEquals(R.drawable.home_before, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Dialogs from the online run are reset, so the null check below sees only the offline
        // dashboard's dialogs.
        ShadowDialog.reset();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DashboardActivity offline = dashboard();
        // Offline, the menu is read right after setup without polling, so it must be filled from
        // the cache at once, and no error dialog may appear.
        assertEquals(LABELS, labels(offline.findViewById(R.id.dashboard_LY_Bottom_listView)));
        assertNull(ShadowDialog.getLatestDialog());

        // These three buttons must still open their screens with no network.
        offline.findViewById(R.id.home_time_line_btn).performClick();
        assertEquals(TimeLineGallery.class.getName(), next(offline));
        offline.findViewById(R.id.home_my_journey_btn).performClick();
        assertEquals(MyJourneyScreenFirst.class.getName(), next(offline));
        offline.findViewById(R.id.home_weigh_me_btn).performClick();
        assertEquals(WeighMe.class.getName(), next(offline));
    }

    @Test
    public void aFailedRefreshKeepsTheCachedMenuOnScreenAndInTheCache() throws Exception {
        // The first, online dashboard fills the cache that the rest of the test depends on.
        menuOf(dashboard());
        String server = AppConstants.BASE_URL;
        AppConstants.BASE_URL = "https://localhost:1/clinic/"; // nothing answers there
        try {
            DashboardActivity dashboard = dashboard();
            // ContactScreensTest.settle is called so the failed refresh has finished before the
            // menu is read.
            ContactScreensTest.settle();
            assertEquals(LABELS, labels(dashboard.findViewById(R.id.dashboard_LY_Bottom_listView)));
        } finally {
            AppConstants.BASE_URL = server;
        }
        // Going offline afterwards shows that the stored menu itself survived, not just the rows
        // already on screen.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(LABELS, labels(dashboard().findViewById(R.id.dashboard_LY_Bottom_listView)));
    }

    @Test
    public void offlineWithoutACacheSaysAConnectionIsNeeded() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DashboardActivity dashboard = dashboard();
        // With no network and no cache, the menu gets no adapter at all.
        assertNull(((ListView) dashboard.findViewById(R.id.dashboard_LY_Bottom_listView)).getAdapter());
        assertEquals("The application requires working internet connection.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt)).getText().toString());
    }

    @Test
    public void theTopBarGoesHomeBackToSettingsAndToTheNutritionTracker() {
        PushNotificationPage screen = Robolectric.buildActivity(PushNotificationPage.class).setup().get();
        // Settings opens on top and leaves this screen running, while Home starts the dashboard
        // with CLEAR_TOP and finishes this screen.
        screen.findViewById(R.id.base_layout_my_setting_imageview).performClick();
        assertEquals(SettingActivity.class.getName(), next(screen));
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.base_layout_my_Home_imageview).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(PushNotificationPage.class).setup().get();
        screen.findViewById(R.id.base_layout_back_imageview).performClick();
        assertTrue(screen.isFinishing());

        DashboardActivity dashboard = dashboard();
        // On the dashboard the back button is gone, while the nutrition button still starts the
        // tracker.
        assertEquals(View.GONE, dashboard.findViewById(R.id.base_layout_back_imageview).getVisibility());
        dashboard.findViewById(R.id.base_layout_nutrition_imageview).performClick();
        assertEquals(NutritionTrackerHome.class.getName(), next(dashboard));
    }

    @Test
    public void okCallsTheClinicWithThePermissionAndAsksForItWithout() {
        DashboardActivity dashboard = dashboard();
        // With CALL_PHONE granted, confirming starts an ACTION_CALL whose tel: URI carries the
        // dialog's number with its dashes removed.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        dashboard.findViewById(R.id.daskboard_call_btn).performClick();
        assertEquals("Call 555-010-0123 ?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_txt)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
        Intent call = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100123", call.getDataString());

        // With the permission denied, the same confirmation requests CALL_PHONE instead, and the
        // next started Intent must not be a call.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        dashboard.findViewById(R.id.daskboard_call_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.invitation_dialog_yes_btn).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(dashboard).getNextStartedActivity().getAction()));
    }
}
