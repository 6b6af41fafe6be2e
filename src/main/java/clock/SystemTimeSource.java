/*
 * Declares a final TimeSource subclass that adds no members of its own.
 */
package clock;

public final class SystemTimeSource extends TimeSource {}
