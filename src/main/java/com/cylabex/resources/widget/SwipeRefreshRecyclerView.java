/*
 * A pull-to-refresh layout that creates and owns a single RecyclerView filling it. Callers supply
 * the adapter through setAdapter and reach the list through getRecyclerView for any other setup.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshRecyclerView extends SwipeRefreshLayout {
    private RecyclerView recyclerView;

    private void init() {
        recyclerView = new RecyclerView(getContext());
        // LinearLayoutManager defaults to a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The tag starts as Boolean false.
        setTag(false);
    }

    public SwipeRefreshRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public SwipeRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
