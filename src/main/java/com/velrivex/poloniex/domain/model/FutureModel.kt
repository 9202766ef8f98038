/*
 * Three top-level status string constants, each valued as its own name without the STATUS_ prefix.
 */
package com.velrivex.poloniex.domain.model

const val STATUS_NOT_START = "NOT_START"
const val STATUS_PROCESSING = "PROCESSING"
const val STATUS_END = "END"
