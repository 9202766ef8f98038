/*
 * Serializable pair of a label and a list of nullable values.
 */
package ixrerex.core

import java.io.Serializable

data class ListSensorDataItem(val label: String, val list: List<Any?>): Serializable
