/*
 * Empty marker interface, distinct from the androidx.lifecycle.ViewModel that PresenterStore
 * extends.
 */
package com.velrivex.mvi

interface ViewModel
