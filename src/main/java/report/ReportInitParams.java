package report;

import app.config.Listener;

/**
 * Start settings of the app's event tracker (app.config.TrackerManager.settings), built by CoinManager.
 * The builder takes CoinManager's values; each getter gives what the tracker uses it for.
 */
public class ReportInitParams {
    private boolean debug;
    private boolean forceRefresh;
    // process the tracker runs in; null = the app's main process
    private String body;
    // base URL of the event report server
    private String placement;
    // base URL of the activation server (CoinManager's config domain)
    private String tag;
    // user id sent with each request (CoinManager's TK)
    private String userId;
    // told on activation; no caller sets one
    private Listener listener;

    public boolean isDebug() {
        return debug;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public String getBody() {
        return body;
    }

    public String getPlacement() {
        return placement;
    }

    public String getTag() {
        return tag;
    }

    public String getUserId() {
        return userId;
    }

    public Listener getListener() {
        return listener;
    }

    public static class AdRequestBuilder {
        private final ReportInitParams params = new ReportInitParams();

        public AdRequestBuilder withTitle(String userId) {
            params.userId = userId;
            return this;
        }

        public AdRequestBuilder withForceRefresh(boolean forceRefresh) {
            params.forceRefresh = forceRefresh;
            return this;
        }

        public AdRequestBuilder withBody(String configDomain) {
            params.tag = configDomain;
            return this;
        }

        public AdRequestBuilder withPlacement(String reportDomain) {
            params.placement = reportDomain;
            return this;
        }

        public AdRequestBuilder withDebug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public ReportInitParams build() {
            return params;
        }
    }
}
