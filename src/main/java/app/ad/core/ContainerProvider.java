/*
 * Defines one method through which implementers supply an Android ViewGroup to hold views.
 */
package app.ad.core;

import android.view.ViewGroup;

public interface ContainerProvider {
    ViewGroup getContainer();
}
