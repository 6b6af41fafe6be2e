/*
 * Effect marker with no members and no implies method.
 */
package markers;

import j2.SinceKotlin;

@SinceKotlin(version = "1.3")
@ExperimentalContracts
@y2.b_2
public interface ReturnsEffect extends Effect {}
