// Stand-in for Google Play services Tasks OnCompleteListener (an AAR, not to be had here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
