/*
 * Checks the splash screen's start-up path. It reads the version entry from the database, opens
 * the main screen and finishes when the code equals the app's, and asks for an update when it
 * differs. It stays put when there is no entry and offers a reload while offline. Each test writes
 * the database first, then start builds the splash and idles so the read completes, and dialogs
 * are found by their title.
 */
package com.torteren.dream11predictions;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static com.torteren.dream11predictions.TestDatabase.idle;
import static com.torteren.dream11predictions.TestDatabase.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    private static void assertStarted(SplashActivity splash, Class<?> activity) {
        // getNextStartedActivity removes the oldest recorded intent, so each call sees the next
        // one.
        assertEquals(activity.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static AlertDialog latestDialog(String title) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void equalVersionCodeOpensMainAndFinishes() throws Exception {
        write("{'Version':[{'versionCode':'1'}]}");
        SplashActivity splash = start();
        assertStarted(splash, MainActivity.class);
        // The splash finishes once main is open, so it is left off the back stack.
        assertTrue(splash.isFinishing());
        // At least one event reaches the Analytics log tag on this path.
        assertFalse(ShadowLog.getLogsForTag("Analytics").isEmpty());
    }

    @Test
    public void differentVersionCodeAsksForUpdate() throws Exception {
        write("{'Version':[{'versionCode':'2'}]}");
        SplashActivity splash = start();
        latestDialog("Update App").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent market = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // With activity checks off, the market intent is recorded even though no app handles it.
        assertEquals("market://details?id=com.torteren.dream11predictions", market.getDataString());
        // The update path does not finish the splash.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void updateWithNoStoreAppOpensTheListingInABrowser() throws Exception {
        write("{'Version':[{'versionCode':'2'}]}");
        String listing = "https://play.google.com/store/apps/details?id=com.torteren.dream11predictions";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(listing)), browser);
        // Only the web listing resolves, and checkActivities makes an intent that cannot be
        // resolved fail to start, so the web listing is what gets opened.
        shadowOf(app).checkActivities(true);
        SplashActivity splash = start();
        latestDialog("Update App").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(listing, shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void cancelChecksTheVersionAgain() throws Exception {
        write("{'Version':[{'versionCode':'2'}]}");
        SplashActivity splash = start();
        AlertDialog update = latestDialog("Update App");
        // The database changes while the dialog is up, so cancel must read it again and now finds
        // the matching code.
        write("{'Version':[{'versionCode':'1'}]}");
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertStarted(splash, MainActivity.class);
    }

    @Test
    public void noVersionEntryStaysOnTheSplash() throws Exception {
        write("{'Version':[]}");
        SplashActivity splash = start();
        // An empty version array leads to no navigation and no dialog.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void offlineShowsNetworkProblemAndReloadGoesOnOnceOnline() throws Exception {
        write("{'Version':[{'versionCode':'1'}]}");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Utils.isOnline reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = start();
        AlertDialog offline = latestDialog("Network problem");
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A reload while still offline shows a new dialog, not the same one again.
        assertNotSame(offline, latestDialog("Network problem"));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Once a connected Wi-Fi network is set, reload gets through and the version check carries
        // on.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        latestDialog("Network problem").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertStarted(splash, MainActivity.class);
    }
}
