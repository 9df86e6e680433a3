package app.config;

// Install attribution: keeps the campaign whose save event was tracked. No install-referrer service
// is to be had here, so attribution starts with nothing.
public class ReferrerManager {
    public static final ReferrerManager INSTANCE = new ReferrerManager();

    public CampaignInfo campaign;

    public void saveCampaign(CampaignInfo campaign) {
        this.campaign = campaign;
    }

    public void startAttribution() {
    }
}
