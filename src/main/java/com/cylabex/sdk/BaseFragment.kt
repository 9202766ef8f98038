/*
 * Base for pages hosted by BaseActivity. It reuses the host's title bar, shows and hides a loading
 * dialog, and clears its subscriptions when its view is destroyed.
 */
package com.cylabex.sdk

import androidx.fragment.app.Fragment
import com.cylabex.sdk.widget.loading.LoadingDialog
import com.cylabex.sdk.widget.loading.WrapperLoadingView
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicInteger

abstract class BaseFragment : Fragment(), BackPressHandler {

    private val simpleName = javaClass.simpleName
    private val resumeCount = AtomicInteger()

    val disposables = CompositeDisposable()

    /**
     * The cast happens on first access, so it throws if the host is any other activity.
     */
    val titleBar by lazy {
        (activity as BaseActivity).getTitleBar()
    }

    private val loadingDialog by lazy { LoadingDialog(activity!!) }

    private val loadingView by lazy { WrapperLoadingView.wrap(view) }

    fun dismissLoading(){
        loadingDialog.dismiss()
    }

    fun showLoading(){
        loadingDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // The first resume counts 1 and is skipped; the second and every later resume calls
        // onResumeAgain.
        if (resumeCount.incrementAndGet() > 1) {
            onResumeAgain()
        }
    }

    open fun onResumeAgain() {

    }

    override fun handleBackPress(): Boolean {
        return false
    }
}
