/*
 * A thin layer between the event screens and SocialEventRepository. Each loader names an endpoint
 * kind ("nearby", "featured", "popular", "upcoming") and hands over a request body together with
 * the caller's callback. Nearby and featured send plain maps built by point, and featured adds
 * place fields. Popular sends the typed request object. Upcoming takes the user id from
 * Utils.getUserBeen. The chosen event goes into the shared EventCache, which EventDetailActivity
 * reads back.
 */
package explore.events;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.bravalia.hindicalender.Utilis.Utils;
import com.dana.socialevent.beens.RequestPopularEventsBeen;
import com.dana.socialevent.beens.socialEventResponse.RequstBodyAttendingStatus;
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;

import java.util.HashMap;
import java.util.Map;

import cache.EventCache;
import v3.SocialEventRepository;

public class SocialEventViewModel extends AndroidViewModel {
    private final SocialEventRepository repository;

    public SocialEventViewModel(Application application) {
        super(application);
        repository = new SocialEventRepository(application);
    }

    public void loadNearby(SocialEventRepository.EventsCallback callback, boolean nearBy, double lat, double lng,
                           double distance, String date, String search, String userId) {
        repository.loadEvents("nearby", point(nearBy, lat, lng, distance, date, search, userId), callback);
    }

    public void loadFeatured(SocialEventRepository.EventsCallback callback, boolean nearBy, double lat, double lng,
                             double distance, String date, String search, String userId, String city, String taluk,
                             String district) {
        Map<String, Object> body = point(nearBy, lat, lng, distance, date, search, userId);
        // Featured reuses the point fields and adds city, taluk and district; a HashMap keeps null
        // values as they are.
        body.put("city", city);
        body.put("taluk", taluk);
        body.put("district", district);
        repository.loadEvents("featured", body, callback);
    }

    public void loadPopular(SocialEventRepository.EventsCallback callback, boolean nearBy, RequestPopularEventsBeen request) {
        // The caller's request object is changed in place: its nearBy is overwritten before
        // sending.
        request.nearBy = nearBy;
        repository.loadEvents("popular", request, callback);
    }

    public void loadUpcoming(String dateFilter, SocialEventRepository.EventsCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("userId", Utils.getUserBeen().userId);
        body.put("dateFilter", dateFilter);
        repository.loadEvents("upcoming", body, callback);
    }

    public void attend(RequstBodyAttendingStatus body, SocialEventRepository.AttendingCallback callback) {
        repository.attend(body, callback);
    }

    public void saveSelectedEvent(SocialEventResponeBeen event) {
        EventCache.getInstance().saveSelectedEvent(event);
    }

    /**
     * Builds the shared body. Longitude goes under "long", the same key that
     * RequestPopularEventsBeen serializes, so both request styles name longitude alike.
     */
    private static Map<String, Object> point(boolean nearBy, double lat, double lng, double distance, String date,
                                             String search, String userId) {
        Map<String, Object> body = new HashMap<>();
        body.put("nearBy", nearBy);
        body.put("lat", lat);
        body.put("long", lng);
        body.put("distance", distance);
        body.put("date", date);
        body.put("search", search);
        body.put("userId", userId);
        return body;
    }
}
