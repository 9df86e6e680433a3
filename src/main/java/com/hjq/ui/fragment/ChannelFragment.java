/*
 * One page of a withdraw pager: shows the commodities of one named channel in a CommoditySelect
 * inside a ScrollView and reports the user's choice. The list is kept in the fragment, so
 * setCommodities may be called before or after the view exists; onViewCreated applies the
 * StyleBuilder, the selection block and the items. getCommodities answers with the widget's
 * selection when it can, else with a flagged or the first item.
 */
package com.hjq.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.bean.WithdrawItemBean;
import com.hjq.ui.widget.CommoditySelect;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道页: 一个提现渠道的商品列表 (PagerView 的一页)
 */
public class ChannelFragment extends Fragment {

    /**
     * 商品切换回调
     */
    public interface CommodityListener {
        void onCommodityChanged(String name, WithdrawItemBean commodity);
    }

    private String name;
    private CommodityListener commodityListener;
    private WithdrawFragment.StyleBuilder withdrawCallback;
    private final List<WithdrawItemBean> commodities = new ArrayList<>();
    private CommoditySelect commoditySelect;

    public static ChannelFragment newInstance(String name) {
        ChannelFragment fragment = new ChannelFragment();
        // The name is set on the field, not in fragment arguments, and is passed back with each
        // selection.
        fragment.name = name;
        return fragment;
    }

    public void setCommodityListener(CommodityListener commodityListener) {
        this.commodityListener = commodityListener;
    }

    public void setWithdrawCallback(WithdrawFragment.StyleBuilder withdrawCallback) {
        this.withdrawCallback = withdrawCallback;
    }

    public void setCommodities(List<WithdrawItemBean> list) {
        // A null list clears the page; the widget is updated only once it exists, otherwise
        // onViewCreated shows the items.
        commodities.clear();
        if (list != null) {
            commodities.addAll(list);
        }
        if (commoditySelect != null) {
            commoditySelect.setItems(commodities);
        }
    }

    /**
     * 当前选中的商品
     */
    public WithdrawItemBean getCommodities() {
        // Once the view exists and the list is not empty, the widget's selection wins. Before
        // that, example: [A, B selected] gives B, [A, B] with none selected gives A, and an empty
        // list gives null.
        if (commoditySelect != null && !commodities.isEmpty()) {
            return commoditySelect.getSelectBean();
        }
        for (WithdrawItemBean bean : commodities) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return commodities.isEmpty() ? null : commodities.get(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code: a full-width CommoditySelect inside a ScrollView.
        ScrollView scrollView = new ScrollView(inflater.getContext());
        commoditySelect = new CommoditySelect(inflater.getContext(), null);
        scrollView.addView(commoditySelect, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builder and selection block are set before setItems, so the items are laid out with
        // them.
        commoditySelect.applyBuilder(withdrawCallback);
        commoditySelect.applyBlock(bean -> {
            if (commodityListener != null) {
                commodityListener.onCommodityChanged(name, bean);
            }
            return null;
        });
        // Shows items that were given before the view existed.
        commoditySelect.setItems(commodities);
    }
}
