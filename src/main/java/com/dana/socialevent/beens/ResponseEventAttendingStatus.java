package com.dana.socialevent.beens;

/**
 * The server's answer to an attend request: the status it recorded.
 */
public class ResponseEventAttendingStatus {
    public String status;
}
