/*
 * Holds the views of the explore-events screen, grouped into holder classes that follow its
 * sections: a header, two event sections, featured and upcoming lists, and a help button. Every
 * lookup happens once, in the constructor, from the given root. An id the layout lacks leaves that
 * field null instead of failing.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shubh.telugucalender.R;

public class FragmentExploreSocialEventsBinding extends BaseBinding {
    public final Header header;
    public final Section nearByEvents;
    public final Section popularEvents;
    public final Featured featured;
    public final Upcoming upcomingEvents;
    public final Help helpme;
    public final View ivBack;

    /**
     * There is no inflate method; the caller passes an already inflated root.
     */
    public FragmentExploreSocialEventsBinding(View root) {
        super(root);
        header = new Header(root);
        // Each Section searches only inside its own include, so the nearby and popular sections'
        // lstEvents, loader and other equal ids resolve to different views.
        nearByEvents = new Section(root.findViewById(R.id.nearByEvents));
        popularEvents = new Section(root.findViewById(R.id.popularEvents));
        // Header, Featured, Upcoming and Help search the whole root, so for each id the first
        // match in the tree is used.
        featured = new Featured(root);
        upcomingEvents = new Upcoming(root);
        helpme = new Help(root);
        ivBack = root.findViewById(R.id.ivBack);
    }

    public static class Header {
        public final TextView tvLocationName;
        public final View ivLocation;
        public final View llPlace;

        Header(View root) {
            tvLocationName = root.findViewById(R.id.tvLocationName);
            ivLocation = root.findViewById(R.id.ivLocation);
            llPlace = root.findViewById(R.id.llPlace);
        }
    }

    /** One included events_section layout. */
    public static class Section {
        public final RecyclerView lstEvents;
        public final TextView tvMessage;
        public final View loader;
        public final TextView tvReadMore;

        Section(View root) {
            lstEvents = root.findViewById(R.id.lstEvents);
            tvMessage = root.findViewById(R.id.tvMessage);
            loader = root.findViewById(R.id.loader);
            tvReadMore = root.findViewById(R.id.tvReadMore);
        }
    }

    public static class Featured {
        public final RecyclerView rvFeatured;
        public final View llEvents;

        Featured(View root) {
            rvFeatured = root.findViewById(R.id.rvFeatured);
            llEvents = root.findViewById(R.id.llEvents);
        }
    }

    public static class Upcoming {
        public final RecyclerView rvUpcomingEvents;
        public final View llUpcomingEvents;

        Upcoming(View root) {
            rvUpcomingEvents = root.findViewById(R.id.rvUpcomingEvents);
            llUpcomingEvents = root.findViewById(R.id.llUpcomingEvents);
        }
    }

    public static class Help {
        public final View ivWhatsapp;

        Help(View root) {
            ivWhatsapp = root.findViewById(R.id.ivWhatsapp);
        }
    }
}
