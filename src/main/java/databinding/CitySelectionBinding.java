/*
 * Binding for city_selection that exposes its list of places.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.shubh.telugucalender.R;

public class CitySelectionBinding extends BaseBinding {
    public final ListView lstPlaces;

    CitySelectionBinding(View root) {
        super(root);
        lstPlaces = root.findViewById(R.id.lstPlaces);
    }

    public static CitySelectionBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so no parent layout params apply and the caller must attach
        // the returned root.
        return new CitySelectionBinding(inflater.inflate(R.layout.city_selection, null, false));
    }
}
