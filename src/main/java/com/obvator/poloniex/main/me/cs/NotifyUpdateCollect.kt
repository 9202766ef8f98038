/*
 * Receives each value from notifyUpdateSocketMsg's flow and discards it.
 */
package com.obvator.poloniex.main.me.cs

internal fun ChatViewModel.onNotifyUpdateCollected(value: Boolean) = Unit
