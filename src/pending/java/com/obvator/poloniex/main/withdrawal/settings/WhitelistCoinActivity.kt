/*
 * Hosts the whitelist coin screens in a navigation host. onCreate inflates
 * whitelist_coin_nav_graph, makes whitelistCoinFragment its start and installs it on the host's
 * controller. The companion builds a plain launch intent and registers a result launcher whose
 * callback hands a chosen NewCurrency to onCurrency.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.velrivex.poloniex.domain.model.NewCurrency
import com.obvator.poloniex.R
import com.obvator.poloniex.main.BaseFragmentActivity
import com.belbetor.commonui.databinding.ActivityFragmentBinding

class WhitelistCoinActivity : BaseFragmentActivity<ActivityFragmentBinding, WhitelistCoinViewModel>(
    ActivityFragmentBinding::inflate
) {

    override fun getThemeResId(): Int? = R.id.navHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a NavHostFragment in the layout, onCreate ends with no graph set.
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment?
            ?: return
        val graphInflater = host.navController.navInflater
        val navGraph = graphInflater.inflate(R.navigation.whitelist_coin_nav_graph)
        // The start is set before assignment because assigning a graph navigates to its start
        // destination.
        navGraph.setStartDestination(R.id.whitelistCoinFragment)

        host.navController.graph = navGraph
    }

    companion object {

        fun newInstance(context: Context): Intent {
            return Intent(context, WhitelistCoinActivity::class.java)
        }

        /**
         * Fragment registration throws IllegalStateException once the fragment is past CREATED, so
         * call this no later than its onCreate.
         */
        fun getLauncher(
            fragment: Fragment,
            onCurrency: (NewCurrency) -> Unit,
        ): ActivityResultLauncher<Intent> {
            return fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                NewAddressResultCallback(onCurrency, 1)
            )
        }
    }
}
