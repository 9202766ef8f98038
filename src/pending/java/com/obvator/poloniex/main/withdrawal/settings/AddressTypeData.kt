/*
 * Wraps an AddressType and its starting checked state as an item for CommonCheckboxAdapter, with a
 * label resolved through the supplied Context.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.content.Context

import com.velrivex.poloniex.domain.model.repository.address.AddressType
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter

class AddressTypeData(
    private val context: Context,
    check: Boolean,
    data: AddressType
) : CommonCheckboxAdapter.BaseData<AddressType>(check, data) {

    private var checked = check

    private var addressType = data

    /**
     * Recomputed on each read from the constructor's data argument, so the label follows the
     * current locale resources of the held context.
     */
    override val displayName: String
        get() = getAddressTypeName(data, context)

}
