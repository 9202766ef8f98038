/*
 * Offers a choice of two uses, register or login; an exhaustive when over it must cover both.
 */
package com.velrivex.poloniex.domain.model

enum class UseType { REGISTER, LOGIN }
