// Stand-in for material-components TabLayout (an AAR, not to be had here): a row of tabs (text, icon
// or a custom view), one selected at a time; a click selects a tab and tells the listeners. Tabs may
// come from TabItem children in the layout.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<BaseOnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;
    private int indicatorColor;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(strip, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // TabItem children of the layout become tabs
    private boolean addTabItem(View child) {
        if (!(child instanceof TabItem)) return false;
        Tab tab = newTab();
        // Only the text of a TabItem is taken here, unlike material TabLayout, which also takes
        // the item's icon and custom layout.
        if (((TabItem) child).text != null) tab.setText(((TabItem) child).text);
        addTab(tab);
        return true;
    }

    @Override
    public void addView(View child) {
        if (!addTabItem(child)) super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (!addTabItem(child)) super.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (!addTabItem(child)) super.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!addTabItem(child)) super.addView(child, index, params);
    }

    public interface BaseOnTabSelectedListener<T extends Tab> {
        void onTabSelected(T tab);

        void onTabUnselected(T tab);

        void onTabReselected(T tab);
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }

    public static class Tab {
        private TabLayout parent;
        private CharSequence text;
        private Drawable icon;
        private View customView;
        private Object tag;
        private int position = -1;
        private LinearLayout view;

        public Tab setText(CharSequence text) {
            this.text = text;
            update();
            return this;
        }

        public Tab setText(int resId) {
            return setText(parent.getResources().getText(resId));
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setIcon(int resId) {
            return setIcon(parent.getContext().getDrawable(resId));
        }

        public Tab setIcon(Drawable icon) {
            this.icon = icon;
            update();
            return this;
        }

        public Drawable getIcon() {
            return icon;
        }

        public Tab setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, view, false));
        }

        public Tab setCustomView(View view) {
            this.customView = view;
            update();
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            if (parent != null) parent.selectTab(this);
        }

        public boolean isSelected() {
            return parent != null && parent.selected == this;
        }

        private void update() {
            if (view == null) return;
            view.removeAllViews();
            if (customView != null) {
                if (customView.getParent() instanceof ViewGroup) ((ViewGroup) customView.getParent()).removeView(customView);
                view.addView(customView);
                return;
            }
            if (icon != null) {
                ImageView image = new ImageView(view.getContext());
                image.setImageDrawable(icon);
                view.addView(image);
            }
            if (text != null) {
                TextView label = new TextView(view.getContext());
                label.setText(text);
                label.setGravity(Gravity.CENTER);
                view.addView(label);
            }
        }
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new LinearLayout(getContext());
        tab.view.setOrientation(LinearLayout.VERTICAL);
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setOnClickListener(v -> selectTab(tab));
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTab(tab, tabs.size(), setSelected);
    }

    public void addTab(Tab tab, int position) {
        addTab(tab, position, tabs.isEmpty());
    }

    public void addTab(Tab tab, int position, boolean setSelected) {
        // Nothing checks that the tab came from this layout's newTab, unlike material TabLayout,
        // which throws IllegalArgumentException for a tab of another layout.
        tabs.add(position, tab);
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).position = i;
        tab.update();
        strip.addView(tab.view, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) selectTab(tab);
    }

    public void removeAllTabs() {
        for (Tab tab : tabs) tab.position = -1;
        tabs.clear();
        strip.removeAllViews();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    @SuppressWarnings("unchecked")
    public void selectTab(Tab tab) {
        Tab old = selected;
        if (old == tab) {
            // Here and in the two loops below, listeners are called in the order they were added,
            // unlike material TabLayout, which calls them from the last added back to the first.
            if (tab != null) for (BaseOnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        selected = tab;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        if (old != null) for (BaseOnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(old);
        if (tab != null) for (BaseOnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
    }

    public void addOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only stores the color, since nothing draws an indicator here, unlike material TabLayout,
     * which paints its selection indicator in it.
     */
    public void setSelectedTabIndicatorColor(int color) {
        indicatorColor = color;
    }

    public int getSelectedTabIndicatorColor() {
        return indicatorColor;
    }

    /** Moves the indicator only; the selected tab stays. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
    }
}
