// Stand-in for Google Play services Tasks OnSuccessListener (an AAR, not to be had here).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
