/*
 * Sealed root shared by the activity and fragment lifecycle event types.
 */
package com.obvator.poloniex.core

import androidx.annotation.Keep

@Keep
sealed interface AndroidLifecycleEvent
