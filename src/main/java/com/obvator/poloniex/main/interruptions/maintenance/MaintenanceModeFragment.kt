/*
 * Shows a maintenance notice whose body text embeds a tappable support link, and opens
 * MainActivity once the view model's state reports success. observeData launches the state
 * collector and then asks the view model to check the state. setUpViews builds the body text and
 * makes the back button finish the host activity. System bar heights are applied as padding on the
 * root view.
 */
package com.obvator.poloniex.main.interruptions.maintenance

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.click
import com.velrivex.design.extensions.setForegroundColor
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MaintenanceModeControllerBinding
import com.obvator.poloniex.main.MainActivity
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class MaintenanceModeFragment :
    BaseFragment<MaintenanceModeControllerBinding, MaintenanceModeVM>(MaintenanceModeControllerBinding::inflate) {

    override fun getStatusBarColor(): Int? = requireContext().getThemeColorOrNull(R.attr.colorSurface)

    /**
     * The top padding equals the status bar height and the bottom padding the navigation bar
     * height, so content stays between the system bars.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun observeData() {
        // Collection waits while the fragment is below RESUMED, and distinctUntilChanged drops
        // repeated equal values, so consecutive true values start MainActivity only once.
        lifecycleScope.launchWhenResumed {
            // Go back to the main screen once the state reports true
            viewModel.state.map { it.isSuccess }.distinctUntilChanged().collectLatest { isSuccess ->
                if (isSuccess) {
                    // Only the new activity is started here; this code does not finish the current
                    // activity.
                    startActivity(MainActivity.newIntent(requireContext()))
                }
            }
        }
        // This call is made right away, while the collector above only starts running once the
        // fragment is resumed.
        viewModel.checkState()
    }

    override fun setUpViews() {
        // Create clickable text for "Twitter"
        val twitterSpan = SpannableString(getString(R.string.support_twitter)).apply {
            click { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/helpdesk"))) }
            // The link color comes from a theme attribute, resolved to a resource id first.
            setForegroundColor(requireContext(), requireContext().getThemeResourceId(R.attr.design_grnTextColor))
        }

        // Set the text template and insert the clickable span
        val bodyTemplate = getString(R.string.messaging_maintenance_mode_body_template)
        // The span replaces the ^1 placeholder in the template and keeps its click and color
        // styling.
        val bodyText = TextUtils.expandTemplate(bodyTemplate, twitterSpan)
        binding.text.text = bodyText
        // Without this movement method, taps on clickable spans in the text are not handled.
        binding.text.movementMethod = LinkMovementMethod.getInstance()

        // Registering with viewLifecycleOwner removes the callback when the view is destroyed;
        // passing true enables it from the start.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Finish the activity on back press
                activity?.finish()
            }
        })
    }
}
