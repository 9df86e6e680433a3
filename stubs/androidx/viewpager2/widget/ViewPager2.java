// Stand-in for androidx.viewpager2 ViewPager2 (an AAR, not to be had here): shows one page of its
// FragmentStateAdapter at a time; every page's fragment is added (each in its own frame), the others
// are hidden. Swipes are not simulated: setCurrentItem turns the page and tells the callbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends FrameLayout here, while ViewPager2 extends ViewGroup and lays its pages out in an
 * internal RecyclerView.
 */
public class ViewPager2 extends FrameLayout {
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    private FragmentStateAdapter adapter;
    private final Runnable observer = this::syncPages;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final Map<Long, Fragment> fragments = new HashMap<>();
    private final Map<Long, FrameLayout> frames = new HashMap<>();
    private final List<Long> pageIds = new ArrayList<>();
    private int currentItem;
    private int offscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private boolean userInputEnabled = true;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerObserver(observer);
        syncPages();
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) {
            throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        }
        // The limit is only stored in this stub, because every page's fragment stays added. In
        // ViewPager2 the limit sets how many pages beside the current one are kept.
        offscreenPageLimit = limit;
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored here: the page switches at once and sends one onPageScrolled at
     * offset 0. onPageScrollStateChanged is never called, unlike ViewPager2, which reports scroll
     * state changes while it animates.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) return;
        item = Math.max(0, Math.min(item, count - 1));
        if (pageIds.isEmpty()) {
            currentItem = item;
            return;
        }
        if (item == currentItem && pageIds.size() == count) return;
        currentItem = item;
        showCurrent();
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageScrolled(item, 0f, 0);
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(item);
    }

    /** Brings the page fragments in line with the adapter (on setAdapter and notifyDataSetChanged). */
    private void syncPages() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        boolean wasEmpty = pageIds.isEmpty();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) ids.add(adapter.getItemId(i));
        for (Long id : new ArrayList<>(fragments.keySet())) {
            if (!ids.contains(id)) {
                Fragment f = fragments.remove(id);
                if (f.getFragmentManager() != null) f.getFragmentManager().beginTransaction().remove(f).commitNow();
                removeView(frames.remove(id));
            }
        }
        pageIds.clear();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            long id = ids.get(i);
            FrameLayout frame = frames.get(id);
            if (frame == null) {
                frame = new FrameLayout(getContext());
                frame.setId(View.generateViewId());
                frames.put(id, frame);
            }
            addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pageIds.add(id);
            if (!fragments.containsKey(id)) {
                Fragment f = adapter.createFragment(i);
                fragments.put(id, f);
                adapter.getFragmentManager().beginTransaction().add(frame.getId(), f, "f" + id).commitNow();
                View view = f.getView();
                if (view != null && view.getParent() == null) frame.addView(view);
            }
        }
        if (count == 0) {
            currentItem = 0;
            return;
        }
        if (currentItem >= count) currentItem = count - 1;
        showCurrent();
        if (wasEmpty) {
            for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(currentItem);
        }
    }

    private void showCurrent() {
        for (int i = 0; i < pageIds.size(); i++) {
            frames.get(pageIds.get(i)).setVisibility(i == currentItem ? VISIBLE : GONE);
        }
    }
}
