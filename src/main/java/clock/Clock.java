package clock;

import j2.SinceKotlin;

/**
 * A clock whose current position in time can be observed.
 */
@SinceKotlin(version = "2.1")
@ExperimentalTimeApi
public interface Clock {
    /**
     * Singleton companion with no state or members.
     */
    final class ClockCompanion {
        public static final ClockCompanion INSTANCE = new ClockCompanion();
    }

    /**
     * Returns a mark on this clock's timeline.
     */
    @h4.d
    public abstract ValueTimeMark now();

    @h4.d
    public static final ClockCompanion Companion = ClockCompanion.INSTANCE;

    /**
     * Clock implementation backed by the system clock.
     */
    public static final class SystemClock implements Clock {
        @h4.d
        public static final Clock.SystemClock INSTANCE = new Clock.SystemClock();

        @Override
        @h4.d
        public ValueTimeMark now() {
            // Each reading delegates to SystemClockKt.systemClockNow; SystemClock itself keeps no
            // state.
            return SystemClockKt.systemClockNow();
        }
    }
}
