/*
 * Marker interface for presenters with no members, annotated with @Keep.
 */
package com.obvator.poloniex.core

import androidx.annotation.Keep

@Keep
interface Presenter
