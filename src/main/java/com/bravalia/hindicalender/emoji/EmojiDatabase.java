/*
 * Serves one Room database file, emoji.db, holding the emoji table, through a synchronized
 * singleton that is built lazily.
 */
package com.bravalia.hindicalender.emoji;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The month grid reads emojis on the main thread, so main-thread queries are allowed.
 */
@Database(entities = {EmojiBean.class}, version = 1, exportSchema = false)
public abstract class EmojiDatabase extends RoomDatabase {
    private static EmojiDatabase instance;

    public abstract EmojiDao emojiDao();

    public static synchronized EmojiDatabase getInstance(Context context) {
        // Built on first use and built again when a caller's application context differs from the
        // stored one; otherwise every caller gets the same instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = Room.databaseBuilder(context.getApplicationContext(), EmojiDatabase.class, "emoji.db")
                    .allowMainThreadQueries().build();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    // Set right after each build so that the next call can compare contexts.
    private Context context;
}
