/*
 * Holds a contract account's balance figures for one currency and carries them through Android
 * Parcels. Every field defaults to null so a partly filled response still builds an instance, and
 * only availableBalance is mutable. The Parcelable code writes the currency, then twelve
 * BigDecimal fields as Serializable values, then the optional trialHistory flag, and CREATOR reads
 * them back in that exact order. getMarginBalanceDisplay and getNonNullCurrency turn stored values
 * into text for display.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable
import com.cylabex.data.rate.DecimalUtils
import com.cylabex.utils.DimensionUtils.StringUtils
import java.math.BigDecimal
import java.math.RoundingMode

data class KuMexBalance(
        val currency: String? = null,
        var availableBalance: BigDecimal? = null,
        val holdBalance: BigDecimal? = null,
        val maintMargin: BigDecimal? = null,
        val margin: BigDecimal? = null,
        val orderMargin: BigDecimal? = null,
        val totalBalance: BigDecimal? = null,
        val unrealisedPNL: BigDecimal? = null,
        val walletBalance: BigDecimal? = null,
        val withdrawHold: BigDecimal? = null,
        val trialBalance: BigDecimal? = null,
        val trialLimit: BigDecimal? = null,
        val withdrawBalance: BigDecimal? = null,
        val trialHistory: Boolean? = null
) : Parcelable {

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<KuMexBalance> = object : Parcelable.Creator<KuMexBalance> {
                        // Reads the fields in writeToParcel's order; the last value is decoded as
                        // a presence int followed, only when that int is nonzero, by a 0/1 int,
                        // which yields null, false or true.
                        override fun createFromParcel(source: Parcel): KuMexBalance = KuMexBalance(
                                source.readString(),
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                // a leading flag tells whether the boolean value follows
                                if (source.readInt() != 0) source.readInt() != 0 else null
                        )
                        override fun newArray(size: Int): Array<KuMexBalance?> = arrayOfNulls(size)
                }
        }

        /**
         * Formats margin after DecimalUtils.orDefault handles a null value, rounding HALF_UP at
         * the precision from getPrecisionBySettleCurrency and stripping trailing zeros. It then
         * appends the currency argument, not the currency field; for example, if that precision is
         * 4, a margin of 1.23456 becomes "1.2346" followed by a space and the argument.
         */
        fun getMarginBalanceDisplay(currency: String) : String{
               return DecimalUtils.orDefault(margin) .let {
                    DecimalUtils.formatNumber(it, roundingMode = RoundingMode.HALF_UP, precision = getPrecisionBySettleCurrency(), stripTrailingZeros = true) + " " + currency
                }
        }
        /**
         * A blank currency goes through nullIfBlank before nonNullString, so it is treated the
         * same way as a null one.
         */
        fun getNonNullCurrency(): String {
                return StringUtils.nonNullString(StringUtils.nullIfBlank(currency))
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                        writeString(currency)
                        writeSerializable(availableBalance)
                        writeSerializable(holdBalance)
                        writeSerializable(maintMargin)
                        writeSerializable(margin)
                        writeSerializable(orderMargin)
                        writeSerializable(totalBalance)
                        writeSerializable(unrealisedPNL)
                        writeSerializable(walletBalance)
                        writeSerializable(withdrawHold)
                        writeSerializable(trialBalance)
                        writeSerializable(trialLimit)
                        writeSerializable(withdrawBalance)
                        // The nullable Boolean is encoded as two ints when set, a 1 presence flag
                        // and then 1 or 0 for the value, or as a single 0 when null; trialHistory
                        // = false writes 1 then 0, and null writes only 0.
                        if (trialHistory != null) {
                                writeInt(1)
                        }
                        writeInt(if (trialHistory != null) {
                                if (trialHistory) {
                                        1
                                } else {
                                        0
                                }
                        } else {
                                0
                        })
                }
        }

}
