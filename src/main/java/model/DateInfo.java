package model;

import java.util.List;

/**
 * A day's date ("yyyy-MM-dd") and its lunar month names: [purnimanta, amanta].
 */
public class DateInfo {
    private final String date;
    private final List<String> chandramasa;

    public DateInfo(String date, List<String> chandramasa) {
        this.date = date;
        this.chandramasa = chandramasa;
    }

    public String getDate() {
        return date;
    }

    public List<String> getChandramasa() {
        return chandramasa;
    }
}
