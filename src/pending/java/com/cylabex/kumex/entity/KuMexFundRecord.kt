/*
 * An immutable fund-flow record holding equity, amount, fee, offset, remark, status, time and
 * type, made parcelable by hand. writeToParcel and Creator.createFromParcel must keep one field
 * order. The nullable time is sent as a presence flag plus a long. The remark is turned into
 * display text through KuMexDataManager.getDisplayTitle.
 */
package com.cylabex.kumex.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.cylabex.kumex.KuMexDataManager
import com.cylabex.utils.DimensionUtils.StringUtils

import java.math.BigDecimal

data class KuMexFundRecord(
        val accountEquity: BigDecimal? = null,
        val amount: BigDecimal? = null,
        val fee: BigDecimal? = null,
        val offset: BigDecimal? = null,
        val remark: String? = null,
        val status: String? = null,
        val time: Long? = null,
        val type: String? = null
) : Parcelable {

    /**
     * A null remark is passed to getDisplayTitle as whatever StringUtils.orEmpty returns, so the
     * call always receives a non-null String.
     */
    fun getRemarkFilterSymbol(context: Context): CharSequence {
        return KuMexDataManager.getDisplayTitle(context, StringUtils.orEmpty(remark))
    }

    /**
     * Any change to this write order must be mirrored in Creator.createFromParcel, or every later
     * field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(accountEquity)
        parcel.writeSerializable(amount)
        parcel.writeSerializable(fee)
        parcel.writeSerializable(offset)
        parcel.writeString(remark)
        parcel.writeString(status)
        // Parcel has no nullable long, so an int 1 followed by the value, or a lone int 0, records
        // whether time is present.
        time?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the four BigDecimals, two strings, the flagged time and the type in the same order
     * writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<KuMexFundRecord> {
        override fun createFromParcel(parcel: Parcel): KuMexFundRecord {
            return KuMexFundRecord(
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run { if (readInt() != 0) readLong() else null },
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<KuMexFundRecord?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * These are literal status strings that can be compared against the status field.
     */
    companion object {
        const val STATUS_COMPLETE = "Completed"
        const val STATUS_PENDING = "Pending"

        @JvmField
        val CREATOR: Parcelable.Creator<KuMexFundRecord> = Creator()
    }


}
