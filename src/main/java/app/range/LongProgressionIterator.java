/*
 * Iterates longs from first toward last in steps of step, ending with last itself. nextLong stops
 * only when next equals finalElement exactly, so last must be first plus a whole number of steps.
 * For first 10, last 0 and step -5, it yields 10, 5 and 0.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {

    public final long finalElement;

    public boolean hasNext;

    public final long step;

    public long next;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.finalElement = last;
        // When the bounds run against the step's sign, nothing is yielded.
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = hasNext ? first : finalElement;
    }

    public final long getStep() {
        return step;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public long nextLong() {
        long value = next;
        // step is not added after the final value, so a last of Long.MAX_VALUE does not overflow.
        if (value == finalElement) {
            if (!hasNext) throw new NoSuchElementException();
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }
}
