/*
 * Declares an empty class that has no members, state or behaviour.
 */
package com.obvator.poloniex.main.activity.cm

class ActivityLauncherKeys
