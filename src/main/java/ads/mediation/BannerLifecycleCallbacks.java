package ads.mediation;

/** The LevelPlay lifecycle callbacks of a banner ad. */
public class BannerLifecycleCallbacks extends LevelPlayLifecycleCallbacks {

    public BannerLifecycleCallbacks(BannerAdState state) {
        super(state::unregisterCallbacks);
    }
}
