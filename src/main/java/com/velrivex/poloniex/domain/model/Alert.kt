/*
 * Holds one price alert on a currency pair and lets it cross Android component boundaries as a
 * Parcel. The PoloAlert overrides expose the id, rate, trend and display name, so generic alert
 * code can use these fields. writeToParcel and the Parcel constructor must keep the same field
 * order, because Parcel reads are positional.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class Alert(
    val id: String,
    val deviceId: String,
    val customerId: String?,
    val currencyPairId: Int,
    val currencyPairName: String,
    val currencyPairDisplayName: String,
    val rate: BigDecimal,
    val trend: Trend,
    val createdAt: String,
    val updatedAt: String,
    val deletedAt: String?,
    val snoozeUntil: String?
) : PoloAlert, Parcelable {

    override val poloAlertId: String get() = id
    override val poloAlertRate: BigDecimal get() = rate
    override val poloAlertTrend: Alert.Trend get() = trend
    override val displayName: String get() = currencyPairDisplayName

    /**
     * value holds the lowercase form, but the parcel stores name, because valueOf on read matches
     * constant names such as "UP".
     */
    enum class Trend(val value: String) {
        UP("up"),
        DOWN("down"),
        NONE("none");
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(deviceId)
        parcel.writeString(customerId)
        parcel.writeInt(currencyPairId)
        parcel.writeString(currencyPairName)
        parcel.writeString(currencyPairDisplayName)
        // Sent as text so the BigDecimal constructor can rebuild it with the same scale; for
        // example, "1.50" comes back with scale 2.
        parcel.writeString(rate.toString())
        parcel.writeString(trend.name)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(deletedAt)
        parcel.writeString(snoozeUntil)
    }

    /**
     * The companion is named CREATOR because Parcelable lookups expect that name.
     */
    companion object CREATOR : Parcelable.Creator<Alert> {
        override fun createFromParcel(parcel: Parcel): Alert {
            return Alert(parcel)
        }

        override fun newArray(size: Int): Array<Alert?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must mirror writeToParcel step by step. A null read into a non-null slot makes the
     * cast throw.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString() as String,
        deviceId = parcel.readString() as String,
        customerId = parcel.readString(),
        currencyPairId = parcel.readInt(),
        currencyPairName = parcel.readString() as String,
        currencyPairDisplayName = parcel.readString() as String,
        rate = BigDecimal(parcel.readString() as String),
        trend = Trend.valueOf(parcel.readString() as String),
        createdAt = parcel.readString() as String,
        updatedAt = parcel.readString() as String,
        deletedAt = parcel.readString(),
        snoozeUntil = parcel.readString()
    )
}
