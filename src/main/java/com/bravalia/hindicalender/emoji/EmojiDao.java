/*
 * Room access for per-day emojis. saveEntry builds a bean and inserts it, replacing any row with
 * the same day, month and year key, and getEmojis returns all rows of one month.
 */
package com.bravalia.hindicalender.emoji;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class EmojiDao {
    /**
     * A day keeps one emoji: a new one replaces the old.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(EmojiBean emojiBean);

    @Query("SELECT * FROM emoji WHERE month = :month AND year = :year")
    public abstract List<EmojiBean> getEmojis(int month, int year);

    /**
     * Argument order is day, month, emoji, year.
     */
    public void saveEntry(int day, int month, int emoji, int year) {
        EmojiBean bean = new EmojiBean();
        bean.day = day;
        bean.month = month;
        bean.emoji = emoji;
        bean.year = year;
        insert(bean);
    }
}
