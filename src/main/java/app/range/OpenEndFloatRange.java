/*
 * A half-open interval of floats that includes start but excludes endExclusive. The boxed
 * overrides required by OpenEndRange unbox and delegate to the primitive contains. equals and
 * hashCode treat every empty range as one value that hashes to -1.
 */
package app.range;

import h4.NonNull;
import h4.Nullable;

public final class OpenEndFloatRange implements OpenEndRange<Float> {

    public final float start;

    public final float endExclusive;

    public OpenEndFloatRange(float start, float endExclusive) {
        this.start = start;
        this.endExclusive = endExclusive;
    }

    private boolean lessOrEqual(float a, float b) {
        return a <= b;
    }

    public boolean contains(float value) {
        // For 0.5..<1.5, the value 0.5 is inside and 1.5 is not. NaN is never inside.
        return value >= start && value < endExclusive;
    }

    @Override
    public boolean isEmpty() {
        // A range is empty when start equals endExclusive, so 2.0..<2.0 holds nothing. It is also
        // empty when either bound is NaN.
        return !(start < endExclusive);
    }

    @NonNull
    @Override
    public Float getEndExclusive() {
        return endExclusive;
    }

    @NonNull
    @Override
    public Float getStart() {
        return start;
    }

    @Override
    public boolean contains(Float value) {
        // A null argument throws a NullPointerException when it is unboxed.
        return contains(value.floatValue());
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof OpenEndFloatRange) {
            // Two empty ranges are equal whatever their bounds. Otherwise both bounds must match
            // by ==.
            return isEmpty() && ((OpenEndFloatRange) other).isEmpty() ||
                    (start == ((OpenEndFloatRange) other).start &&
                            endExclusive == ((OpenEndFloatRange) other).endExclusive);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty())
            return -1;
        // floatToIntBits gives one bit pattern for every NaN. Empty ranges return -1 before this
        // line is reached.
        return 31 * Float.floatToIntBits(start) + Float.floatToIntBits(endExclusive);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints as start..<end, for example 0.5..<1.5.
        return start + "..<" + endExclusive;
    }
}
