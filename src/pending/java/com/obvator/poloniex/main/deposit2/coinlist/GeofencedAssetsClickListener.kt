/*
 * Holds the fragment and an asset symbol for the geofenced deposit dialog's asset list listener.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.obvator.poloniex.main.deposit.error.DepositGeofencedBottomSheetDialog

class GeofencedAssetsClickListener(val fragment: DepositCoinListFragment, val assetSymbol: String) : DepositGeofencedBottomSheetDialog.OnAssetsListClickListener
