/*
 * Wraps a string-keyed map so it can travel as a Serializable value.
 */
package com.belbetor.securityverify

import java.io.Serializable

data class SerializableMap(val map: Map<String, Any> = emptyMap()) : Serializable
