package com.cylabex.sdk.widget.loading;

import android.view.View;

/** A view that switches between its content, a loading state and an empty state. */
public interface LoadingView {

    void showEmpty(int msgResId, int imgResId, View.OnClickListener clickListener);

    void showContent();

    void showLoading();
}
