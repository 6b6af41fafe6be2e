/*
 * Root marker interface of the effect types, with no members.
 */
package markers;

import j2.SinceKotlin;

@SinceKotlin(version = "1.3")
@ExperimentalContracts
@y2.b_2
public interface Effect {}
