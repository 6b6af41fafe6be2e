package halt;

/**
 * Terminates the running JVM with the given status; never returns normally.
 */
public final class JvmHalter {
  @y2.f_2
  public static final Void exit(int status) {
    System.exit(status);
    // Only reached if exit returns; it also satisfies the Void return type.
    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
  }
}
