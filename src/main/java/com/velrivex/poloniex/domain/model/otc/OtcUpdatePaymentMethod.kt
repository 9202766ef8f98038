/*
 * Payment method update: fields as one string, target id and mfas map; Java-serializable.
 */
package com.velrivex.poloniex.domain.model.otc

import java.io.Serializable

data class OtcUpdatePaymentMethod(val fields: String, val id: String, val mfas: Map<String, Any>):Serializable
