/*
 * Holds the item list of a tag flow layout and builds one view per item through getView.
 * notifyDataChanged tells the single registered listener to render again.
 */
package tagflow;

import android.view.View;

import com.hjq.ui.widget.FlowLayout;

import java.util.List;

/**
 * Adapter of a TagFlowLayout: one tag view per item; notifyDataChanged makes the layout render them again.
 */
public abstract class TagAdapter<T> {

    public List<T> datas;
    public OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    public int getCount() {
        // A null list gives zero items, so the layout asks for no views.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        // With no listener set, the change is simply ignored.
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
