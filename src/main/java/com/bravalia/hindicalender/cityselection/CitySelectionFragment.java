/*
 * Dialog listing every place in the raw places.json resource as "city, district", parsed with Gson
 * each time the view is created. A tap passes the chosen place to the listener twice, first whole
 * and then as district, taluk and city, and then closes the dialog. The listener comes only from
 * newInstance.
 */
package com.bravalia.hindicalender.cityselection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;

import com.bravalia.hindicalender.cityselection.data.GeoData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shubh.telugucalender.R;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import databinding.CitySelectionBinding;

/**
 * Lists the places in res/raw/places.json; picking one tells the listener and closes.
 */
public class CitySelectionFragment extends DialogFragment {

    public interface CitySelectionListener {
        void onCitySelected(GeoData geoData);

        void onDistrictSelected(String district, String taluk, String city);
    }

    private CitySelectionListener listener;

    public static CitySelectionFragment newInstance(CitySelectionListener listener) {
        CitySelectionFragment fragment = new CitySelectionFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CitySelectionBinding binding = CitySelectionBinding.inflate(inflater);
        // The TypeToken keeps the element type, so Gson builds GeoData objects instead of maps;
        // parsing runs on the thread that creates the view.
        List<GeoData> places = new Gson().fromJson(
                new InputStreamReader(getResources().openRawResource(R.raw.places), StandardCharsets.UTF_8),
                new TypeToken<List<GeoData>>() {}.getType());
        // Filled in the same order as places, so one list position indexes both.
        List<String> names = new ArrayList<>();
        for (GeoData place : places) {
            names.add(place.city + ", " + place.district);
        }
        binding.lstPlaces.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        binding.lstPlaces.setOnItemClickListener((parent, view, position, id) -> {
            GeoData place = places.get(position);
            // onCitySelected runs before onDistrictSelected, and both run before dismiss.
            listener.onCitySelected(place);
            listener.onDistrictSelected(place.district, place.taluk, place.city);
            dismiss();
        });
        return binding.getRoot();
    }
}
