/*
 * Request body naming a user, an event and the attending status to record.
 */
package com.dana.socialevent.beens.socialEventResponse;

public class RequstBodyAttendingStatus {
    public String status;
    public String usersId;
    public String eventId;
}
