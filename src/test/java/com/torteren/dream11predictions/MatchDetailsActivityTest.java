/*
 * Checks the match screen as a user reaches it. open writes a database with one match, starts
 * MainActivity, taps the first card and builds MatchDetailsActivity from the intent that tap
 * started, so the match travels by the same extra as in the app. The tall-screen qualifier lets
 * every list row be laid out as a child, since rows reads only attached children. The tests cover
 * the info tab, the toss link, the fantasy rows, sharing, a permission denial and the batsman
 * adapter on its own.
 */
package com.torteren.dream11predictions;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.DexterActivity;
import com.torteren.dream11predictions.adapter.BatsmanListAdapter;
import com.torteren.dream11predictions.model.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.torteren.dream11predictions.TestDatabase.idle;
import static com.torteren.dream11predictions.TestDatabase.rows;
import static com.torteren.dream11predictions.TestDatabase.text;
import static com.torteren.dream11predictions.TestDatabase.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class MatchDetailsActivityTest {
    /**
     * Five players covering positions 0, 1 and higher, all four types, two-word names and one
     * empty name. Both teamAList and fantacyList use them.
     */
    private static final String PLAYERS = "[{'name':'Ann Lee','position':0,'type':0},{'name':'Bo','position':1,'type':1},"
            + "{'name':'Cy Dee','position':5,'type':2},{'name':'Di','position':6,'type':3},{'name':'','position':7,'type':3}]";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the only match of the database from its card on the main screen. */
    private MatchDetailsActivity open(String toss, String adLink) throws Exception {
        // toss and adLink are spliced into the JSON as they are, and every ' becomes a quote, so
        // callers must pass text without quote characters.
        write("{'Matches':{'m':{'teamA':'India','teamB':'Nepal','dateTime':'1 Jan 10:00','live':false,'venue':'Eden',"
                + "'pitchReport':'Dry','toss':'" + toss + "','adLink':'" + adLink + "','teamAList':" + PLAYERS
                + ",'teamBList':[{'name':'Ed','position':3,'type':3}],'fantacyList':" + PLAYERS + "}}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((RecyclerView) main.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building from the captured intent, not a fresh one, carries the serialized match across.
        MatchDetailsActivity details = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup().get();
        idle();
        return details;
    }

    @Test
    public void infoShowsTheMatchAndBothSquads() throws Exception {
        MatchDetailsActivity details = open("India won the toss", "");
        View screen = details.getWindow().getDecorView();
        assertEquals("Eden|1 Jan 10:00|Dry|India won the toss", text(screen, R.id.venueTxt) + "|" + text(screen, R.id.dateTimeTxt)
                + "|" + text(screen, R.id.pitchReport) + "|" + text(screen, R.id.tossTxt));
        // Rows are numbered from 1, position 0 shows C and 1 shows VC, and a type mark appears
        // only for type 0. '-' means a hidden view, and the empty name still gets a row.
        assertEquals("[1. Ann Lee|C|W, 2. Bo|VC|-, 3. Cy Dee|-|-, 4. Di|-|-, 5. |-|-]",
                rows(details.findViewById(R.id.teamAList), R.id.playerName, R.id.playerPostion, R.id.playerType).toString());
        // The lone teamB player, at position 3 with type 3, gets no mark at all.
        assertEquals("[1. Ed|-|-]", rows(details.findViewById(R.id.teamBList), R.id.playerName, R.id.playerPostion, R.id.playerType).toString());
    }

    @Test
    public void tossLineOpensTheAdLinkAndHidesWhenEmpty() throws Exception {
        MatchDetailsActivity details = open("India won the toss", "https://example.com/ad");
        // Tapping the toss line must start an intent whose data is the ad link.
        details.findViewById(R.id.tossTxt).performClick();
        assertEquals("https://example.com/ad", shadowOf(details).getNextStartedActivity().getDataString());

        // An empty toss hides the line even when a link is present.
        details = open("", "https://example.com/ad");
        assertEquals(View.GONE, details.findViewById(R.id.tossTxt).getVisibility());
    }

    @Test
    public void fantasyTeamHasARowPerPlayerType() throws Exception {
        MatchDetailsActivity details = open("", "");
        // Names break at the space onto two lines, each type has its own list, and the C and VC
        // marks follow position, not type.
        assertEquals("[Ann\nLee|C]", rows(details.findViewById(R.id.keeper_list), R.id.player_name, R.id.player_type).toString());
        assertEquals("[Bo|VC]", rows(details.findViewById(R.id.batsman_list), R.id.player_name, R.id.player_type).toString());
        assertEquals("[Cy\nDee|-]", rows(details.findViewById(R.id.allrounder_list), R.id.player_name, R.id.player_type).toString());
        RecyclerView bowlers = (RecyclerView) details.findViewById(R.id.bowler_list);
        // The empty-named player shows '-', so its name view is hidden, and its icon is hidden
        // too.
        assertEquals("[Di|-, -|-]", rows(details.findViewById(R.id.bowler_list), R.id.player_name, R.id.player_type).toString());
        View icon = bowlers.getChildAt(0).findViewById(R.id.player_icon);
        assertEquals(R.drawable.icon_ball, shadowOf(icon.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, bowlers.getChildAt(1).findViewById(R.id.player_icon).getVisibility());
    }

    @Test
    public void shareWritesTheTeamPictureAndOpensAChooser() throws Exception {
        MatchDetailsActivity details = open("", "");
        // Granting storage up front lets the share go on without Dexter's request screen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.shareBtn).performClick();
        idle();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        // The receiving app must be allowed to read the picture's content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] jpeg = new byte[2];
        app.getContentResolver().openInputStream((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).read(jpeg);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the shared stream holds a JPEG.
        assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
    }

    @Test
    public void permanentDenialShowsTheSettingsMessage() throws Exception {
        MatchDetailsActivity details = open("", "");
        // Without a grant, the click starts Dexter's own activity to ask. The test builds that
        // activity from the intent and gives it a denial.
        details.findViewById(R.id.shareBtn).performClick();
        idle();
        Intent request = shadowOf(app).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(app.getString(R.string.settings_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batsmanListAdapterShowsEachName() throws Exception {
        // The same players through Gson, after the same quote swap TestDatabase makes.
        ArrayList<Team> team = new Gson().fromJson(PLAYERS.replace('\'', '"'), new TypeToken<ArrayList<Team>>() {}.getType());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter is driven by hand, one holder per item, so every row is bound without any
        // layout.
        BatsmanListAdapter adapter = new BatsmanListAdapter(activity, team);
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BatsmanListAdapter.MyViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            names.add(holder.player_name.getText().toString());
        }
        // Here the names come back whole on one line each, the empty one included.
        assertEquals("[Ann Lee, Bo, Cy Dee, Di, ]", names.toString());
    }
}
