/*
 * Holds nine collaborators of the in-app message display as final public fields, set once by the
 * constructor; it has no behaviour, so users read the fields directly.
 */
package app.ads.factory;

import android.app.Application;

import java.util.Map;

import display.AdCache;
import display.AdProvider;
import display.AdSettings;
import display.ImageLoader;

import app.ads.RemoteConfig;

import inject.Provider;

import messaging.StringDecoder;

/** The in-app message display, built by AdManagerFactory from its parts. */
public class InAppMessageDisplay {
    /**
     * The field names don't follow the types: config holds the StringDecoder, settings the
     * ImageLoader, data the RemoteConfig, tracker the AdSettings.
     */
    public final StringDecoder config;
    public final Map<String, Provider<AdProvider>> adsMap;
    public final ImageLoader settings;
    /**
     * The two caches share a type, so the constructor's argument order alone decides which one is
     * firstCache and which is secondCache.
     */
    public final AdCache firstCache;
    public final AdCache secondCache;
    public final RemoteConfig data;
    public final Application application;
    public final AdSettings tracker;
    public final com.google.firebase.inappmessaging.display.internal.YyyY55y_2 display;

    /**
     * Each argument is stored as given, with no null checks or copies, so adsMap stays the
     * caller's own map and later changes to it show through here.
     */
    public InAppMessageDisplay(StringDecoder config, Map<String, Provider<AdProvider>> adsMap, ImageLoader settings,
                               AdCache firstCache, AdCache secondCache, RemoteConfig data, Application application,
                               AdSettings tracker, com.google.firebase.inappmessaging.display.internal.YyyY55y_2 display) {
        this.config = config;
        this.adsMap = adsMap;
        this.settings = settings;
        this.firstCache = firstCache;
        this.secondCache = secondCache;
        this.data = data;
        this.application = application;
        this.tracker = tracker;
        this.display = display;
    }
}
