package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity player (not rebuilt): only the activity the game runs in, as DriftCore reads it.
 */
public class UnityPlayer {
    public static Activity currentActivity;
}
