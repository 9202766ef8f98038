/*
 * Hosts the code-scanning screen inside a NavHostFragment whose graph is inflated in onCreate and
 * started at scanCodeFragment. Callers build the launch Intent with newInstance. A fragment
 * registers getLauncher to receive the scanned text from the "result" extra once the activity
 * finishes.
 */
package com.obvator.poloniex.main.withdrawal.scancode

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.obvator.poloniex.R
import com.obvator.poloniex.main.BaseFragmentActivity
import com.belbetor.commonui.databinding.ActivityFragmentBinding

class ScanCodeActivity : BaseFragmentActivity<ActivityFragmentBinding, ScanCodeActivityViewModel>(
    ActivityFragmentBinding::inflate
) {

    fun getNavHostFragmentId(): Int? {
        return R.id.navHostFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the container holds no NavHostFragment, onCreate returns early and no graph is set.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment? ?: return
        val navController = navHostFragment.navController

        val navGraph = navController.navInflater.inflate(R.navigation.scan_code_nav_graph)
        // The start destination set here takes the place of whatever the graph file declares.
        navGraph.setStartDestination(R.id.scanCodeFragment)

        navController.setGraph(navGraph, null)
    }

    companion object {
        fun newInstance(context: Context): Intent {
            return Intent(context, ScanCodeActivity::class.java)
        }

        /**
         * Call this while the fragment is being created, because AndroidX requires result
         * launchers to be registered before the fragment starts.
         */
        fun getLauncher(
            fragment: Fragment, onResult: (code: String) -> Unit,
        ): ActivityResultLauncher<Intent> {
            return fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The result code is not checked, so a cancel or a missing extra still calls
                // onResult, with an empty string.
                onResult(it.data?.getStringExtra("result") ?: "")
            }
        }
    }
}
