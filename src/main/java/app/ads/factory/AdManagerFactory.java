/*
 * Builds InAppMessageDisplay objects for an injection container. The constructor stores one
 * Provider per dependency. get() pulls one value from each provider and passes them to
 * newAdManager, which calls the InAppMessageDisplay constructor. create is a static alternative to
 * the constructor, and newAdManager can be called directly when the dependencies are already at
 * hand. Nothing is cached here, so whether repeated get() calls share dependencies is decided by
 * the providers supplied.
 */
package app.ads.factory;

import android.app.Application;

import java.util.Map;

import display.AdCache;
import display.AdProvider;
import display.AdSettings;
import display.ImageLoader;
import app.ads.RemoteConfig;

import messaging.StringDecoder;

import inject.Provider;

/**
 * Implements Provider so the container can use it like any other source of the display. The fields
 * below are read only inside get().
 */
public final class AdManagerFactory implements Provider<InAppMessageDisplay> {
  public final Provider<StringDecoder> configProvider;

  /**
   * The map is passed through as a whole, so the inner AdProvider providers are not invoked here.
   */
  public final Provider<Map<String, Provider<AdProvider>>> adsMapProvider;

  public final Provider<ImageLoader> settingsProvider;

  public final Provider<AdCache> firstCacheProvider;

  /**
   * Has the same type as firstCacheProvider. Only argument position tells the two caches apart.
   */
  public final Provider<AdCache> secondCacheProvider;

  public final Provider<RemoteConfig> dataProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AdSettings> trackerProvider;

  public final Provider<com.google.firebase.inappmessaging.display.internal.YyyY55y_2> displayProvider;

  public AdManagerFactory(Provider<StringDecoder> configProvider,
      Provider<Map<String, Provider<AdProvider>>> adsMapProvider,
      Provider<ImageLoader> settingsProvider, Provider<AdCache> firstCacheProvider,
      Provider<AdCache> secondCacheProvider, Provider<RemoteConfig> dataProvider,
      Provider<Application> applicationProvider, Provider<AdSettings> trackerProvider,
      Provider<com.google.firebase.inappmessaging.display.internal.YyyY55y_2> displayProvider) {
    this.configProvider = configProvider;
    this.adsMapProvider = adsMapProvider;
    this.settingsProvider = settingsProvider;
    this.firstCacheProvider = firstCacheProvider;
    this.secondCacheProvider = secondCacheProvider;
    this.dataProvider = dataProvider;
    this.applicationProvider = applicationProvider;
    this.trackerProvider = trackerProvider;
    this.displayProvider = displayProvider;
  }

  public static AdManagerFactory create(Provider<StringDecoder> configProvider,
                                        Provider<Map<String, Provider<AdProvider>>> adsMapProvider,
                                        Provider<ImageLoader> settingsProvider, Provider<AdCache> firstCacheProvider,
                                        Provider<AdCache> secondCacheProvider, Provider<RemoteConfig> dataProvider,
                                        Provider<Application> applicationProvider, Provider<AdSettings> trackerProvider,
                                        Provider<com.google.firebase.inappmessaging.display.internal.YyyY55y_2> displayProvider) {
    return new AdManagerFactory(configProvider, adsMapProvider, settingsProvider, firstCacheProvider, secondCacheProvider, dataProvider, applicationProvider, trackerProvider, displayProvider);
  }

  public static InAppMessageDisplay newAdManager(StringDecoder config,
                                       Map<String, Provider<AdProvider>> adsMap, ImageLoader settings,
                                       AdCache firstCache, AdCache secondCache, RemoteConfig data,
                                       Application application, AdSettings tracker,
                                       com.google.firebase.inappmessaging.display.internal.YyyY55y_2 display) {
    // Argument order must match the InAppMessageDisplay constructor exactly. The two AdCache
    // parameters share a type, so swapping them would still compile but would hand the caches over
    // the wrong way round.
    return new InAppMessageDisplay(config, adsMap, settings, firstCache, secondCache, data, application, tracker, display);
  }

  @Override
  public InAppMessageDisplay get() {
    // Each provider's get() is called once per call, left to right in parameter order. If one
    // throws, the later providers are not called and no display is created.
    return newAdManager(configProvider.get(), adsMapProvider.get(), settingsProvider.get(), firstCacheProvider.get(), secondCacheProvider.get(), dataProvider.get(), applicationProvider.get(), trackerProvider.get(), displayProvider.get());
  }
}
