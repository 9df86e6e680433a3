package com.google.android.gms.common;

// Stand-in for the Google Play services exception of the same name.
public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
