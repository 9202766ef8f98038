/*
 * Adds a double-press exit confirmation to back handling, plus a lazily created
 * CompositeDisposable that is cleared when the activity is destroyed.
 */
package com.cylabex.sdk.base.ui;

import com.blankj.utilcode.util.ToastUtils;
import com.cylabex.sdk.BaseActivity;
import com.cylabex.sdk.R;
import com.cylabex.utils.AppManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class OldBaseActivity extends BaseActivity {
    private CompositeDisposable disposables2;
    private long lastBackPressTime;

    protected boolean shouldConfirmExit() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (shouldConfirmExit()) {
            // The first press always shows the toast, because lastBackPressTime starts at 0. For
            // example, presses at 0 ms and 800 ms exit the app, while a second press at 1500 ms
            // only shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showShort(R.string.double_quit);
            } else {
                AppManager.getInstance().exitApp();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    public void addDisposable(Disposable disposable) {
        CompositeDisposable compositeDisposable = getDisposables();
        compositeDisposable.add(disposable);
    }

    protected void clearDisposables() {
        if (disposables2 != null) {
            // clear disposes every added Disposable but keeps the container usable, so later
            // addDisposable calls still work.
            disposables2.clear();
        }
    }

    public CompositeDisposable getDisposables() {
        if (disposables2 == null) {
            disposables2 = new CompositeDisposable();
        }
        return disposables2;
    }
}
