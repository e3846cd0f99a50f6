/*
 * Stand-in for the Estimote SDK's repackaged Gson 2.3.1 annotation
 * (com.google.gson.annotations.Expose): the same elements, retained at run time.
 */
package com.estimote.coresdk.repackaged.gson_v2_3_1.com.google.gson.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {
    boolean serialize() default true;

    boolean deserialize() default true;
}
