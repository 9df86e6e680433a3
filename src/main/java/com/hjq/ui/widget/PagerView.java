/*
 * Shows channels as tabs over a ViewPager2 whose pages are ChannelFragment instances. setListData
 * rebuilds the fragments list, the titles list and the tabs together, keeping index i of each for
 * the same channel, then notifies the adapter created in bindFragment. Page selection, and
 * commodity changes inside the current channel, are forwarded to the PagerViewListener as a
 * channel name and a commodity. setWithdrawCallback must be called before bindFragment, which
 * reads the icon color from it. bindFragment must run before setListData, which uses the adapter.
 */
package com.hjq.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.bean.WithdrawItemBean;
import com.hjq.http.R;
import com.hjq.http.bean.ChannelsBean;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.fragment.ChannelFragment;
import com.hjq.ui.fragment.WithdrawFragment;
import com.hjq.ui.listener.PagerViewListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import strings.StringDecoder;

/**
 * 频道 Pager View Page View
 */
public class PagerView extends LinearLayout  {
    /**
     * Child fragment manager of the host fragment passed to bindFragment; the pager's pages live
     * in it.
     */
    public FragmentManager fragmentManager;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Pages and tab titles, kept parallel by setListData; the adapter and the page callback read
     * both by position.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public ArrayList<String> titles = new ArrayList<String>();
    public WithdrawFragment.StyleBuilder withdrawCallback;
    public Context context;
    public PagerViewListener listener;
    /**
     * Every item id handed out by getItemId; containsItem answers from this set.
     */
    public HashSet<Long> itemIds = new HashSet<Long>();
    /**
     * Name of the selected channel; commodity changes from other channels are ignored.
     */
    public String currentChannel;

    public PagerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PagerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // Inflates the layout into this view and binds the tab and pager views, so both are set
        // once construction ends.
        inflateLayout(context);
    }

    /**
     * Clears pages, titles and tabs together so their positions stay aligned before a rebuild.
     */
    public final void clearTabs() {
        fragments.clear();
        titles.clear();
        tabLayout.removeAllTabs();
    }

    public void bindViews() {
        tabLayout = findViewById(R.id.y55);
        viewPager = findViewById(R.id.y55Y5555);
    }

    public void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.Yyyy55y, this, true);
        bindViews();
    }

    public void setWithdrawCallback(WithdrawFragment.StyleBuilder withdrawCallback) {
        this.withdrawCallback = withdrawCallback;
    }

    /**
     * The adapter reads the live fragments list, so later changes show after notifyDataSetChanged.
     */
    public void bindFragment(Fragment fragment) {
        this.fragmentManager = fragment.getChildFragmentManager();
        FragmentStateAdapter adapter = new FragmentStateAdapter(fragmentManager, fragment.getLifecycle()) {
            @Override
            public boolean containsItem(long itemId) {
                return itemIds.contains(itemId);
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                // Ids come from each fragment's hashCode and are recorded, so FragmentStateAdapter
                // can tell through containsItem whether a saved fragment still belongs to the data
                // set.
                long itemId = fragments.get(position).hashCode();
                itemIds.add(itemId);
                return itemId;
            }
        };
        viewPager.setAdapter(adapter);
        // With autoRefresh false the mediator builds tabs only at attach, so later lists get their
        // tabs from setListData.
        new TabLayoutMediator(tabLayout, viewPager, false,
            new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    tab.setText(titles.get(position));
                }
            }
        ).attach();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Without a listener the selection is not tracked, and currentChannel keeps its
                // previous value.
                if (listener != null) {
                    // The cast holds because setListData adds only ChannelFragment pages.
                    ChannelFragment fr  = (ChannelFragment) fragments.get(position);
                    currentChannel = titles.get(position);
                    listener.initChannel(currentChannel);
                    listener.initCommodity(fr.getCommodities());
                }
            }
        });

        //change tab line color
        tabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(withdrawCallback.getIconColor()));
    }

    public void setListData(List<ChannelsBean> list) {
        clearTabs();
        // A null or empty list leaves no pages or tabs, yet the adapter is still notified below.
        if (list != null && list.size() > 0) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            int size = list.size();
            if (list.get(0) != null) {
                // The first entry's name becomes current even when that entry gets no tab for lack
                // of commodities.
                currentChannel = list.get(0).getName();
            }
            for (ChannelsBean item : list) {
                // Only channels with at least one commodity get a page and a tab, so tab positions
                // can differ from list positions.
                if (item.getCommoditys() != null && item.getCommoditys().size() > 0) {
                    ChannelFragment tab = ChannelFragment.newInstance(item.getName());
                    //商品切换
                    tab.setCommodityListener(new ChannelFragment.CommodityListener() {
                        @Override
                        public void onCommodityChanged(String name, WithdrawItemBean commodity) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            // Forwards the change only for the selected channel, with names
                            // compared without regard to case.
                            if (name.equalsIgnoreCase(currentChannel)) {
                                if (listener != null) {
                                    listener.initChannel(currentChannel);
                                    listener.initCommodity(commodity);
                                }
                            }
                        }
                    });
                    tab.setWithdrawCallback(withdrawCallback);
                    tab.setCommodities(item.getCommoditys());
                    fragments.add(tab);
                    titles.add(item.getName());
                    // A custom tab view with a remotely loaded icon is used only when the URL
                    // passes both string checks. Otherwise, or if the custom view is absent, the
                    // tab shows the local icon for the channel name.
                    if (!item.getIconUrl().equals("") && !item.getIconUrl().equals(StringDecoder.decode("", ""))) {
                        TabLayout.Tab tabItem = tabLayout.newTab();
                        tabItem.setCustomView(R.layout.YyyYyY);
                        View listView = tabItem.getCustomView();
                        if (listView != null) {
                            ImageView imageView = listView.findViewById(R.id.y55YyyYY);
                            // The local channel icon serves as both placeholder and error image,
                            // so a failed load still shows an icon.
                            Picasso.get().load(item.getIconUrl()).
                                    placeholder(WithdrawModel.INSTANCE.getLocalChannelIcon(item.getName())).
                                    error(WithdrawModel.INSTANCE.getLocalChannelIcon(item.getName())).
                                    into(imageView);
                            tabLayout.addTab(tabItem);
                        } else {
                            tabLayout.addTab(tabLayout.newTab().setIcon(WithdrawModel.INSTANCE.getLocalChannelIcon(item.getName())));
                        }
                    }else {
                        tabLayout.addTab(tabLayout.newTab().setIcon(WithdrawModel.INSTANCE.getLocalChannelIcon(item.getName())));
                    }

                }
            }
            // ViewPager2 rejects a limit of 0
            if (titles.size() > 0) {
                // Keeps every page created and retained while off screen.
                viewPager.setOffscreenPageLimit(titles.size());
            }
        }
        // Requires bindFragment to have run, since that is where the adapter is set.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setPagerViewListener(PagerViewListener listener) {
        this.listener = listener;
    }
}
