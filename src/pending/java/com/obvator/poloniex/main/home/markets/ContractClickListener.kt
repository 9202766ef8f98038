/*
 * Handles a tap on a contract row by storing its contract and ticker symbol (null becomes an empty
 * string) in KuMexDataManager, then calling onContractClick on the IKuMexProxy instance.
 */
package com.obvator.poloniex.main.home.markets

import android.view.View
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.helper.ContractItem
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.sdk.ItemBinder
import com.cylabex.utils.text.StringUtils

class ContractClickListener : ItemBinder<ContractItem> {
    override fun onItemClick(view: View, i: Int, data: ContractItem) {
        KuMexDataManager.setCurrentContract(data.contract)
        KuMexDataManager.setCurrentSymbol(StringUtils.nullToEmpty(data.ticker.symbol))
        IKuMexProxy.getInstance().onContractClick()
    }
}
