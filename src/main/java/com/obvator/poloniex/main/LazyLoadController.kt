/*
 * Controller that shows a ViewStub and inflates the wallet layout into it only once the
 * presenter's state first reports isVisible. The loaded flag decides between inflating the stub,
 * calling onLazyLoad on an already inflated view, or calling onLazyUnload. onDestroyView resets
 * loaded and inflatedView, so a new view starts again with an uninflated stub.
 */
package com.obvator.poloniex.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LazyLoadViewBinding
import com.obvator.poloniex.main.nts.wallet.WalletPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class LazyLoadController<T : ViewBinding> : BaseController<T> {

    var loaded = false

    /**
     * The latest isVisible of the presenter's state.
     */
    var isVisibleToUser = false

    /**
     * The view the stub inflated; null until the stub has been inflated.
     */
    var inflatedView: View? = null

    var binding2: LazyLoadViewBinding? = null

    protected abstract val presenter: WalletPresenter

    constructor() : super()

    constructor(args: Bundle?) : super(args)

    final override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding2 = LazyLoadViewBinding.inflate(inflater, container)
        return binding2!!.root
    }

    /**
     * Relies on binding2 having been set by createView; the inflate listener is built with this
     * controller.
     */
    final override fun initView(view: View) {
        super.initView(view)
        binding2!!.viewStub.setLayoutResource(R.layout.wallet_v2_controller)
        binding2!!.viewStub.setOnInflateListener(LazyLoadInflateListener(this))
    }

    final override fun onAttach(view: View) {
        super.onAttach(view)

        // distinctUntilChanged runs before the filter, so states true, true, false, true reach
        // updateLazyLoadItems as true, true; each return to visibility is delivered once.
        lifecycleDisposables.add(presenter.state.map { model -> model.isVisible }
            .distinctUntilChanged()
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateLazyLoadItems))

        // On a reattach with loaded still true, onLazyLoad gets the controller's root view, not
        // inflatedView.
        if (loaded) onLazyLoad(view)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        loaded = false
        inflatedView = null
    }

    private fun updateLazyLoadItems(modelVisible: Boolean) {
        isVisibleToUser = modelVisible
        if (loaded && !modelVisible) {
            loaded = false
            onLazyUnload(inflatedView!!)
        } else if (!loaded && modelVisible) {
            loaded = true
            // The first visible state inflates the stub; its listener then loads the page.
            val view = inflatedView
            if (view == null) binding2!!.viewStub.inflate() else onLazyLoad(view)
        }
    }

    open fun onLazyLoad(view: View) = Unit

    open fun onLazyUnload(view: View) = Unit

    companion object {
        const val NO_FLAGS = 0
    }
}
