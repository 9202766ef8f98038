/*
 * Replaces a view in its parent with a FrameLayout that stacks that view with inflated loading,
 * fail and empty layouts, and switches which of them is shown. wrap takes over the target's slot
 * in the parent, and the constructor adds the three state layouts plus the target as its children,
 * starting in content state. Each show method makes one of the four children visible and hides the
 * rest with GONE, so the most recent call decides what the user sees.
 */
package com.cylabex.sdk.widget.loading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.cylabex.sdk.R;

@SuppressLint("ViewConstructor")
public class WrapperLoadingView extends FrameLayout implements LoadingView {
    /**
     * Static layout ids shared by every instance; the constructor inflates from them, so they
     * decide which layouts each new wrapper gets.
     */
    private static int loadingLayoutId = R.layout.view_loading;
    private static int failLayoutId = R.layout.view_fail;
    private static int emptyLayoutId = R.layout.view_empty;


    private View loadingView;
    private View failView;
    private View emptyView;
    private View contentView;

    public WrapperLoadingView(@NonNull Context context, View targetView) {
        super(context);
        contentView = targetView;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root, so the state layouts get FrameLayout's default match-parent
        // params when they are added below.
        loadingView = inflater.inflate(loadingLayoutId, null);
        failView = inflater.inflate(failLayoutId, null);
        emptyView = inflater.inflate(emptyLayoutId, null);

        addView(loadingView);
        addView(failView);
        addView(emptyView);
        // Added last, so it draws above the state layouts, and it fills the wrapper.
        addView(contentView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));
        showContent();
    }

    /**
     * @param targetView 需要被包裹的view
     * @return 返回一个包裹后的WrapperLoadingView
     */
    public static WrapperLoadingView wrap(View targetView) {
        // A ViewGroup parent is needed to take over the target's slot, so a detached view throws
        // here.
        if (!(targetView.getParent() instanceof ViewGroup)) {
            throw new RuntimeException("targetView must be child of viewGroup");
        }
        ViewGroup viewGroup = (ViewGroup) targetView.getParent();
        int index = viewGroup.indexOfChild(targetView);
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        // The target must leave its parent before the constructor adds it to the wrapper, because
        // a view can have only one parent.
        viewGroup.removeView(targetView);
        WrapperLoadingView wrapLoadingView = new WrapperLoadingView(targetView.getContext(), targetView);
        // The saved index and params put the wrapper exactly where the target was: a target at
        // index 2 leaves the wrapper at index 2.
        viewGroup.addView(wrapLoadingView, index, layoutParams);
        return wrapLoadingView;
    }


    /**
     * 展示空白页
     *
     * @param imgResId      空白页图片
     * @param msgResId      空白页文字
     * @param clickListener 空白页点击事件
     */
    @Override
    public void showEmpty(@StringRes int msgResId, @DrawableRes int imgResId, final OnClickListener clickListener) {
        // The icon and the text forward taps to the same listener; a null listener clears any
        // earlier one.
        emptyView.findViewById(R.id.empty_icon).setOnClickListener(clickListener);
        emptyView.findViewById(R.id.empty_tips).setOnClickListener(clickListener);
        TextView tipsView = emptyView.findViewById(R.id.empty_tips);

        // A zero id means no text; INVISIBLE hides it but keeps its space in the layout, and the
        // icon below follows the same rule.
        if (msgResId != 0) {
            tipsView.setText(getResources().getString(msgResId));
            tipsView.setVisibility(VISIBLE);
        } else {
            tipsView.setVisibility(INVISIBLE);
        }
        ImageView iconView = emptyView.findViewById(R.id.empty_icon);
        if (imgResId != 0) {
            iconView.setImageResource(imgResId); // todo 是否换成什么失败的icon
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(INVISIBLE);
        }
        contentView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        failView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    /**
     * 展示正文
     */
    @Override
    public void showContent() {
        contentView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        failView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    /**
     * 展示loading状态
     *
     * @param gravity loading在正文中的位置
     */
    public void showLoadingWithGravity(int gravity) {
        // The gravity positions the content inside the loading layout's root, and showLoading
        // passes Gravity.CENTER.
        if (loadingView instanceof ViewGroup) {
            ((LinearLayout) loadingView).setGravity(gravity);
        }
        contentView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        failView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    /**
     * 展示loading状态
     */
    @Override
    public void showLoading() {
        showLoadingWithGravity(Gravity.CENTER);
    }


}
