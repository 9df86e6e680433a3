package ads.mediation;

/** The LevelPlay lifecycle callbacks of a rewarded ad. */
public class RewardedLifecycleCallbacks extends LevelPlayLifecycleCallbacks {

    public RewardedLifecycleCallbacks(AdapterCallbacks state) {
        super(state::unregisterCallbacks);
    }
}
