package com.obvator.poloniex.main.nts.wallet

import android.view.View
import androidx.fragment.app.Fragment
import com.bluelinelabs.conductor.Controller
import com.velrivex.mvi.BaseView
import com.obvator.poloniex.databinding.WalletV2ControllerBinding
import com.obvator.poloniex.main.BaseActivity
import com.obvator.poloniex.main.LazyLoadController
import com.obvator.poloniex.main.nts.wallet2.WalletContainerFragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject

class NtsWalletController : LazyLoadController<WalletV2ControllerBinding>(),
        BaseView<WalletViewModel> {

    // Public rather than the base's protected, so that Dagger can inject it.
    @Inject
    public override lateinit var presenter: WalletPresenter

    override val screenName: String get() = "WalletV2 Controller"

    val events = PublishProcessor.create<WalletEvent>()

    init {
        // RETAIN_DETACH keeps the view while the controller is detached, so the binding and the
        // hosted fragment survive a detach and reattach.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH)
    }

    override fun onDestroyView(view: View) {
        // A null binding or an empty container gives null and skips removal, but a fragment of
        // another type there makes this cast throw. It is read before the base drops the binding.
        val fragment = _binding?.fragmentWalletContainer?.getFragment<Fragment>() as WalletContainerFragment?
        super.onDestroyView(view)
        // The hosted fragment lives in the activity's fragment manager, so it has to be removed there
        if (fragment != null) {
            (activity as? BaseActivity)?.supportFragmentManager?.beginTransaction()?.apply {
                remove(fragment)
            }?.commitAllowingStateLoss()
        }
    }

    override fun onLazyLoad(view: View) {
        super.onLazyLoad(view)
        // distinctUntilChanged drops a render list equal to the previous one, so unchanged state
        // does not replay its actions. Actions run on the main thread because they touch views.
        lifecycleDisposables.add(presenter
                .state
                .map(WalletViewModel::render)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { states: List<WalletViewState> ->
                    states.forEach {
                        // States are applied one by one, in list order.
                        this action it
                    }
                })
    }

    override fun onLazyUnload(view: View) {
        super.onLazyUnload(view)
        binding = WalletV2ControllerBinding.bind(view)
    }

    /**
     * Only events pushed into events reach the presenter from this view.
     */
    override fun viewEvents(): Flowable<WalletEvent> = Flowable.mergeArray(events)

    fun providePresenter(): WalletPresenter = presenter

    companion object {
        const val defaultFlag = 0
        const val DEFAULT_POSITION = 0
    }
}
