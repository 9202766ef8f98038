/*
 * Hosts a navigation graph where the user picks a country code, then returns that pick to the
 * launching screen. newIntent carries an optional scene string, and onCreate passes it to the
 * graph's start destination as the scene argument. When the list fragment reports a selection, the
 * activity stores the code as a serializable extra, sets result code 251 and finishes.
 * getCountryResult reads that extra back from the ActivityResult.
 */
package com.belbetor.commonui.country

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.belbetor.common.BaseActivity
import com.belbetor.commonui.R
import com.belbetor.commonui.country.fragment.CountryListFragment
import com.belbetor.commonui.databinding.ActivityCountrySelectionBinding

class CountrySelectionActivity : BaseActivity<ActivityCountrySelectionBinding,
        CountrySelectionViewModel>(ActivityCountrySelectionBinding::inflate),
    CountryListFragment.CountryCodeSelectListener {
    private lateinit var navController: NavController
    private var scene: String? = null

    override fun isStartEnabled(): Boolean = false

    override fun onCountryCodeSelected(countryCode: CountryCode) {
        val i = Intent()
        i.putExtra("EXTRA_COUNTRY_SELECTED", countryCode)
        setResult(251, i)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scene = intent.getStringExtra("SCENE")

        // If the layout has no NavHostFragment, onCreate returns early and navController stays
        // uninitialized, so any later read of it would throw.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)
                as NavHostFragment? ?: return
        navController = navHostFragment.navController
        val bundle = Bundle()
        bundle.putString("scene", scene)
        navController.setGraph(R.navigation.country_selection_nav_graph, bundle)
    }

    companion object {
        fun newIntent(context: Context, scene: String? = null): Intent {
            return Intent(context, CountrySelectionActivity::class.java).apply {
                putExtra("SCENE", scene)
            }
        }

        /**
         * Returns null when the result has no data, as on a cancel, or when the extra is missing
         * or is not a CountryCode; the result code is not checked.
         */
        fun getCountryResult(result: ActivityResult): CountryCode? {
            val countryCode = result.data?.getSerializableExtra("EXTRA_COUNTRY_SELECTED")
            return if (countryCode is CountryCode) {
                countryCode
            } else {
                null
            }
        }
    }
}
