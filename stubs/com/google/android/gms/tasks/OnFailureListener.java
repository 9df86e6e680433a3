// Stand-in for Google Play services Tasks OnFailureListener (an AAR, not to be had here).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
