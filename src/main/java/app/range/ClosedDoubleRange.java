/*
 * A closed interval of doubles in which both bounds count as inside. The boxed overrides required
 * by ClosedRange unbox their arguments and delegate to the primitive methods. Every empty range,
 * meaning start above end or either bound NaN, equals every other empty range and hashes to -1.
 */
package app.range;

import h4.NonNull;
import h4.Nullable;

public final class ClosedDoubleRange implements ClosedRange<Double> {

    public final double start;

    public final double endInclusive;

    public ClosedDoubleRange(double start, double endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public boolean lessOrEqual(double a, double b) {
        return a <= b;
    }

    public boolean contains(double value) {
        // Both comparisons are false for NaN, so contains(NaN) is false. For 1.0..2.0, the value
        // 2.0 is inside and 2.000001 is not.
        return value >= start && value <= endInclusive;
    }

    @NonNull
    @Override
    public Double getEndInclusive() {
        return endInclusive;
    }

    @NonNull
    @Override
    public Double getStart() {
        return start;
    }

    @Override
    public boolean contains(Double value) {
        // Unboxing a null argument throws a NullPointerException.
        return contains(value.doubleValue());
    }

    @Override
    public boolean lessThanOrEquals(Double a, Double b) {
        return lessOrEqual(a, b);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof ClosedDoubleRange) {
            // && binds tighter than ||, so this is true when both ranges are empty or when both
            // bounds match by ==.
            return isEmpty() && ((ClosedDoubleRange) other).isEmpty() ||
                    (start == ((ClosedDoubleRange) other).start &&
                            endInclusive == ((ClosedDoubleRange) other).endInclusive);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every empty range returns the same hash, which keeps hashCode consistent with equals
        // treating all empty ranges as equal.
        if (isEmpty())
            return -1;
        return 31 * Double.hashCode(start) + Double.hashCode(endInclusive);
    }

    @Override
    public boolean isEmpty() {
        return !(start <= endInclusive);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints as start..end, for example 1.0..2.0.
        return start + ".." + endInclusive;
    }
}
