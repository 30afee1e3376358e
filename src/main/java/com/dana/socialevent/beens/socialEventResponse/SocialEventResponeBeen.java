/*
 * One social event as received: id, title, city, date and attendee count.
 */
package com.dana.socialevent.beens.socialEventResponse;

public class SocialEventResponeBeen {
    public String _id;
    public String title;
    public String city;
    public String date;
    public int attendees;
}
