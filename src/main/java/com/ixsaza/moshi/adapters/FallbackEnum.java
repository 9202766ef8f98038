package com.ixsaza.moshi.adapters;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotates an enum type to be deserialized to fallback value in case of an unknown enum string.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FallbackEnum {
    /**
     * Name of the enum constant to use when the JSON string matches no constant.
     */
    String name();
}
