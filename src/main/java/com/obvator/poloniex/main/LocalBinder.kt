/*
 * Declares a Binder subclass that adds no members of its own.
 */
package com.obvator.poloniex.main

import android.os.Binder

class LocalBinder : Binder()
