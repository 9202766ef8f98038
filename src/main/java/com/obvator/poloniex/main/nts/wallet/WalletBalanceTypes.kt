package com.obvator.poloniex.main.nts.wallet

/*
 * The payload types of WalletEvent's ticker, balance, rate and earn events. No presenter sends
 * those events yet and nothing reads their payloads, so each type is only its name.
 */

class Tickers

class AllGridAccountBalances

class AllEarnAccountBalances

class CurrencyPriceMapper

class AllSpotAccountBalances

class AllFuturesAccountBalances

class CompleteBalances

class AssetInfo

class EarnProduct
