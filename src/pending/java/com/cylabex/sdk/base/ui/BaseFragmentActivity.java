/*
 * Hosts a single fragment, named by class in the launch intent, inside the base page layout. The
 * static starters build the intent with normalized status_bar and title_bar flags, a title and the
 * fragment name. onCreate applies the status bar flag, runs the base setup, adds the fragment on
 * first creation and hides the navigation bar when title_bar is false. Back presses are offered to
 * BasePageFragment children first.
 */
package com.cylabex.sdk.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.l;
import com.cylabex.resources.widget.NavigationBar;
import com.cylabex.router.utils.IntentExtras;
import com.cylabex.router.utils.RouteParams;
import com.cylabex.sdk.R;

public class BaseFragmentActivity extends BaseUiActivity {
    /**
     * Extras:
     * - title_bar: boolean , default true
     * - status_bar: boolean , default false
     * - fragment: String , fragment canonicalName
     * - title_text： String
     */

    private static Intent buildIntent(Context from, String title, String fragment, Bundle params) {
        if (params != null) {
            RouteParams.instance.put(params, "status_bar", params.getBoolean("status_bar", false));
            RouteParams.instance.put(params, "title_bar", params.getBoolean("title_bar", true));
        } else {
            params = new Bundle();
            RouteParams.instance.put(params, "status_bar", false);
            RouteParams.instance.put(params, "title_bar", true);
        }
        // title_text and fragment are put after the params, so they override any keys of the same
        // name in the bundle.
        Intent intent = new Intent(from, BaseFragmentActivity.class)
                .putExtras(params)
                .putExtra("title_text", title)
                .putExtra("fragment", fragment);
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void startPage(Context context, String title, String fragmentClassName) {
        // Passes an empty bundle, so the defaults are written: false for status_bar and true for
        // title_bar.
        startPageWithParams(context, title, fragmentClassName, new Bundle());
    }

    public static void startPageWithParams(Context context, String title, String fragmentClassName, Bundle bundle) {
        context.startActivity(buildIntent(context, title, fragmentClassName, bundle));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_container;
    }

    private void loadFragmentFromIntent() {
        String fragment = getIntent().getStringExtra("fragment");
        if (!TextUtils.isEmpty(fragment)) {
            // The fragment receives all intent extras as its arguments, and an unknown class name
            // makes instantiate throw.
            getSupportFragmentManager().beginTransaction().add(
                    R.id.fl_container,
                    Fragment.instantiate(this, fragment, getIntent().getExtras())
            ).commitAllowingStateLoss();
        }
    }

    @Override
    protected void setupNavigationBar(NavigationBar navigationBar) {
        super.setupNavigationBar(navigationBar);
        // This runs from setContentView during super.onCreate, so a non-empty title_text replaces
        // the activity title set by the base class.
        String titleText = IntentExtras.instance.getString(getIntent(), "title_text");
        if (!TextUtils.isEmpty(titleText)) {
            navigationBar.setMainTitle(titleText);
        }
    }

    @Override
    public void onBackPressed() {

        // 执行onBackPressed方法，子fragment可以实现onBackPressed方法自己处理返回事件
        boolean allowBack = true;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each BasePageFragment overwrites allowBack, so only the last one in getFragments
        // decides. If two answer false and then true, back proceeds.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof BasePageFragment) {
                BasePageFragment baseFragment = (BasePageFragment) fragment;
                allowBack = baseFragment.allowBackPress();
            }
        }
        l.c(fragmentManager);

        if(allowBack)
              super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Checked before super.onCreate, so the extra is already written when the inherited
        // onCreate runs.
        if (IntentExtras.instance.getBoolean(getIntent(), "status_bar", getBooleanExtra2("status_bar", false))) {
            setStatusBarExtra(true);
        }
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the fragment, so adding it again would
        // create a duplicate.
        if (savedInstanceState == null) {
            loadFragmentFromIntent();
        }

        // This needs navigationBar to have been set during super.onCreate. A createNavigationBar
        // override that returns null or another View type leaves it null.
        if (!IntentExtras.instance.getBoolean(getIntent(), "title_bar", getBooleanExtra2("title_bar", true))) {
            navigationBar.setVisibility(View.GONE);
        }
    }

    private boolean getBooleanExtra2(String name, Boolean defaultValue) {
        return getIntent().getBooleanExtra(name, defaultValue);
    }
}
