/*
 * Plain holder for one tracked event: its id, name, timestamp and property map, all public and
 * mutable and set through the constructor.
 */
package app.config;

import java.util.Map;

public class Event {
    public long eventId;
    public String eventName;
    public long timestamp;
    public Map<String, Object> properties;

    public Event(long eventId, String eventName, long timestamp, Map<String, Object> properties) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.properties = properties;
    }
}
