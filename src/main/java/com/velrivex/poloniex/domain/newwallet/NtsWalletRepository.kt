/*
 * Declares an empty repository interface for the new wallet domain; it has no members.
 */
package com.velrivex.poloniex.domain.newwallet

interface NtsWalletRepository
