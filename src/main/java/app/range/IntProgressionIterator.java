/*
 * Iterates ints from first toward last in steps of step, ending with last itself. nextInt stops
 * only when next equals finalElement exactly, so last must be first plus a whole number of steps.
 * For first 1, last 7 and step 3, it yields 1, 4 and 7.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {

    public final int finalElement;
    public boolean hasNext;
    public final int step;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // With a positive step and first above last, or a non-positive step and first below last,
        // nothing is yielded.
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = hasNext ? first : finalElement;
    }

    public final int getStep() {
        return step;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int nextInt() {
        int value = next;
        // step is not added after the final value, so a last of Integer.MAX_VALUE does not
        // overflow.
        if (value == finalElement) {
            if (!hasNext) throw new NoSuchElementException();
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }
}
