/*
 * Declares an empty class that TrackerHolder instantiates once during static initialization.
 */
package app.ad.tracking;

public class EmptyHolder {
}
