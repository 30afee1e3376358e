package com.bravalia.hindicalender.account.rest.user;

/**
 * The signed-in user as stored in preferences; userId is null when nobody is signed in.
 */
public class UserBeeen {
    public String userId;
    public String city;
    public Location location;
}
