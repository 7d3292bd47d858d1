package com.torteren.dream11predictions;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test data: the database that the Firebase stand-in reads, written by each test; and reading
 * back what the screens show.
 */
public class TestDatabase {

    /** Makes json, with ' for ", the database; null makes it a file that can't be read. */
    public static void write(String json) throws IOException {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        if (json == null) {
            file.delete();
        } else {
            Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("firebase.database.file", file.getPath());
    }

    /** Runs what the main thread has queued: the database's answers, dialogs, layout. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The text of the view with that id inside v, or "-" where it is hidden. */
    public static String text(View v, int id) {
        TextView view = (TextView) v.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    /** Each row that a list shows, as the texts of the views with these ids joined by "|". */
    public static List<String> rows(View list, int... ids) {
        RecyclerView view = (RecyclerView) list;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                texts.add(text(view.getChildAt(i), id));
            }
            rows.add(String.join("|", texts));
        }
        return rows;
    }
}
