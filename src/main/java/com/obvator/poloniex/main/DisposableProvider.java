/*
 * Supplies a fresh holder object each time it is invoked as a Kotlin no-argument function. Calling
 * it twice yields two distinct objects. Ids 0 through 6 produce a CompositeDisposable, and any
 * other id produces a ViewModelStore.
 */
package com.obvator.poloniex.main;

import androidx.lifecycle.ViewModelStore;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;

public final class DisposableProvider implements Function0 {
    public final int classId;

    public DisposableProvider(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        // invoke is declared to return Object, so the caller must cast to the type its id yields.
        // For example, id 7 returns a ViewModelStore, and casting that to CompositeDisposable
        // would throw.
        switch (this.classId) {
            case 0:
                return new CompositeDisposable();
            case 1:
                return new CompositeDisposable();
            case 2:
                BaseController.Companion controllerCompanion = BaseController.Companion;
                return new CompositeDisposable();
            case 3:
                BaseController.Companion controllerCompanion2 = BaseController.Companion;
                return new CompositeDisposable();
            case 4:
                return new CompositeDisposable();
            case 5:
                return new CompositeDisposable();
            case 6:
                return new CompositeDisposable();
            default:
                LifecycleController.Companion lifecycleCompanion = LifecycleController.Companion;
                return new ViewModelStore();
        }
    }
}
