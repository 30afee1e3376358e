/*
 * A plain EventListingAdapter for featured events that adapts the item click to
 * FeaturedEventListCallBack, always with a null status because this list has no status buttons.
 */
package featured;

import com.bravalia.hindicalender.account.profile.EventListingAdapter;
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;

import java.util.List;

public class FeaturedEventListingAdapter extends EventListingAdapter {

    public interface FeaturedEventListCallBack {
        void onEventClick(SocialEventResponeBeen event, String status);
    }

    public FeaturedEventListingAdapter(List<SocialEventResponeBeen> items, FeaturedEventListCallBack callBack) {
        super(items, event -> callBack.onEventClick(event, null));
    }
}
