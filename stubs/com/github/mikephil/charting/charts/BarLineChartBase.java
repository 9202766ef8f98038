// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: charts keep the data
// and settings they are given and draw nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;

/** Base of the charts with x and y axes: the two y axes, touch and zoom settings and value-to-pixel mapping. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDrawGridBackground = false;
    protected boolean mHighlightPerDragEnabled = true;
    protected float mMinOffset = 15f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public float getMinOffset() {
        return mMinOffset;
    }

    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /** The mapping of the given axis, set to the current data's x range and y range. */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        // The library only picks the transformer here. This stub also re-maps it on every call
        // from the data's raw x and y bounds, ignoring axis minimums and maximums and which axis
        // the data belongs to. It keeps its old mapping when the data is null or empty.
        Transformer transformer = which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
        if (mData != null && mData.getEntryCount() > 0) {
            transformer.prepareMatrixValuePx(mData.getXMin(), mData.getXMax() - mData.getXMin(),
                    mData.getYMax() - mData.getYMin(), mData.getYMin());
        }
        return transformer;
    }
}
