/*
 * Marker that adds nothing to BooleanContract beyond its implies method.
 */
package markers;

import j2.SinceKotlin;

@SinceKotlin(version = "1.3")
@ExperimentalContracts
@y2.b_2
public interface InvocationEffect extends BooleanContract {}
