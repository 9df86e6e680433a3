/*
 * Plain holder of one attribution entry's label, URL, priority and expiry time.
 */
package app.config;

public class AttributionConfig {
    public String label;
    public String url;
    public int priority;
    public long expiresAt;
}
