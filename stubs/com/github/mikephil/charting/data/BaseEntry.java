// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: charts keep the data
// and settings they are given and draw nothing.
package com.github.mikephil.charting.data;

/** A value with an optional object attached. */
public abstract class BaseEntry {

    private float y = 0f;
    private Object mData = null;

    public BaseEntry() {
    }

    public BaseEntry(float y) {
        this.y = y;
    }

    public BaseEntry(float y, Object data) {
        this(y);
        this.mData = data;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        this.mData = data;
    }
}
