/*
 * Pairs a primary request, which holds only its URL, with a fallback that holds only a host name;
 * all three classes are immutable holders with getters.
 */
package app.request;

// A request of the API client with its fallback host (DeviceUtils.getHost reads the host from them).
public class RequestWrapper {
    private final Request request;
    private final Fallback fallbackRequest;

    /**
     * Neither argument is checked, so either may be null and its getter then returns null.
     */
    public RequestWrapper(Request request, Fallback fallbackRequest) {
        this.request = request;
        this.fallbackRequest = fallbackRequest;
    }

    public Request getRequest() {
        return request;
    }

    public Fallback getFallbackRequest() {
        return fallbackRequest;
    }

    public static class Request {
        private final String url;

        public Request(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Fallback {
        private final String hostName;

        public Fallback(String hostName) {
            this.hostName = hostName;
        }

        public String getHostName() {
            return hostName;
        }
    }
}
