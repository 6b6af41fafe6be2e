/*
 * Member-less marker extending BooleanContract, so it inherits the implies method.
 */
package markers;

import j2.SinceKotlin;

@SinceKotlin(version = "1.3")
@ExperimentalContracts
@y2.b_2
public interface CallsEffect extends BooleanContract {}
