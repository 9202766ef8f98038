/*
 * Empty marker interface for user interface event types.
 */
package com.velrivex.mvi

interface UiEvent
