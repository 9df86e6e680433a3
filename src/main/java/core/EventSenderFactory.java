/*
 * Exposes one shared EventSenderHolder as a public static constant.
 */
package core;

public class EventSenderFactory {
    public static final EventSenderHolder holder = new EventSenderHolder();
}
