/*
 * Scroll listener for the result list that tells the activity when the user starts dragging it;
 * idle and settling states are ignored, so nothing fires when scrolling stops.
 */
package com.alrodor.identity.ocr.ui;

import androidx.recyclerview.widget.RecyclerView;

class IDCardResultProActivity$6 extends RecyclerView.OnScrollListener {
    final IDCardResultProActivity activity;

    public IDCardResultProActivity$6(IDCardResultProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // 1 == RecyclerView.SCROLL_STATE_DRAGGING
        if (i == 1) {
            this.activity.onListDragging();
        }
    }
}
