/*
 * Declares the AuthService interface, which has no members.
 */
package com.velrivex.poloniex.data.auth.datasource

interface AuthService
