/*
 * Holds a result key string together with a classifier string as one immutable value.
 */
package ixrerex.core

data class ResultKeyItem(
    val resultKey: String,
    val classifier: String
)
