package com.obvator.poloniex.main;

import androidx.lifecycle.ViewModelStore;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;

/**
 * Supplier whose result depends on classId. Every call makes a new object, so callers that keep
 * one must hold on to the first result.
 */
public final class DisposableProvider implements Function0 {
    public final int classId;

    public DisposableProvider(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 6 all give an empty CompositeDisposable.
        switch (this.classId) {
            case 0:
                int i = BaseActivity.NO_FLAGS;
                return new CompositeDisposable();
            case 1:
                int i2 = BaseActivity.NO_FLAGS;
                return new CompositeDisposable();
            case 2:
                BaseController.Companion controllerCompanion = BaseController.Companion;
                return new CompositeDisposable();
            case 3:
                BaseController.Companion controllerCompanion2 = BaseController.Companion;
                return new CompositeDisposable();
            case 4:
                int i3 = BaseFragmentActivity.NO_FLAGS;
                return new CompositeDisposable();
            case 5:
                int i4 = DeprecatedBaseController.NO_FLAGS;
                return new CompositeDisposable();
            case 6:
                int i5 = DeprecatedBaseController.NO_FLAGS;
                return new CompositeDisposable();
            // Every other id gives a ViewModelStore, not only 7, so an unexpected id still returns
            // a value.
            default:
                LifecycleController.Companion lifecycleCompanion = LifecycleController.Companion;
                return new ViewModelStore();
        }
    }
}
