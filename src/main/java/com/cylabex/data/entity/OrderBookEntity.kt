/*
 * Holds one symbol's book of bid and ask rows as DoubleArray entries, along with a sequence and a
 * timestamp. clear reuses the same instance for a new symbol. The Parcelable pair writes each row
 * list as a count followed by that many arrays, and reads it back the same way.
 */
package com.cylabex.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OrderBookEntity constructor(
    var symbol: String = "",
    var sequence: Long = 0L,
    var bids: MutableList<DoubleArray> = mutableListOf(),
    var asks: MutableList<DoubleArray> = mutableListOf(),
    var timestamp: Long = 0L
) : Parcelable {

    /**
     * Empties the existing lists in place rather than replacing them, so any other holder of these
     * list references also sees them emptied.
     */
    fun clear(symbol: String) {
        this.symbol = symbol
        sequence = 0L
        bids.clear()
        asks.clear()
        timestamp = 0L
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
        parcel.writeLong(sequence)
        // The size prefix tells createFromParcel how many arrays to read. For example, two bids
        // are written as 2, then two double arrays, and then comes the asks count.
        parcel.writeInt(bids.size)
        bids.forEach {
            parcel.writeDoubleArray(it)
        }
        parcel.writeInt(asks.size)
        asks.forEach {
            parcel.writeDoubleArray(it)
        }
        parcel.writeLong(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<OrderBookEntity> {
        // Array entries are read as written, a null entry stays null
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): OrderBookEntity {
            return OrderBookEntity(
                parcel.readString()!!,
                parcel.readLong(),
                mutableListOf<DoubleArray?>().apply {
                    // Reads the count written before the arrays, then that many arrays, so the
                    // rows are restored in their original order.
                    repeat(parcel.readInt()) {
                        add(parcel.createDoubleArray())
                    }
                } as MutableList<DoubleArray>,
                mutableListOf<DoubleArray?>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.createDoubleArray())
                    }
                } as MutableList<DoubleArray>,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<OrderBookEntity?> = arrayOfNulls(size)
    }
}
