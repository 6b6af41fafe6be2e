/*
 * Adds nothing to LongProgression, so all of its behavior comes from that class.
 */
package app.range;

public final class LongRange extends LongProgression {
}
