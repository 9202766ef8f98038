/*
 * Contract for wallet data access; it currently declares no members.
 */
package com.velrivex.poloniex.domain.wallet.datasource

interface WalletRepository
