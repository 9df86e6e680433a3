/*
 * Declares an empty class with no fields, methods or declared constructors.
 */
package app.config;

public class Placeholder{
}
