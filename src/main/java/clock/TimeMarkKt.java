package clock;

/**
 * Holds only an empty method that serves as an annotation carrier.
 */
public final class TimeMarkKt {
  // Carries the annotations of the ValueTimeMarkReading declaration.
  public static void ValueTimeMarkReading$annotations() {}
}
