/*
 * Hosts a KuMexFragment and supplies its toolbar. onCreate injects dependencies, inflates the
 * layout and adds the fragment once. When the fragment attaches, the activity registers itself as
 * the fragment's ToolbarBinder. The fragment can then pass its toolbar to bind, which adds a back
 * button and a menu whose futures_market item opens KuMexMarketActivity.
 */
package com.obvator.poloniex.main.futures.trade

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.cylabex.kumex.market.KuMexMarketActivity
import com.cylabex.kumex.trade.KuMexFragment
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesTradeBinding
import com.obvator.poloniex.main.BaseActivity

import dagger.android.AndroidInjection
import javax.inject.Inject

class FuturesTradeActivity : BaseActivity(), KuMexFragment.ToolbarBinder {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun bind(toolbar: Toolbar) {
        toolbar.setupToolbar(
            newMode = ToolbarMode.BACK,
            menuItemId = R.menu.kumex_normal,
            backPressed = {
                onBackPressed()
            },
            menuItemSelected = { id ->
                when (id) {
                    // The lambda returns true for every id, matched or not.
                    R.id.futures_market -> {
                        startActivity(Intent(this@FuturesTradeActivity, KuMexMarketActivity::class.java))
                    }
                }
                true
            }
        )
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // onAttachFragment also fires for fragments restored after recreation, so the binder is
        // set again then too.
        if (fragment is KuMexFragment) (fragment as KuMexFragment).setToolbarBinder(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate makes sharedPreferences available before restored
        // fragments are re-attached.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val binding = FuturesTradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.content_view, KuMexFragment())
                // Unlike commit, this does not throw if state was already saved, but the add can
                // then be lost.
                commitAllowingStateLoss()
            }
        }
    }

    override fun unbind() {}

    /**
     * Always true, and unbind does nothing, so the binding is never released.
     */
    override fun isBound(): Boolean = true
}
