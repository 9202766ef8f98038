package com.velrivex.mvi.scope

import javax.inject.Scope

/**
 * One instance per controller's injector: the presenter a screen module provides lives as long as
 * the controller's subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ControllerScope
