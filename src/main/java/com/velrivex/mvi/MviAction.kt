package com.velrivex.mvi

/**
 * Marker for an action a view asks its presenter to carry out.
 */
interface MviAction
