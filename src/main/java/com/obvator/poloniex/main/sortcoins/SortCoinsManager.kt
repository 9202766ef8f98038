/*
 * A singleton that injection builds with a SharedPreferences instance; its body declares no
 * members.
 */
package com.obvator.poloniex.main.sortcoins

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SortCoinsManager @Inject constructor(
    sharedPreferences: SharedPreferences,
) {

}
