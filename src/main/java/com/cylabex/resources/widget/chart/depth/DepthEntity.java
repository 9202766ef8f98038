/*
 * A single price level of the depth chart, holding a price, a volume, a sell flag and the screen x
 * and y that the depth view assigns during layout. Only volume, x and y can change after
 * construction. Entities order by ascending price, and they parcel with their fields written and
 * read in one fixed order.
 */
package com.cylabex.resources.widget.chart.depth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class DepthEntity implements Parcelable, Comparable<DepthEntity> {

    private double price;
    private double volume;
    private float x;
    private float y;
    private boolean isSell;

    /**
     * x and y stay 0 until layout sets them.
     */
    public DepthEntity(double price, double volume, boolean isSell) {
        this.price = price;
        this.volume = volume;
        this.isSell = isSell;
    }

    public double getPrice() {
        return price;
    }

    public double getVolume() {
        return volume;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isSell() {
        return isSell;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public int compareTo(@NonNull DepthEntity o) {
        // Returns the sign of the difference instead of casting it, so a gap of 0.5 still gives 1
        // rather than 0; volume and side play no part.
        double result = this.getPrice() - o.getPrice();
        if(result > 0) {
            return 1;
        } else if(result < 0) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "DepthEntity{" +
                "price=" + price +
                ", volume=" + volume +
                ", x=" + x +
                ", y=" + y +
                ", isSell=" + isSell +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same order as the Parcel constructor: price, volume, x, y, then the side
        // as one byte.
        dest.writeDouble(this.price);
        dest.writeDouble(this.volume);
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
        dest.writeByte(isSell ? (byte) 1 : (byte) 0);
    }

    public DepthEntity() {
    }

    protected DepthEntity(Parcel in) {
        this.price = in.readDouble();
        this.volume = in.readDouble();
        this.x = in.readFloat();
        this.y = in.readFloat();
        // Any non-zero byte reads back as a sell.
        this.isSell = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DepthEntity> CREATOR = new Parcelable.Creator<DepthEntity>() {
        @Override
        public DepthEntity createFromParcel(Parcel source) {
            return new DepthEntity(source);
        }

        @Override
        public DepthEntity[] newArray(int size) {
            return new DepthEntity[size];
        }
    };
}
