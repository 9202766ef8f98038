/*
 * Holds a scan's metadata with every field optional, and can be passed both as a Parcelable and as
 * a Java Serializable. writeToParcel and createFromParcel keep the same nine-field order: strings
 * go through writeString, the date through Serializable, and prefilledData through writeValue.
 */
package com.ixrerex.nv.models.automation

import android.os.Parcel
import android.os.Parcelable
import meta.model.ModelAnnotation
import java.io.Serializable
import java.util.Date

@ModelAnnotation
data class ScanMetaData(
    var country: String? = null,
    var idType: String? = null,
    var channel: String? = null,
    var scanReference: String? = null,
    var startedAt: Date? = null,
    var merchant: String? = null,
    var captureType: String? = null,
    var mobileDeviceDetails: String? = null,
    var prefilledData: Any? = null
) : Parcelable, Serializable {
    /**
     * Prints only scanReference, so the other fields stay out of string output.
     */
    override fun toString() = "ScanMetaData{scanReference=\'$scanReference\'}"
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
        dest.writeString(idType)
        dest.writeString(channel)
        dest.writeString(scanReference)
        dest.writeSerializable(startedAt)
        dest.writeString(merchant)
        dest.writeString(captureType)
        dest.writeString(mobileDeviceDetails)
        // writeValue handles only the types Parcel knows, such as strings, numbers, Parcelable and
        // Serializable. Any other type throws when it is written.
        dest.writeValue(prefilledData)
    }

    companion object CREATOR : Parcelable.Creator<ScanMetaData> {
        override fun createFromParcel(parcel: Parcel): ScanMetaData {
            // Reads the fields in exactly the order they were written. The date comes back through
            // readSerializable and is null when null was written.
            return ScanMetaData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Any::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ScanMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
