/*
 * Checks the main screen end to end. Each test writes a JSON database through TestDatabase, builds
 * MainActivity, then idles the main looper so the database answers reach the list screens. The
 * list helper moves the pager to a tab and finds the RecyclerView of the fragment of the given
 * class, so tabs are addressed by the index order MainActivity uses. Rows are read back as the
 * '|'-joined texts of chosen views.
 */
package com.torteren.dream11predictions;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torteren.dream11predictions.fragment.HomeFragment;
import com.torteren.dream11predictions.fragment.LiveMatchFragment;
import com.torteren.dream11predictions.fragment.MatchListFragment;
import com.torteren.dream11predictions.model.Match;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.torteren.dream11predictions.TestDatabase.idle;
import static com.torteren.dream11predictions.TestDatabase.rows;
import static com.torteren.dream11predictions.TestDatabase.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The keys are written b, a, c, but DataSnapshot returns children sorted by key (a, b, c),
     * which gives the India, England, Kenya order expected below. Only key a is live.
     */
    private static final String MATCHES = "{'Matches':{"
            + "'b':{'teamA':'England','teamB':'Pakistan','dateTime':'2 Jan','live':false},"
            + "'a':{'teamA':'India','teamB':'Australia','dateTime':'1 Jan','live':true},"
            + "'c':{'teamA':'Kenya','teamB':'Nepal','dateTime':'3 Jan','live':false}}}";

    private MainActivity activity;

    private MainActivity start(String json) throws Exception {
        write(json);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this idle, the database's answers stay queued and the lists stay empty.
        idle();
        return activity;
    }

    /** Opens the tab of the given list screen and gives its match list. */
    private RecyclerView list(int tab, Class<? extends Fragment> screen) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(tab);
        // ViewPager keeps only neighbouring pages alive, so tabs 2 and 3 get their fragment only
        // after this switch, and idle lets that fragment lay out and load.
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (screen.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError(screen + " is not shown");
    }

    @Test
    public void homeListsEveryMatchUnderFourTabs() throws Exception {
        start(MATCHES);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Paid", tabs.getTabAt(3).getText().toString());
        RecyclerView home = list(0, HomeFragment.class);
        // Home shows all three matches in key order, live or not.
        assertEquals(Arrays.asList("India|Australia|1 Jan", "England|Pakistan|2 Jan", "Kenya|Nepal|3 Jan"),
                rows(home, R.id.teamA, R.id.teamB, R.id.dateTxt));
    }

    @Test
    public void liveListsOnlyLiveMatches() throws Exception {
        start(MATCHES);
        assertEquals(Arrays.asList("India"), rows(list(1, LiveMatchFragment.class), R.id.teamA));
    }

    @Test
    public void matchesListsTheOthersLastFirst() throws Exception {
        start(MATCHES);
        // Tab 2 holds the matches that are not live, in reverse key order: c before b, with a left
        // out.
        assertEquals(Arrays.asList("Kenya", "England"), rows(list(2, MatchListFragment.class), R.id.teamA));
    }

    @Test
    public void tappingACardOpensItsMatch() throws Exception {
        start(MATCHES);
        // Child 1 is the second home row, key b, so the extra must carry the England match.
        list(0, HomeFragment.class).getChildAt(1).findViewById(R.id.card_view).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("England", ((Match) details.getSerializableExtra("obj")).getTeamA());
    }

    @Test
    public void listsLeftBeforeTheirDataArrivesAreNotFilled() throws Exception {
        write(MATCHES);
        // Setup without idle leaves every database read queued, so no list has data yet.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<View> lists = new ArrayList<>();
        // Going to the last tab and back makes new views for the list screens, whose reads are
        // still on their way when the screen is left.
        for (int tab : new int[]{3, 0}) {
            ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(tab, false);
            for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
                View list = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.list);
                // A view seen at both stops is counted once, so lists holds distinct view objects.
                if (list != null && !lists.contains(list)) {
                    lists.add(list);
                }
            }
        }
        assertEquals(3, lists.size());
        // Destroying first and idling after delivers every queued read once the screens are gone,
        // and none of those reads may then put an adapter on its list.
        controller.destroy();
        idle();
        for (View list : lists) {
            assertNull(((RecyclerView) list).getAdapter());
        }
    }

    @Test
    public void unreadableDatabaseDismissesTheProgressDialogs() throws Exception {
        write(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No idle follows setup, but list idles after the switch, so the failed reads are
        // delivered here.
        list(2, MatchListFragment.class);
        // Two progress dialogs have been shown by now, and after the failed reads neither may
        // still be showing.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
