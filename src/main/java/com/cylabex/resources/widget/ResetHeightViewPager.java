/*
 * A ViewPager whose height follows the current page's content, for adapters whose pages are
 * Fragments. onMeasure gets the current Fragment from the adapter, measures its view with
 * unlimited height, and forces an exact height no smaller than the parent's measured height.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class ResetHeightViewPager extends CustomViewPager {

    public ResetHeightViewPager(Context context) {
        this(context, null);
    }

    public ResetHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 找到当前页面下的view
        int currentPosition = getCurrentItem();
        // Measuring needs an adapter; without one this throws.
        if (getAdapter() == null) {
            throw new RuntimeException("set adapter first");
        }
        // instantiateItem returns the Fragment for the current position; the cast assumes the
        // adapter produces Fragments.
        Fragment fragment = (Fragment) getAdapter().instantiateItem(this, currentPosition);
        View target = fragment.getView();

        int height;
        if (target == null) {
            // A page whose view has not been created yet gives a height of 0.
            height = 0;
        } else {
            // Unspecified height lets the page report its full content height, e.g. content of
            // 900px inside a 600px parent yields 900.
            target.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            ViewGroup parent = (ViewGroup) getParent();
            // 取页面内容高度与父容器高度中的较大值
            height = Math.max(target.getMeasuredHeight(), parent.getMeasuredHeight());
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
