/*
 * A half-open interval of doubles that includes start but excludes endExclusive. The boxed
 * overrides required by OpenEndRange unbox and delegate to the primitive contains. equals and
 * hashCode treat every empty range as one value that hashes to -1.
 */
package app.range;

import h4.NonNull;
import h4.Nullable;

public final class OpenEndDoubleRange implements OpenEndRange<Double> {

    public final double start;

    public final double endExclusive;

    public OpenEndDoubleRange(double start, double endExclusive) {
        this.start = start;
        this.endExclusive = endExclusive;
    }

    private boolean lessOrEqual(double a, double b) {
        return a <= b;
    }

    public boolean contains(double value) {
        // For 1.0..<2.0, the value 1.0 is inside and 2.0 is not. NaN is never inside.
        return value >= start && value < endExclusive;
    }

    @Override
    public boolean isEmpty() {
        // A range is empty when start equals endExclusive, so 1.0..<1.0 holds nothing. It is also
        // empty when either bound is NaN.
        return !(start < endExclusive);
    }

    @NonNull
    @Override
    public Double getEndExclusive() {
        return endExclusive;
    }

    @NonNull
    @Override
    public Double getStart() {
        return start;
    }

    @Override
    public boolean contains(Double value) {
        // A null argument throws a NullPointerException when it is unboxed.
        return contains(value.doubleValue());
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof OpenEndDoubleRange) {
            // Two empty ranges are equal whatever their bounds. Otherwise both bounds must match
            // by ==.
            return isEmpty() && ((OpenEndDoubleRange) other).isEmpty() ||
                    (start == ((OpenEndDoubleRange) other).start &&
                            endExclusive == ((OpenEndDoubleRange) other).endExclusive);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty())
            return -1;
        return 31 * Double.hashCode(start) + Double.hashCode(endExclusive);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints as start..<end, for example 1.0..<2.0.
        return start + "..<" + endExclusive;
    }
}
