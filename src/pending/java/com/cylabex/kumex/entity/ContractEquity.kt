/*
 * Holds total equity plus a list of per-currency balances. It parcels them as the total, then a
 * count, then each balance, and the `CREATOR` reads them back in that same order.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ContractEquity(
    val totalEquity: BigDecimal?,
    val items: List<KuMexBalance>
) : Parcelable {
    fun getBalanceByCurrency(currency: String?): KuMexBalance {
        // If no balance matches, the first item is returned, so ["USDT", "XBT"] looked up with
        // "ETH" gives "USDT". With an empty list, this throws instead.
        return items.firstOrNull { it.currency == currency } ?: items[0]
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(totalEquity)
        // The count is written first so the reader knows how many balances follow.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContractEquity> {
            override fun createFromParcel(parcel: Parcel): ContractEquity {
                val totalEquity = parcel.readSerializable() as BigDecimal?
                val size = parcel.readInt()
                val items = ArrayList<KuMexBalance>(size)
                repeat(size) {
                    // Each balance is rebuilt with `KuMexBalance`'s own `CREATOR`, which reads the
                    // fields its `writeToParcel` wrote above.
                    items.add(KuMexBalance.CREATOR.createFromParcel(parcel) as KuMexBalance)
                }
                return ContractEquity(totalEquity, items)
            }
            override fun newArray(size: Int): Array<ContractEquity?> = arrayOfNulls(size)
        }
    }
}
