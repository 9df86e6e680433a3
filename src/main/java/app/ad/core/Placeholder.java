/*
 * Declares an empty class with no fields or methods.
 */
package app.ad.core;

public class Placeholder {}
