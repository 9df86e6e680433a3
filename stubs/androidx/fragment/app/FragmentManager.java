// Stand-in for androidx.fragment FragmentManager (an AAR, not to be had here): keeps the fragments of
// an activity (or of a parent fragment), puts their views in their containers and moves them to the
// host's lifecycle state. Transactions run at once.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager {
    final FragmentActivity mActivity;
    final Fragment mParent;
    final List<Fragment> mAdded = new ArrayList<>();
    int mState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity) {
        mActivity = activity;
        mParent = null;
    }

    FragmentManager(Fragment parent) {
        mActivity = parent.mActivity;
        mParent = parent;
        mState = parent.mState;
    }

    FragmentActivity activity() {
        return mParent != null ? mParent.mActivity : mActivity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : mAdded) if (tag != null && tag.equals(f.mTag)) return f;
        return null;
    }

    public Fragment findFragmentById(int id) {
        // Searches in the order the fragments were added, so the earliest match wins. The library
        // searches the most recently added first.
        for (Fragment f : mAdded) if (f.mContainerId == id) return f;
        return null;
    }

    public boolean executePendingTransactions() {
        // Always false, because commits here run at once and nothing is ever pending.
        return false;
    }

    public boolean isDestroyed() {
        return mState < Fragment.INITIALIZING;
    }

    public boolean isStateSaved() {
        // Always false; the library returns true after the host's state has been saved.
        return false;
    }

    void add(Fragment f, int containerId, String tag) {
        // Adding a fragment that is already added is silently ignored here; the library throws
        // IllegalStateException.
        if (mAdded.contains(f)) return;
        f.mFragmentManager = this;
        f.mParentFragment = mParent;
        f.mContainerId = containerId;
        if (tag != null) f.mTag = tag;
        mAdded.add(f);
        moveToState(f, mState);
    }

    void remove(Fragment f) {
        if (!mAdded.remove(f)) return;
        moveToState(f, Fragment.INITIALIZING);
        f.mFragmentManager = null;
        f.mActivity = null;
    }

    void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) return;
        f.mHidden = hidden;
        if (f.mView != null) f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        f.onHiddenChanged(hidden);
    }

    /** Moves every fragment (and their children) to the host's new state. */
    void dispatchState(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mAdded)) moveToState(f, state);
    }

    void dispatchDestroy() {
        dispatchState(Fragment.INITIALIZING);
        mState = -1;
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) return null;
        View found = null;
        if (mParent != null && mParent.mView != null) found = mParent.mView.findViewById(f.mContainerId);
        if (found == null && activity() != null) found = activity().findViewById(f.mContainerId);
        return found instanceof ViewGroup ? (ViewGroup) found : null;
    }

    void moveToState(Fragment f, int target) {
        while (f.mState < target) {
            if (f.mState == Fragment.INITIALIZING) {
                f.mActivity = activity();
                f.performCreate();
                f.mState = Fragment.CREATED;
                f.performCreateView(findContainer(f));
                if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchState(Fragment.CREATED);
            } else if (f.mState == Fragment.CREATED) {
                f.performStart();
                f.mState = Fragment.STARTED;
                if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchState(Fragment.STARTED);
            } else {
                f.performResume();
                f.mState = Fragment.RESUMED;
                if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchState(Fragment.RESUMED);
            }
        }
        while (f.mState > target) {
            if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchState(f.mState - 1);
            if (f.mState == Fragment.RESUMED) {
                f.performPause();
                f.mState = Fragment.STARTED;
            } else if (f.mState == Fragment.STARTED) {
                f.performStop();
                f.mState = Fragment.CREATED;
            } else {
                if (f.mChildFragmentManager != null) f.mChildFragmentManager.dispatchDestroy();
                f.performDestroy();
                f.mState = Fragment.INITIALIZING;
            }
        }
    }
}
