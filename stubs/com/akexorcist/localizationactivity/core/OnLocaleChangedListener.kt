// Stand-in for the localization-activity library (com.akexorcist:localization), which no registry serves.
package com.akexorcist.localizationactivity.core

/** Told before and after the activity's language changes. */
interface OnLocaleChangedListener {
    fun onBeforeLocaleChanged() {}

    fun onAfterLocaleChanged() {}
}
