package app.ad.core;

import android.view.ViewGroup;

/** Load callbacks of one ad unit; as a container of a shown native ad it may also give the view to show in. */
public interface AdLoadListener extends ContainerProvider {
    void onLoaded(String unitId);

    void onError(String unitId);

    @Override
    default ViewGroup getContainer() {
        return null;
    }

    default void onStart() {
    }
}
