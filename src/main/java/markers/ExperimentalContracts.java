/*
 * Opt-in marker annotation for the contract types, kept in class files but not readable by
 * reflection at runtime.
 */
package markers;

import j2.RequiresOptIn;
import j2.SinceKotlin;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
@k2.c_2
@k2.e_2(k2.a_2.BINARY)
@RequiresOptIn
@SinceKotlin(version = "1.3")
public @interface ExperimentalContracts {}
