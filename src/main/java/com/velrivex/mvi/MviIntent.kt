package com.velrivex.mvi

/**
 * Marker for what a view sends to its presenter.
 */
interface MviIntent
