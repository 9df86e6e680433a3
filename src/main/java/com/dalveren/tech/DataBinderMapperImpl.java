/*
 * Supplies the data-binding framework with a mapper that hands work to two dependent mappers and
 * resolves binding ids and layout tags through static tables. Both getDataBinder overloads check
 * the layout id against a private lookup and throw if a registered layout's view has no tag. In
 * every other case they return null, so this mapper itself never produces a binding.
 */
package com.dalveren.tech;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import strings.StringDecoder;

/**
 * 默认的数据绑定映射处理
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity two matches the two mappers added below; the framework consults these dependencies
    // for layouts this mapper does not bind.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixdazo.app.ads.adsmodule.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String localizedName = null;
    // An id with no entry yields null from SparseArray.get, and that null is returned as is.
    localizedName = BrIdNames.brIdStrings.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // 已登记的布局但视图没有标签时抛出异常
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Nothing is put into the lookup within this class, so get returns its default 0 and this
    // branch is skipped.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode("", ""));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // A null tag and an unknown tag both return 0, the value the framework treats as no layout.
    Integer layoutId = LayoutIdMap.layoutIds.get(tag);
    return layoutId != null ? layoutId.intValue() : 0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return early, so views[0] below cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // 已登记的布局但首个视图没有标签时抛出异常
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode("", ""));
      }
    }
    return null;
  }

  public static class BrIdNames {
    public static final SparseArray<String> brIdStrings = new SparseArray<>(1);
    static {
      brIdStrings.put(0, StringDecoder.decode("", ""));
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }
}
