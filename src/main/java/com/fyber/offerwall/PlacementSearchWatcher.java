/*
 * Forwards each finished edit of the search field to the placement filter, which delivers its
 * matches to the given callback.
 */
package com.fyber.offerwall;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Filters the placement list as the search text changes.
 */
public final class PlacementSearchWatcher implements TextWatcher {
    public final EditText searchView;
    public final PlacementFilter filter;
    public final ListFilterCallback callback;

    public PlacementSearchWatcher(EditText searchView, PlacementFilter filter, ListFilterCallback callback) {
        this.searchView = searchView;
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only this hook acts, once per edit, with the field's full current text. Rapid edits each
     * call filter, which drops the older queries still waiting in its queue.
     */
    @Override
    public void afterTextChanged(Editable s) {
        filter.filter(s.toString(), callback);
    }
}
