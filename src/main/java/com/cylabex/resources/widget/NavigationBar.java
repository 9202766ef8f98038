/*
 * A 45dp-high title bar that inflates its own layout into itself, binds the child views through
 * ButterKnife, and routes back and right-text clicks to listeners the caller sets. The center
 * shows either a plain title or a title-and-subtitle block held in a ViewStub, and each setter
 * hides the other. The stub is inflated lazily by the first center title or subtitle setter;
 * subclasses can swap its layout and react once it is inflated. The right side shows either text
 * or an image, each setter hiding the other.
 */
package com.cylabex.resources.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.cylabex.sdk.res.R;

public class NavigationBar extends RelativeLayout {
    @BindView(1530)
    TextView mTvNavigationTitle;
    @BindView(1524)
    ImageView mIvNavigationLeft;
    @BindView(1523)
    TextView tvLeft;
    @BindView(1653)
    protected ViewStub viewStup;
    @BindView(1529)
    TextView mTvNavigationRightText;
    @BindView(1501)
    ImageView mIvOne;
    @BindView(1503)
    ImageView mivTwo;
    @BindView(1502)
    ImageView mIvThree;
    @BindView(1525)
    ImageView mIvNavigationLeftBg;

    /**
     * Null until the stub is first inflated; the center setters test these two views to decide
     * whether inflation is still needed.
     */
    TextView centerTitleView;

    TextView centerSubtitleView;

    private boolean emphasized = true;

    public NavigationBar(Context context) {
        super(context);
        initView();
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflate listener registered in initView; fires once, when the stub is replaced, and hands
     * the new content to the subclass hook.
     */
    private void onViewStubInflated(ViewStub stub, View inflated) {
        onViewStubContentInflated(inflated);
    }

    /**
     * ViewStub 添加的子View.
     */
    protected void onViewStubContentInflated(View view) {

    }

    /**
     * The back icon and its container both map to the left listener and the right text to the
     * right listener; a click with no listener set is ignored.
     */
    private void onNavigationClick(View view) {
        int id = view.getId();
        if (id == R.id.m_iv_navigation_back || id == R.id.fl_back) {
            if (leftClickListener != null) {
                leftClickListener.onClick(view);
            }
        } else if (id == R.id.m_tv_navigation_right_text) {
            if (rightClickListener != null) {
                rightClickListener.onClick(view);
            }
        }
    }

    /**
     * Order matters: the layout must be inflated before binding, and binding must finish before
     * viewStup is used because the bind call fills that field. The stub's layout and listener must
     * be set before it inflates, or the override and hook would not apply. Called from every
     * constructor, so a subclass override runs before the subclass's own fields are initialized.
     */
    protected void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_navigationbar, this);
        // Full width and 45dp converted to pixels, e.g. 135px at density 3.0; a parent that adds
        // this view with its own params, as an XML parent does, replaces these.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(45));
        setLayoutParams(layoutParams);
        ButterKnife.bind(this, view);
        viewStup.setLayoutResource(getViewStubLayoutId());
        viewStup.setOnInflateListener(this::onViewStubInflated);
        view.findViewById(R.id.fl_back).setOnClickListener(this::onNavigationClick);
        view.findViewById(R.id.m_iv_navigation_back).setOnClickListener(this::onNavigationClick);
        view.findViewById(R.id.m_tv_navigation_right_text).setOnClickListener(this::onNavigationClick);
    }

    /**
     * Overridable to put a different layout into the center stub; read once in initView, before
     * inflation.
     */
    public @LayoutRes
    int getViewStubLayoutId() {
        return R.layout.view_navigationbar_subtitle;
    }

    public void setLeftBg(@DrawableRes int res) {
        mIvNavigationLeftBg.setImageResource(res);
    }

    public void setLeftIcon(@DrawableRes int res) {
        mIvNavigationLeft.setImageResource(res);
    }

    public String getTitleText() {
        return mTvNavigationTitle.getText().toString();
    }

    /**
     * Hides the stub area and shows the single title view in the emphasis colour.
     */
    public void setMainTitle(String title) {
        mTvNavigationTitle.setText(title);
        viewStup.setVisibility(GONE);
        mTvNavigationTitle.setVisibility(VISIBLE);
        mTvNavigationTitle.setTextColor(getResources().getColor(R.color.emphasis));
    }

    /**
     * The first call inflates the stub and caches both center views, and later calls reuse them;
     * the emphasis colour is reapplied on every call.
     */
    public void setCenterTitle(String centerTitle) {
        if (centerTitleView == null) {
            View view = viewStup.inflate();
            centerTitleView = view.findViewById(R.id.m_tv_center_title);
            centerSubtitleView = view.findViewById(R.id.m_tv_center_sub_title);
            viewStup.setVisibility(VISIBLE);
            mTvNavigationTitle.setVisibility(GONE);
        }
        centerTitleView.setTextColor(getResources().getColor(R.color.emphasis));
        centerTitleView.setText(centerTitle);
    }

    /**
     * Same lazy inflation, keyed on the subtitle view; each path fills both fields, so the stub is
     * inflated once whichever setter runs first.
     */
    public void setCenterSubtitle(String centerSubtitle) {
        if (centerSubtitleView == null) {
            View view = viewStup.inflate();
            centerTitleView = view.findViewById(R.id.m_tv_center_title);
            centerSubtitleView = view.findViewById(R.id.m_tv_center_sub_title);
            viewStup.setVisibility(VISIBLE);
            mTvNavigationTitle.setVisibility(GONE);
        }
        centerSubtitleView.setText(centerSubtitle);
    }

    /**
     * colorRes is a colour resource id resolved through the resources, not a packed colour value.
     */
    public void setCenterSubtitleColor(@ColorRes int colorRes) {
        if (centerSubtitleView == null) {
            View view = viewStup.inflate();
            centerTitleView = view.findViewById(R.id.m_tv_center_title);
            centerSubtitleView = view.findViewById(R.id.m_tv_center_sub_title);
            viewStup.setVisibility(VISIBLE);
            mTvNavigationTitle.setVisibility(GONE);
        }
        centerSubtitleView.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Hides the first two right images but leaves the third as it is.
     */
    public void setRightText(String rightText) {
        mTvNavigationRightText.setVisibility(VISIBLE);
        mTvNavigationRightText.setText(rightText);
        mIvOne.setVisibility(GONE);
        mivTwo.setVisibility(GONE);
        mTvNavigationRightText.setTextColor(getResources().getColor(R.color.emphasis));
    }

    /**
     * idRes is a string resource id resolved through the context.
     */
    public void setRightText(int idRes) {
        setRightText(getContext().getString(idRes));
    }

    /**
     * Only the first image and the text are toggled; the second and third images keep their
     * visibility.
     */
    public void setRightOneImage(int idRes) {
        mIvOne.setVisibility(VISIBLE);
        mIvOne.setImageResource(idRes);
        mTvNavigationRightText.setVisibility(GONE);
    }

    /**
     * The getters expose the bound views directly so callers can style them beyond what the
     * setters cover.
     */
    public ImageView getLeftBg() {
        return mIvNavigationLeftBg;
    }

    public ImageView getLeftIcon() {
        return mIvNavigationLeft;
    }

    public ImageView getRightOne() {
        return mIvOne;
    }

    public TextView getRightText() {
        return mTvNavigationRightText;
    }

    public ImageView getRightThree() {
        return mIvThree;
    }

    public ImageView getRightTwo() {
        return mivTwo;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvNavigationTitle() {
        return mTvNavigationTitle;
    }

    /**
     * Called for clicks on either the back icon or its container; while null, those clicks do
     * nothing.
     */
    private View.OnClickListener leftClickListener;

    public void setLeftOnclickListener(OnClickListener listener) {
        leftClickListener = listener;
    }

    /**
     * Called only for clicks on the right text, not the right images.
     */
    private View.OnClickListener rightClickListener;

    /**
     * 右侧文字的点击事件.
     */
    public void setRightTextOnclickListener(OnClickListener listener) {
        rightClickListener = listener;
    }
}
