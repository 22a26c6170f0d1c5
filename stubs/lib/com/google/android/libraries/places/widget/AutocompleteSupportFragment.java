/*
 * Stand-in for the Google Places SDK autocomplete fragment (not served by any registry): a search
 * field (id places_autocomplete_search_input, from the app's resources) whose search action looks
 * the typed name up with the platform Geocoder and reports the first match as a Place, or an error
 * status when nothing matches.
 */
package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private final List<Place.Field> placeFields = new ArrayList<>();
    private PlaceSelectionListener listener;

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        placeFields.clear();
        placeFields.addAll(fields);
        return this;
    }

    public AutocompleteSupportFragment setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText input = new EditText(inflater.getContext());
        input.setId(getResources().getIdentifier("places_autocomplete_search_input", "id", requireContext().getPackageName()));
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((view, actionId, event) -> {
            search(view.getText().toString());
            return true;
        });
        // The field sits in a frame: a <fragment> tag gives its own id to the fragment's root view.
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(input);
        return root;
    }

    /** Looks the name up off the main thread and reports on it. */
    private void search(String query) {
        Geocoder geocoder = new Geocoder(requireContext());
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Address> found = null;
            try {
                found = geocoder.getFromLocationName(query, 1);
            } catch (Exception ignored) {
            }
            Address address = found == null || found.isEmpty() ? null : found.get(0);
            main.post(() -> {
                if (listener == null)
                    return;
                if (address == null || !address.hasLatitude()) {
                    listener.onError(new Status(CommonStatusCodes.ERROR, "No place matches " + query));
                } else {
                    String name = placeFields.contains(Place.Field.NAME) ? (address.getFeatureName() != null ? address.getFeatureName() : query) : null;
                    LatLng latLng = placeFields.contains(Place.Field.LAT_LNG) ? new LatLng(address.getLatitude(), address.getLongitude()) : null;
                    listener.onPlaceSelected(new Place(name, latLng));
                }
            });
        }).start();
    }
}
