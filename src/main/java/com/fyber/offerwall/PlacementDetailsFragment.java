/*
 * Builds a plain text view for the placement named in the fragment arguments. It shows the name,
 * then one "name (id)" line per variant, on a light background.
 */
package com.fyber.offerwall;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A placement with several ad unit variants: its name and the variants.
 */
public final class PlacementDetailsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The name comes from the PLACEMENT_NAME argument. An unknown name gives a null placement,
        // and the view then shows empty text.
        TestSuitePlacement placement = PlacementLookup.find(getArguments().getString("PLACEMENT_NAME"));
        TextView view = new TextView(inflater.getContext());
        StringBuilder text = new StringBuilder(placement != null ? placement.name : "");
        if (placement != null) {
            for (AdUnitConfig variant : placement.variants) {
                // A variant named Video with id 42 adds the line "Video (42)".
                text.append("\n").append(variant.name).append(" (").append(variant.id).append(")");
            }
        }
        view.setText(text);
        ViewDecorator.decorate(view, false);
        return view;
    }
}
