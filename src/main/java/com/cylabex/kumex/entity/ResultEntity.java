/*
 * Holds a reason string and an integer status and moves them through an Android Parcel:
 * writeToParcel writes them, and the CREATOR rebuilds an instance through the protected Parcel
 * constructor.
 */
package com.cylabex.kumex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultEntity implements Parcelable {

    private String reason;

    /**
     * Stays -1 until setStatus or unparceling supplies another value.
     */
    private int status = -1;

    public ResultEntity(){ }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reason);
        dest.writeInt(this.status);
    }

    /**
     * Reads reason, then status, matching the order in writeToParcel; reversing either side would
     * read the int from the string slot.
     */
    protected ResultEntity(Parcel in) {
        this.reason = in.readString();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<ResultEntity> CREATOR = new Parcelable.Creator<ResultEntity>() {
        @Override
        public ResultEntity createFromParcel(Parcel source) {
            return new ResultEntity(source);
        }

        @Override
        public ResultEntity[] newArray(int size) {
            return new ResultEntity[size];
        }
    };
}
