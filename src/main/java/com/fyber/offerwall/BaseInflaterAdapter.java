/*
 * A list adapter that asks the subclass to create a row only when the list has no recycled view to
 * hand back, then binds the item at that position to whichever view it uses.
 */
package com.fyber.offerwall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter that inflates a row once and binds each item to it.
 */
public abstract class BaseInflaterAdapter extends BaseAdapter {
    public final LayoutInflater inflater;

    public BaseInflaterAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public abstract View createView(LayoutInflater layoutInflater, int position, ViewGroup container);

    public abstract void bindView(View view, Object item);

    public abstract Object getItemAt(int position);

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : createView(inflater, position, parent);
        // Binding runs for recycled rows too, so a reused view never keeps the previous item's
        // contents.
        bindView(view, getItemAt(position));
        return view;
    }
}
