/*
 * Adds nothing to IntProgression, so all of its behavior comes from that class.
 */
package app.range;

public final class IntRange extends IntProgression {
}
