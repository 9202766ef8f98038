/*
 * Declares DataAuthRepository as a class with no members or behavior.
 */
package com.velrivex.poloniex.data.auth

class DataAuthRepository
