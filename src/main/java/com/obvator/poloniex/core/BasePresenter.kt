/*
 * Abstract class with no members that implements the Presenter marker interface.
 */
package com.obvator.poloniex.core

import androidx.annotation.Keep

@Keep
abstract class BasePresenter : Presenter
