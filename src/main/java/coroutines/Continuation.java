/*
 * Exposes a coroutine context and resumeWith, which receives an untyped result object.
 */
package coroutines;

import j2.SinceKotlin;

@SinceKotlin(version = "1.3")
public interface Continuation<T> {
  @h4.d
  public abstract CoroutineContext getContext();
  public abstract void resumeWith(@h4.d Object result);
}
