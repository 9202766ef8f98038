/*
 * Pairs a classifier string with a coroutine Job, compared by value.
 */
package ixrerex.core

import kotlinx.coroutines.Job

internal data class SaveImageJob(val classifier : String, val job : Job)
