/*
 * Downloads an image from a URL and saves it off the main thread, then reports the outcome through
 * UiState and a toast. saveImage runs ApkActions.downloadAndSaveImage on the IO scheduler,
 * delivers results on the main thread, and records success or the error message. Subscriptions are
 * held in a CompositeDisposable that onCleared clears, so a pending download stops delivering
 * results once the ViewModel ends.
 */
package com.obvator.poloniex.main.image.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.widget.Toast
import com.obvator.poloniex.R
import com.belbetor.common.BaseViewModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ViewImageViewModel @Inject constructor(application: Application) : BaseViewModel<ViewImageViewModel.UiState>(application) {
    /**
     * Both fields start null, meaning no save has been attempted yet.
     */
    override fun defaultUiState(): UiState = UiState(null, null)

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    @SuppressLint("CheckResult")
    fun saveImage(context: Context, url: String) {
        // saveSuccess is set false on subscribe and again in doFinally, which runs after the
        // success callback, so the true value lasts only briefly.
        disposables.add(Flowable.just(url)
            .map(ApkActions.downloadAndSaveImage(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { updateState { it.copy(saveSuccess = false) } }
            .doFinally { updateState { it.copy(saveSuccess = false) } }
            .subscribe({
                updateState { it.copy(saveSuccess = true) }
                Toast.makeText(context, R.string.news_image_save_success, Toast.LENGTH_SHORT).show()
            }, { throwable ->
                updateState { it.copy(saveErrorMessage = throwable.message) }
            }))
    }


    data class UiState constructor(
        val saveSuccess: Boolean?,
        val saveErrorMessage: String?
    )
}
