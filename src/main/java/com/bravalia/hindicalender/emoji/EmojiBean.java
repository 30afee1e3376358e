package com.bravalia.hindicalender.emoji;

import androidx.room.Entity;

/**
 * The emoji a user picked for one day; month is Calendar.MONTH (0 = January).
 */
@Entity(tableName = "emoji", primaryKeys = {"day", "month", "year"})
public class EmojiBean {
    public int day;
    public int month;
    public int year;
    public int emoji;
}
