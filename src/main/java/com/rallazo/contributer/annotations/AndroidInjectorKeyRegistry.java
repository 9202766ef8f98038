/*
 * Member-less marker annotation; lacking @Retention, it gets the default class retention.
 */
package com.rallazo.contributer.annotations;

public @interface AndroidInjectorKeyRegistry {}
