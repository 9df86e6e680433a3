/*
 * Feeds a fixed list of fragments to a ViewPager2 page by page. The page count and the fragment
 * for each position both come straight from that list.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 提现记录的分页适配器: 每页一个订单列表 Fragment
 */
public class WithdrawTemplateBinding extends FragmentStateAdapter {
    private final List<? extends Fragment> pages;

    public WithdrawTemplateBinding(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<? extends Fragment> pages) {
        super(fragmentManager, lifecycle);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance rather than a new fragment. A position outside 0 to
        // size-1 throws IndexOutOfBoundsException.
        return pages.get(position);
    }

    @Override
    public int getItemCount() {
        // The list is read at each call, so the count follows any change made to it after
        // construction.
        return pages.size();
    }
}
