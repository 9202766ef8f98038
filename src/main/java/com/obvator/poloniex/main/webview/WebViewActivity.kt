/*
 * Hosts web pages in a navigation graph. newIntent packs the URL, title and display flags into
 * extras. onCreate inflates web_nav_graph, starts it at webviewFragment and hands those extras to
 * it as arguments. A back press goes first to the current WebViewFragment, and the default
 * behaviour runs only if the fragment does not consume it. For htxLogin launches, the fragment's
 * pendingReminder is wired to onHtxLoginResult, which returns the code and state as RESULT_OK and
 * finishes the activity.
 */
package com.obvator.poloniex.main.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.obvator.poloniex.R
import com.obvator.poloniex.main.BaseFragmentActivity
import com.belbetor.common.DefaultViewModel
import com.belbetor.commonui.databinding.ActivityFragmentBinding

class WebViewActivity: BaseFragmentActivity<ActivityFragmentBinding, DefaultViewModel>(
        ActivityFragmentBinding::inflate){

    override val themeResId: Int? = R.id.navHostFragment

    companion object {
        private const val EXTRA_URL = "uri"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_SET_TITLE = "set_title"
        private const val EXTRA_SET_STATUS_BAR_COLOR = "set_status_bar_color"
        private const val EXTRA_HTX_LOGIN = "extra_htx_login"

        /**
         * Only context and uri are required; with the defaults there is no title, the title and
         * status-bar flags are true, and htxLogin is false.
         */
        fun newIntent(context: Context, uri: Uri, title: String? =null, ableSetTitle: Boolean = true, setStatusBarColor: Boolean = true, htxLogin: Boolean = false): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_URL,uri)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_SET_TITLE,ableSetTitle)
            intent.putExtra(EXTRA_SET_STATUS_BAR_COLOR, setStatusBarColor)
            intent.putExtra(EXTRA_HTX_LOGIN, htxLogin)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this /* lifecycle owner */, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (handleBackPress()) {
                    return
                }
                // Disabling first stops the dispatcher from calling this callback again, which
                // would loop. Re-enabling afterwards routes later presses back here.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })

        // Any failure while setting up navigation is swallowed. The inline return exits onCreate
        // when there is no NavHostFragment.
        runCatching {
            val fragment =supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment?
                ?: return
            val navController = fragment.navController
            val navGraph = navController.navInflater.inflate(R.navigation.web_nav_graph)
            navGraph.setStartDestination(R.id.webviewFragment)
            // The launch extras, including the uri and flags, become the start destination's
            // arguments.
            navController.setGraph(navGraph,intent.extras)

            if(intent.getBooleanExtra(EXTRA_HTX_LOGIN,false)) {
                // Commits the fragment transaction started by setGraph, so
                // primaryNavigationFragment exists before it is cast.
                fragment.childFragmentManager.executePendingTransactions()
                ((fragment).childFragmentManager.primaryNavigationFragment as? WebViewFragment)?.pendingReminder = { code, state -> onHtxLoginResult(code as String, state as String?) }
            }
        }

    }

    /**
     * Returns the login code and state to the caller under result_htx_code and result_htx_state.
     * The state may be null.
     */
    fun onHtxLoginResult(newCode: String, newState: String?) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("result_htx_code", newCode)
            putExtra("result_htx_state", newState)
        })
        finish()
    }

    /**
     * Returns true only when the current WebViewFragment consumed the press; any other fragment,
     * or none, gives false.
     */
    private fun handleBackPress(): Boolean {
        val fragment =supportFragmentManager.findFragmentById(R.id.navHostFragment)
        val navFragment = fragment as? NavHostFragment
        val currentFragment = navFragment?.childFragmentManager?.primaryNavigationFragment

        return if (currentFragment is WebViewFragment) {
            currentFragment.handleBackPress()
        } else {
            false
        }
    }

}
