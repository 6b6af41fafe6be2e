/*
 * Annotation allowed only on types (on classes, in its Kotlin target list), kept in class files
 * but not visible through reflection at runtime.
 */
package coroutines;

import j2.SinceKotlin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import k2.AnnotationTarget;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
@k2.e_2(k2.a_2.BINARY)
@k2.f_2(allowedTargets = AnnotationTarget.CLASS)
@SinceKotlin(version = "1.3")
public @interface RestrictSuspension {}
