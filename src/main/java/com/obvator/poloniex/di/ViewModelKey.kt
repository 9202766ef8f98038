package com.obvator.poloniex.di

import dagger.MapKey

/**
 * Dagger map key, kept at runtime and allowed only on functions.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
internal annotation class ViewModelKey
