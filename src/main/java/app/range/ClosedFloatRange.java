/*
 * A closed interval of floats in which both bounds count as inside. The boxed overrides required
 * by ClosedRange unbox and delegate to the primitive methods. Every empty range, meaning start
 * above end or either bound NaN, equals every other empty range and hashes to -1.
 */
package app.range;

import h4.NonNull;
import h4.Nullable;

public final class ClosedFloatRange implements ClosedRange<Float> {

    public final float start;

    public final float endInclusive;

    public ClosedFloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public boolean lessOrEqual(float a, float b) {
        return a <= b;
    }

    public boolean contains(float value) {
        // NaN fails both comparisons and is never inside. For 0.5..1.5, the value 1.5 is inside
        // and 1.6 is not.
        return value >= start && value <= endInclusive;
    }

    @NonNull
    @Override
    public Float getEndInclusive() {
        return endInclusive;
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
    public boolean lessThanOrEquals(Float a, Float b) {
        return lessOrEqual(a, b);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof ClosedFloatRange) {
            // Because && binds tighter than ||, this is true when both ranges are empty or when
            // both bounds match by ==.
            return isEmpty() && ((ClosedFloatRange) other).isEmpty() ||
                    (start == ((ClosedFloatRange) other).start &&
                            endInclusive == ((ClosedFloatRange) other).endInclusive);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty())
            return -1;
        // floatToIntBits gives a single bit pattern for every NaN. Empty ranges are handled first,
        // so all of them share -1.
        return 31 * Float.floatToIntBits(start) + Float.floatToIntBits(endInclusive);
    }

    @Override
    public boolean isEmpty() {
        return !(start <= endInclusive);
    }

    @NonNull
    @Override
    public String toString() {
        // Prints as start..end, for example 0.5..1.5.
        return start + ".." + endInclusive;
    }
}
