/*
 * Declares an empty abstract class that can only be used through subclasses.
 */
package app.ad.core;

public abstract class BaseHolder {}
