package core;

import app.events.EventSender;

/** Holds the ad-info event sender, created on first use. */
public class EventSenderHolder {
    public Object instance;

    public Object create() {
        return new EventSender();
    }
}
