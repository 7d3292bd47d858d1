package com.torteren.dream11predictions;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test data: the database that the Firebase stand-in reads, written by each test.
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
}
