package com.bravalia.hindicalender.account.rest.user;

import java.util.List;

/**
 * A point as [longitude, latitude].
 */
public class Location {
    public List<Double> coordinates;
}
