package com.bravalia.hindicalender.questionaire.data;

import com.bravalia.hindicalender.account.rest.user.Location;

/**
 * The personal data kept in preferences as JSON: the chosen city and its point.
 */
public class PersonalDataClass {
    public String city;
    public Location location;
}
