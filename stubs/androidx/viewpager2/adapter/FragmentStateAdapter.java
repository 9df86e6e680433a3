// Stand-in for androidx.viewpager2 FragmentStateAdapter (an AAR, not to be had here): hands a
// ViewPager2 one fragment per page and tells it when the pages changed.
package androidx.viewpager2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Not a RecyclerView.Adapter, unlike the library's class. Listeners register a Runnable through
 * registerObserver instead of an adapter data observer.
 */
public abstract class FragmentStateAdapter {
    private final FragmentManager fragmentManager;
    private final Lifecycle lifecycle;
    private final List<Runnable> observers = new ArrayList<>();

    public FragmentStateAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager(), activity.getLifecycle());
    }

    public FragmentStateAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
    }

    public abstract Fragment createFragment(int position);

    public abstract int getItemCount();

    public long getItemId(int position) {
        return position;
    }

    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

    public final FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public final Lifecycle getLifecycle() {
        return lifecycle;
    }

    public final void notifyDataSetChanged() {
        for (Runnable observer : new ArrayList<>(observers)) observer.run();
    }

    /** The pager (and a TabLayoutMediator) listen here for notifyDataSetChanged. */
    public final void registerObserver(Runnable observer) {
        observers.add(observer);
    }

    public final void unregisterObserver(Runnable observer) {
        observers.remove(observer);
    }
}
