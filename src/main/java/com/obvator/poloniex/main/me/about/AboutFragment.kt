/*
 * Shows the About screen and keeps its update entry in step with the view model's upgrade info.
 * setUpViews wires the toolbar, the static entries and the version label. observeData collects
 * AboutViewModel.state and rewrites the update entry's text, color and click handler whenever the
 * upgrade version changes. Status-bar color and system-bar insets come in through BaseFragment
 * overrides. Taps go either to an AboutClickListener given an index per entry, or, when an update
 * is available, to NavigationManager.
 */
package com.obvator.poloniex.main.me.about

import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.github.zafarkhaja.semver.Version
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.AboutControllerBinding
import com.obvator.poloniex.utils.AppUtils
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

class AboutFragment :
    BaseFragment<
        AboutControllerBinding,
        AboutViewModel
        >(AboutControllerBinding::inflate) {

    // Only the update entry's click handler reads this, so it must be injected before that entry
    // can be tapped, or the lateinit access throws.
    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var serverManager: ServerManager

    override fun getStatusBarColor(): Int? {
        // The theme lookup can give null, and that null is passed straight through as the Int?
        // result.
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray800)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The insets become top and bottom padding so the content clears the status and navigation
        // bars, and horizontal padding is set to zero.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun observeData() {
        lifecycleScope.launch {
            // The block reruns only when appUpgradeVersion changes by equals, and collectLatest
            // cancels an earlier run if a newer value arrives.
            viewModel.state.map { it.appUpgradeVersion }.distinctUntilChanged().collectLatest { version ->
                if (version == null) {
                    binding.versionUpdate.setDescription(binding.root.context.getString(R.string.already_latest_version))
                    binding.root.context.getThemeColorOrNull(R.attr.design_text500)?.let {
                        binding.versionUpdate.setDescriptionTextColor(it)
                    }
                    binding.versionUpdate.setOnClickListener(AboutClickListener(this@AboutFragment, 3))
                    // Returning here skips the version comparison, which needs a non-null version.
                    return@collectLatest
                }

                // Only a version newer than 2.45.0 counts as an available update
                val currentVersionOfUpgradeModel = Version.valueOf(version.appVersion)
                // The offered version is compared with this fixed string, not with
                // AppUtils.appVersion. For example, an offered "2.46.0" is greater, so the update
                // tip shows, while "2.45.0" or "2.44.9" shows already-latest. appVersion must be a
                // full major.minor.patch string for Version.valueOf to parse it.
                val currentAppVersion = Version.valueOf("2.45.0")
                if (currentVersionOfUpgradeModel <= currentAppVersion) {
                    binding.versionUpdate.setDescription(binding.root.context.getString(R.string.already_latest_version))
                    binding.root.context.getThemeColorOrNull(R.attr.design_text500)?.let {
                        binding.versionUpdate.setDescriptionTextColor(it)
                    }
                    binding.versionUpdate.setOnClickListener(AboutClickListener(this@AboutFragment, 3))
                } else {
                    binding.versionUpdate.setDescription(binding.root.context.getString(R.string.new_version_tip))
                    binding.root.context.getThemeColorOrNull(R.attr.design_greenLine)?.let {
                        binding.versionUpdate.setDescriptionTextColor(it)
                    }
                    // These fields are set on the same model object that came out of state.
                    version.called = true
                    version.page = "aboutUs"
                    // This event is sent each time a distinct newer version is shown, not when the
                    // entry is tapped. isUpdatable is "1" only when forceUpgrade equals 1.
                    DataAnalysis.trackEvent(
                        "aboutUs_click",
                        mapOf("button_name" to "upgrade", "isUpdatable" to if (version.forceUpgrade == 1) "1" else "0")
                    )
                    // This replaces any AboutClickListener set by an earlier emission, so a tap
                    // now opens the Update route.
                    binding.versionUpdate.setOnClickListener {
                        navigationManager.emitRouterScreen(RouterScreen.Update)
                    }
                }
            }
        }
    }

    override fun setUpViews() {
        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.BACK,
            onNavigationClicked = { requireActivity().onBackPressed() }
        )
        // Each entry gets its own listener index, and the update entry uses 3, which observeData
        // sets.
        binding.privacy.setOnClickListener(AboutClickListener(this, 0))
        binding.termsOfService.setOnClickListener(AboutClickListener(this, 1))
        binding.tvVersion.text = getString(R.string.version, AppUtils.appVersion)
        // The entry stays green until observeData's collector sets the color for the current
        // upgrade state.
        binding.versionUpdate.setDescriptionTextColor(
            requireContext().getThemeColor(R.attr.design_greenLine, R.color.design_GRN900)
        )
        binding.shareApp.setOnClickListener(AboutClickListener(this, 2))
    }
}
