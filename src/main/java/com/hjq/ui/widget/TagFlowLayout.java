/*
 * Fills the flow layout from a TagAdapter, wrapping each adapter view in a TagView container that
 * becomes the direct child. setAdapter registers this layout for data changes and renders at once.
 * Each data change removes every child and builds them all again from the adapter. Saved state
 * wraps the parent's state in a Bundle, and restoring unwraps it.
 */
package com.hjq.ui.widget;

import tagflow.TagAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import strings.StringDecoder;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
	public TagAdapter adapter;
	/**
	 * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
	 */
	public static final String SUPER_STATE_KEY = StringDecoder.decode("", "");
	public static final String STATE_EXTRA_KEY = StringDecoder.decode("", "");

	public TagFlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating in order to round; e.g. 5 dp at density 2.75 gives 13.75 +
		// 0.5 = 14.25, so 14 px.
		return (int)(dp * scale + 0.5F);
	}

	@Override
	public void onDataChanged() {
        renderTags();
    }

	/**
	 * Requires an adapter; children are rebuilt from scratch, so any state held by the old tag
	 * views is lost.
	 */
	public final void renderTags() {
        this.removeAllViews();
        TagAdapter adapter = this.adapter;

        for(int i = 0; i < adapter.getCount(); ++i) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            FrameLayout layout = new TagView(this.getContext());
            // Lets the tag view show the pressed or selected state of its wrapper.
            tagView.setDuplicateParentStateEnabled(true);
            // The adapter view's own params move to the wrapper, which FlowLayout measures;
            // FlowLayout casts them to MarginLayoutParams, so they must be margin params. The
            // default is wrap content with 5 dp on every side.
            if (tagView.getLayoutParams() != null) {
				layout.setLayoutParams(tagView.getLayoutParams());
            } else {
				ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-2, -2);
				lp.setMargins(dpToPx(this.getContext(), 5.0F), dpToPx(this.getContext(), 5.0F), dpToPx(this.getContext(), 5.0F), dpToPx(this.getContext(), 5.0F));
				layout.setLayoutParams(lp);
            }

            // The tag fills its wrapper, since -1 is MATCH_PARENT.
            ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(-1, -1);
			tagView.setLayoutParams(lp1);
			layout.addView(tagView);
            this.addView(layout);
            // A non-clickable tag leaves touches to its wrapper.
            tagView.setClickable(false);
        }
    }

	public TagAdapter getAdapter() {
        return this.adapter;
    }

	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cCount = this.getChildCount();

		for(int i = 0; i < cCount; ++i) {
			// Every child is cast to TagView, so only wrappers added by renderTags may be
			// children.
			TagView tagView = (TagView)this.getChildAt(i);
            if (tagView.getVisibility() != 8) {
                TagView tagViewContainer = tagView;
                if (tagViewContainer.getTagView() == null) {
                    continue;
                }

				if (tagView.getVisibility() == 8) {
					tagViewContainer.setVisibility(8);
                }
            }
        }

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

	@Override
    public void onRestoreInstanceState(Parcelable state) {
		// Only a Bundle is unwrapped; any other state passes to the parent unchanged.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle)state;
            super.onRestoreInstanceState(bundle.getParcelable(SUPER_STATE_KEY));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

	@Override
	public Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState());
		// The extra entry is written but never read on restore.
		bundle.putString(STATE_EXTRA_KEY, "");
		return bundle;
	}

	public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Registers for data changes before the first render, so later adapter notifications
        // re-render through onDataChanged.
        adapter.setOnDataChangedListener(this);
        this.renderTags();
    }
}
