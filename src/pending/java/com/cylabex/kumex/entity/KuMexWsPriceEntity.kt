/*
 * Holds granularity, index price, mark price and an optional timestamp, and is Parcelable. convert
 * copies these values onto an existing KuMexPriceEntity.
 */
package com.cylabex.kumex.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class KuMexWsPriceEntity(
    val granularity: BigDecimal? = null,
    var indexPrice : BigDecimal? = null,
    var markPrice : BigDecimal? = null,
    val timestamp : Long? = null
): Parcelable {

    /**
     * Mutates the passed object and returns that same object. markPrice goes into value and
     * timestamp into timePoint, and a null field here overwrites whatever the target held.
     */
    fun convert(kuMexPriceEntity: KuMexPriceEntity) : KuMexPriceEntity{
        kuMexPriceEntity.granularity = granularity
        kuMexPriceEntity.indexPrice = indexPrice
        kuMexPriceEntity.value = markPrice
        kuMexPriceEntity.timePoint = timestamp
        return kuMexPriceEntity
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeSerializable(granularity)
            writeSerializable(indexPrice)
            writeSerializable(markPrice)
            // Parcel has no nullable long, so a flag comes first. A null timestamp writes only 0;
            // a timestamp of 5000 writes 1 and then 5000.
            if (timestamp == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(timestamp)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KuMexWsPriceEntity> = object : Parcelable.Creator<KuMexWsPriceEntity> {
            override fun createFromParcel(parcel: Parcel) = KuMexWsPriceEntity(
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) null else parcel.readLong()
            )

            override fun newArray(size: Int): Array<KuMexWsPriceEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
