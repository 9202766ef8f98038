/*
 * Hosts a KuMexFragment inside this controller and shows, hides or attaches it as the bottom
 * navigation switches screens. intents() turns the parent BottomNavigationController's active
 * screen into FuturesTradeEvent.UIVisibilityEnabled events for the presenter. The presenter's view
 * states then drive three subscriptions: one for the progress view, one for the fragment's
 * userVisibleHint and one that attaches the fragment lazily. The fragment goes into the activity's
 * fragment manager in the futuresTradeRoot container. A lifecycle observer drops the reference
 * when that fragment is destroyed, so a later visible state attaches a new one. The fragment calls
 * back into bind to set up its toolbar.
 */
package com.obvator.poloniex.main.futures.trade

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.c_2
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.cylabex.kumex.market.KuMexMarketActivity
import com.cylabex.kumex.trade.KuMexFragment
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesTradeBinding
import com.obvator.poloniex.main.BaseActivity
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.futures.trial.TrialFundCollectController
import com.obvator.poloniex.utils.recycleBitmaps
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import logging.core.LogFacade

class FuturesTradeController : BaseController<FuturesTradeBinding>(), MviView<FuturesTradeViewState>, KuMexFragment.ToolbarBinder {

    /**
     * Injected. Every subscription in i0 reads its viewStates, so it must be set before i0 runs.
     */
    @Inject lateinit var presenter: FuturesTradePresenter

    /**
     * Null until a visible state attaches a fragment, and reset to null when that fragment is
     * destroyed. The filters in i0 read it again at each emission.
     */
    private var kuMexFragment: KuMexFragment? = null

    private val fragmentLifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            LogFacade.i("KuMexFragment lifecycle: $event")
            // Clearing the field on ON_DESTROY lets the third subscription in i0 attach a new
            // fragment on the next visible state. Removing the observer first stops further events
            // from the destroyed fragment's lifecycle.
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                kuMexFragment = null
            }
        }
    }

    override fun getTitle(): String = "Futures Trade Controller"

    override fun isBound(): Boolean = true

    override fun showsToolbar(): Boolean = false

    override fun getToolbar(): Toolbar? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = FuturesTradeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun i0(view: View) {
        super.i0(view)
        presenter.attach(this)

        // Progress is shown only while a fragment is held, and states with a null progressVisible
        // are skipped. Repeated values collapse, so true, true, false gives one VISIBLE and then
        // one GONE.
        disposables.add(presenter.viewStates()
            .filter { it.progressVisible != null && kuMexFragment != null }
            .map { it.progressVisible as Boolean }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { progressVisible ->
                if (progressVisible) {
                    binding.progressView.visibility = View.VISIBLE
                } else {
                    binding.progressView.visibility = View.GONE
                }
            })

        // Forwards screen visibility to the fragment. distinctUntilChanged sits after the null
        // check, so a value seen while no fragment was held does not count as the previous one.
        disposables.add(presenter.viewStates()
            .map { it.isVisible }
            .filter { kuMexFragment != null }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isVisible ->
                kuMexFragment?.userVisibleHint = isVisible
            })

        // Not deduplicated: every visible state emitted while no fragment is held calls
        // attachKuMexFragment. That method adopts a fragment already in the container instead of
        // adding another.
        disposables.add(presenter.viewStates()
            .filter { it.isVisible && kuMexFragment == null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                attachKuMexFragment()
            })
    }

    override fun r0(view: View) {
        super.r0(view)
        // With no fragment held there is nothing to remove. The membership check avoids a remove
        // for a fragment the manager no longer has. commitAllowingStateLoss lets the removal go
        // through even after the activity state was saved.
        val fragment = kuMexFragment ?: return
        val fm = (activity as? BaseActivity)?.supportFragmentManager
        if (fm != null && fm.fragments.contains(fragment)) {
            fm.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun s0(view: View) {
        super.s0(view)
        presenter.detach()
    }

    override fun intents(): Flowable<MviIntent> {
        // The cast assumes the parent is a BottomNavigationController and throws otherwise. Only
        // changes of the active screen pass, each mapped to true for Futures and false for any
        // other screen, so Futures, Futures, then another screen gives true and then false.
        return (parentController as BottomNavigationController)
            .presenter
            .viewModel
            .map { it.activeScreen }
            .distinctUntilChanged()
            .map { FuturesTradeEvent.UIVisibilityEnabled(it is BottomNavigationScreen.Futures) }
    }

    override fun unbind() {
        // Passes the parent router's U a transaction for TrialFundCollectController, built with
        // c_2 options.
        parentController?.router?.U(
            RouterTransaction.with(TrialFundCollectController())
                .h(c_2(false))
                .f(c_2())
        )
    }

    override fun bind(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.futures_dashboard)
        // Every click is consumed, including ids not matched below.
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.futuresMarketStats -> {
                    startActivity(Intent(activity, KuMexMarketActivity::class.java))
                    activity?.recycleBitmaps()
                }
            }

            return@setOnMenuItemClickListener true
        }
    }

    private fun attachKuMexFragment() {
        // Without a BaseActivity host nothing is attached and kuMexFragment stays null.
        val fm = (activity as? BaseActivity)?.supportFragmentManager ?: return
        // A fragment already in futuresTradeRoot, such as one the manager restored, is adopted
        // instead of adding a second. The cast throws if that fragment is not a KuMexFragment.
        fm.findFragmentById(R.id.futuresTradeRoot)?.let {
            kuMexFragment = it as KuMexFragment
            (kuMexFragment as KuMexFragment).toolbarBinder = this
            kuMexFragment?.lifecycle?.addObserver(fragmentLifecycleObserver)
        }
        if (kuMexFragment == null) {
            kuMexFragment = KuMexFragment().apply {
                this.toolbarBinder = this@FuturesTradeController
                lifecycle.addObserver(fragmentLifecycleObserver)
            }
            val transaction = fm.beginTransaction()
            val bundle = Bundle()
            // The boolean argument is stored under KuMexFragment.argKey() before the commit, and
            // replace drops any other fragment in the container.
            bundle.putBoolean(KuMexFragment.argKey(), true)
            kuMexFragment?.arguments = bundle
            transaction.replace(R.id.futuresTradeRoot, kuMexFragment!!)
            transaction.commitAllowingStateLoss()
        }
    }

}
