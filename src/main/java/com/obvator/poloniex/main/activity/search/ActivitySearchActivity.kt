/*
 * Hosts the activity search navigation graph and returns a PairBean result to the caller. Callers
 * build the launch intent with newInstance and register getLauncher. onCreate then copies those
 * extras into start arguments for the search fragment, with the same defaults, so the keys on both
 * sides must stay in step.
 */
package com.obvator.poloniex.main.activity.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.obvator.poloniex.R
import com.belbetor.common.BaseActivity
import com.belbetor.commonui.databinding.ActivityFragmentBinding

class ActivitySearchActivity : BaseActivity<ActivityFragmentBinding, ActivitySearchViewModel>(ActivityFragmentBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the nav host there is nothing to configure, so setup stops silently.
        val finder = supportFragmentManager.findFragmentById(R.id.navHostFragment) as? NavHostFragment ?: return
        finder.navController.apply {
            val navController = navInflater.inflate(R.navigation.activity_search_nav_graph).apply {
                // The start destination is set in code, overriding whatever the graph file
                // declares.
                setStartDestination(R.id.activitySpotSearchFragment)
            }
            val args = Bundle().apply {
                putString("select_string", intent.getStringExtra("select_string"))
                putBoolean("is_future", intent.getBooleanExtra("is_future",false))
                putBoolean("is_grid_only",intent.getBooleanExtra("is_grid_only",false))
                putInt("type",intent.getIntExtra("type",1))
                putBoolean("show_all", intent.getBooleanExtra("show_all",true))
            }
            // setGraph hands args to the start destination; a missing select_string extra arrives
            // there as null.
            setGraph(navController,args)
        }
    }

    companion object{

        fun newInstance(
            context: Context,
            currentSelectedString: String = "",
            isFuture: Boolean = false,
            isGridOnly: Boolean = false,
            type: Int = 1,
            showAll:Boolean = true) = Intent(context, ActivitySearchActivity::class.java).apply {
            putExtra("select_string", currentSelectedString)
            putExtra("is_future",isFuture)
            putExtra("is_grid_only",isGridOnly)
            putExtra("type",type)
            putExtra("show_all",showAll)
        }

        /**
         * Registration must happen before the fragment is started, as AndroidX requires.
         */
        fun getLauncher(
            fragment: Fragment,
            onResult: (PairBean) -> Unit
        ): ActivityResultLauncher<Intent> = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            val bundle = it.data?.extras
            // If the returned intent lacks pair_bean, for instance on cancel with no data, an
            // empty PairBean is delivered.
            onResult(bundle?.getParcelable<PairBean>("pair_bean")?: PairBean())
        }
    }
}
