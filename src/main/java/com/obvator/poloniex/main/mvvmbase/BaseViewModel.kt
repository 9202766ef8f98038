/*
 * Base view model that holds a set of UI event streams and a subscription container, both observed
 * and cleared by BaseMvvmController. Subclasses raise events by setting values on
 * uiChangeLiveData.
 */
package com.obvator.poloniex.main.mvvmbase

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    //内部类用于定义需要和界面改变的观察者
    class UIChangeLiveData {
        /**
         * Carries the message text that the controller shows as an error toast.
         */
        val toastEvent = SingleLiveEvent<String>()
        val dialogEvent = SingleLiveEvent<Any>()
        val permissionEvent = SingleLiveEvent<Any>()
        val navigationEvent = SingleLiveEvent<Any>()
        val loadingEvent = SingleLiveEvent<Boolean>()
        val finishEvent = SingleLiveEvent<Unit>()
    }

    val uiChangeLiveData = UIChangeLiveData()
    val disposables = CompositeDisposable()

    /**
     * Final, so no subclass can skip clearing the subscriptions when the view model is cleared.
     */
    final override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        //send event
        @JvmStatic
        fun notifyLoading(viewModel: BaseViewModel) {
            // Same effect as showLoadingDialog, but callable from Java as a static method through
            // JvmStatic.
            viewModel.uiChangeLiveData.loadingEvent.value = true
        }
    }

    fun notifyFinish() {
        uiChangeLiveData.finishEvent.value = Unit
    }

    fun showLoadingDialog() {
        uiChangeLiveData.loadingEvent.value = true
    }

    fun hideLoadingDialog() {
        uiChangeLiveData.loadingEvent.value = false
    }

    class ParameterField
}
