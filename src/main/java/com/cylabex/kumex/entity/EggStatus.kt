/*
 * Limits annotated string values to the three egg status constants.
 */
package com.cylabex.kumex.entity

import androidx.annotation.StringDef

@Retention(AnnotationRetention.RUNTIME)
@StringDef(STATUS_NOT_START, STATUS_PROCESSING, STATUS_END)
annotation class EggStatus
