package app.config;

// Campaign state of this install. No campaign server is named in the app, so a retry only counts
// and the stored campaign record is kept as it is.
public class SessionState {
    public static final SessionState INSTANCE = new SessionState();

    public int retryCount;
    public CampaignInfo.Stored stored;

    public void scheduleRetry(boolean immediate) {
        retryCount++;
    }

    public void applyConfig(CampaignInfo.Stored stored) {
        this.stored = stored;
    }
}
