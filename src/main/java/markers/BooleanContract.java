/*
 * Effect that can be turned into a ConditionalEffect through implies with a boolean.
 */
package markers;

import j2.SinceKotlin;

@SinceKotlin(version = "1.3")
@ExperimentalContracts
@y2.b_2
public interface BooleanContract extends Effect {
  @h4.d
  @ExperimentalContracts
  @y2.b_2
  ConditionalEffect implies(boolean value);
}
