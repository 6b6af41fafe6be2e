/*
 * Effect marker with no members, returned by BooleanContract.implies.
 */
package markers;

import j2.SinceKotlin;

@SinceKotlin(version = "1.3")
@ExperimentalContracts
@y2.b_2
public interface ConditionalEffect extends Effect {}
