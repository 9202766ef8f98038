/*
 * Base activity that builds each page as an optional navigation bar stacked above a layout
 * resource the subclass supplies. onCreate hides the inherited title bar and inflates
 * getLayoutResId through the overridden setContentView, which wraps the view with the bar; it then
 * binds views with ButterKnife. Pause and resume keep a resumed flag that other code reads through
 * isPageResumed. A resume that follows a pause also calls the onResumeAfterPause hook.
 */
package com.cylabex.sdk.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cylabex.resources.dialog.BaseDialogFragment;
import com.cylabex.resources.widget.NavigationBar;
import com.cylabex.sdk.widget.TitleBar;
import com.cylabex.sdk.widget.loading.LoadingView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseUiActivity extends OldBaseActivity implements NavigationHost {


    protected NavigationBar navigationBar;

    protected Context context;

    protected View contentView;

    private BaseDialogFragment loadingDialog2;

    private LoadingView loadingView2;


    private Unbinder unbinder;

    /**
     * Set on every pause, so onResume can tell a return to the page from the first resume, which
     * calls no hook.
     */
    private boolean wasPaused;

    protected boolean resumed = false;


    protected View createNavigationBar() {
        return new NavigationBar(this);
    }

    public boolean isPageResumed() {
        return resumed;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    /**
     * Stores the flag as the text "true" or "false", not as a boolean extra.
     */
    public void setStatusBarExtra(boolean b) {
        getIntent().putExtra("status_bar", "" + b);
    }

    /**
     * The back arrow goes through onBackPressed, so any subclass back handling also applies to the
     * bar. The activity title is used only when it is non-empty.
     */
    protected void setupNavigationBar(NavigationBar navigationBar) {
        navigationBar.setLeftOnclickListener(this::onNavigationBackClick);
        if (!TextUtils.isEmpty(getTitle())) {
            navigationBar.setMainTitle(getTitle().toString());
        }
    }

    @Override
    public NavigationBar getNavigationBar() {
        return this.navigationBar;
    }

    @Override
    public void dismissLoadingDialog() {
        // Dismisses only when the dialog exists and is attached to a fragment manager. Allowing
        // state loss lets this run after the instance state has been saved.
        if (loadingDialog2 != null && getSupportFragmentManager() != null && loadingDialog2.getFragmentManager() != null) {
            loadingDialog2.dismissAllowingStateLoss();
        }
    }

    private void onNavigationBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().hide();
        context = this;
        // This must come before ButterKnife.bind, because binding looks views up in the content
        // installed here. context is set just above, so getColorCompat works from this point on.
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null when onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
        loadingDialog2 = null;
        loadingView2 = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
        setResumed(false);
    }

    @Override
    protected void onResume() {
        // An IllegalArgumentException from the superclass resume is swallowed, so the pause flag
        // and resumed state below are still updated.
        try {
            super.onResume();
        } catch (IllegalArgumentException ignore) {
        }
        if (wasPaused) {
            onResumeAfterPause();
        }
        wasPaused = false;
        setResumed(true);
    }

    protected void onResumeAfterPause() {

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflates with no parent, so the root's own layout attributes are not applied. Both
        // branches of the View overload then give it match-parent size.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public CompositeDisposable getDisposables() {
        return super.getDisposables();
    }

    /**
     * Relies on context, which is only set in onCreate, so call this only after onCreate has run.
     */
    public int getColorCompat(@ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    @LayoutRes
    protected abstract int getLayoutResId();


    @Override
    public void setContentView(View view) {
        contentView = view;
        // A null bar puts the content in directly. Otherwise a vertical LinearLayout holds the
        // bar, 42dp high, above the content. A bar that is some other View is shown, but the
        // navigationBar field stays null and the bar is not set up.
        View navigationBar = createNavigationBar();
        if (navigationBar == null) {
            super.setContentView(view);
        } else {
            if (navigationBar instanceof NavigationBar) {
                this.navigationBar = (NavigationBar) navigationBar;
                setupNavigationBar(this.navigationBar);
            }
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(
                    navigationBar,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, TitleBar.Companion.dpToPx(this, 42))
            );
            layout.addView(
                    contentView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            );
            super.setContentView(layout);
        }
    }


}
