/*
 * Dagger map-key annotation, usable only on methods, declaring no members.
 */
package com.rallazo.contributer.conductor;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@MapKey
@Target(ElementType.METHOD)
public @interface ControllerKey {}
