package ads.mediation;

/** The LevelPlay lifecycle callbacks of a interstitial ad. */
public class InterstitialLifecycleCallbacks extends LevelPlayLifecycleCallbacks {

    public InterstitialLifecycleCallbacks(AdapterCallbacksHolder state) {
        super(state::unregisterCallbacks);
    }
}
