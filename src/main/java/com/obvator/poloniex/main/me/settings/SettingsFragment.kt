/*
 * Builds the account settings screen: it wires each settings row, switch and bottom-sheet picker
 * to the view model and mirrors the view model's state back onto those rows. setUpViews creates
 * the pickers, dialogs and click handlers, and observeData then starts several collectors on
 * viewModel.state and asks the view model to load the session, device token and upgrade version.
 * The currency collector writes into currencySelectionDialog, so it needs setUpViews to have built
 * that sheet first. The sign-out handler and the login collector share the shouldNavigateHome
 * flag, which turns the next login-state change into a jump to the home screen.
 */
package com.obvator.poloniex.main.me.settings

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.model.CurrencySelectionType
import com.velrivex.poloniex.domain.model.getCurrencySelectionType
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.jakewharton.rxbinding2.view.clicks
import com.obvator.poloniex.R
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.databinding.SettingsNewControllerBinding
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.getCurrentLanguage
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.navigateToUri
import com.obvator.poloniex.utils.PoloAlertDialogBuilder
import com.belbetor.common.BaseFragment
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsFragment : BaseFragment<SettingsNewControllerBinding, SettingsViewModel>(
    SettingsNewControllerBinding::inflate
) {

    @Inject lateinit var navigationManager: NavigationManager

    @Inject lateinit var sharedPreferences: SharedPreferences

    @Inject lateinit var serverManager: ServerManager
    @Inject lateinit var balanceManager: BalanceManager

    /**
     * Created in setUpViews; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var uiModeSelectionDialog: ListViewBottomSheet
    /**
     * Also created in setUpViews, and read by the currency collector in observeData to move its
     * selected row.
     */
    internal lateinit var currencySelectionDialog: ListViewBottomSheet

    /**
     * Set only by the sign-out click. Once true, the login collector navigates home and finishes
     * on its next distinct emission.
     */
    private var shouldNavigateHome = false
    /**
     * Shown when the user turns push on while notifications for the app are off at system level.
     */
    private lateinit var notificationDialog: AlertDialog

    override val fragmentTag: String get() = SettingsFragment::class.java.name

    override fun getStatusBarColor(): Int? =
        getThemeColorOrNull(requireContext(), R.attr.design_light_white__dark_gray800)

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Pads the root by the bar heights so content is neither under the status bar nor behind
        // the navigation bar.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun observeData() {
        // mapNotNull skips emissions until a currency is set, and distinctUntilChanged keeps the
        // description and picker from being redrawn for unrelated state changes.
        lifecycleScope.launch {
            viewModel.state
                .mapNotNull { it.currencyType }
                .distinctUntilChanged()
                .collectLatest {
                    binding.currencySection.setDescription(it.value)
                    // indexOf gives -1 for a value missing from the picker list, so no row is
                    // marked in that case.
                    currencySelectionDialog.selectedPos = currencySelectionDialog.list.indexOf(it.value)
                }
        }
        // A null token is skipped, so the switch keeps the state setUpViews gave it; only a known
        // blank token turns it off.
        lifecycleScope.launch {
            viewModel.state
                .mapNotNull { it.deviceToken }
                .distinctUntilChanged()
                .collectLatest { deviceToken ->
                    if (deviceToken.isNotBlank()) {
                        binding.pushNotification.isEnabled = true
                    } else {
                        binding.pushNotification.setIsChecked(false)
                        binding.pushNotification.isEnabled = false
                    }
                }
        }
        // Uses map rather than mapNotNull, so the first login state is also applied, and later
        // only its changes.
        lifecycleScope.launch {
            viewModel.state
                .map { it.isLogin }
                .distinctUntilChanged()
                .collectLatest { isLogin ->
                    binding.signOut.visibility = if (isLogin) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.switchAccount.visibility = if (isLogin) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // After a sign-out tap, the next change of isLogin triggers this, whatever its
                    // new value.
                    if (shouldNavigateHome) {
                        navigateToUri(Uri.parse("home"), navigationManager).subscribe()
                        CommonController.finish?.invoke()
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.state
                .mapNotNull { it.appUpgradeVersion }
                .distinctUntilChanged()
                .collectLatest {
                    // Compare versions part by part, missing parts count as 0
                    val latest = it.appVersion.split(".").map { part -> part.toInt() }
                    // The upgrade version is compared with this fixed version string.
                    val current = "2.45.0".split(".").map { part -> part.toInt() }
                    // Walks the longer part list, padding the shorter one with 0, and stops at the
                    // first unequal part. For example, "3.2" against "3.1.9" gives [3,2,0] against
                    // [3,1,9]; index 1 compares 2 with 1, so the result is newer. Equal lists give
                    // null, which becomes false. A part that is not a plain integer makes toInt
                    // throw inside the collector.
                    val isNewer = (0 until maxOf(latest.size, current.size))
                        .map { index -> latest.getOrElse(index) { 0 }.compareTo(current.getOrElse(index) { 0 }) }
                        .firstOrNull { result -> result != 0 }?.let { result -> result > 0 } ?: false
                    if (isNewer) {
                        binding.about.setDescription(getString(R.string.new_version_tip))
                    }
                }
        }

        // Starts the loads behind the collectors above. The currency is copied straight from
        // preferences into state so the row shows it before any other load finishes.
        viewModel.getSession()
        viewModel.mutableState.update {
            it.copy(currencyType = viewModel.sharedPreferences.getCurrency().getCurrencySelectionType())
        }
        viewModel.getDeviceToken()
        viewModel.getAppUpgradeVersion()
    }

    override fun setUpViews() {
        binding.toolbarContainer.setupToolbar(ToolbarMode.BACK, onNavigationClicked = {
            activity?.onBackPressed()
        })

        // The security and about rows route through the view model, while the language and account
        // rows navigate directly by URI.
        ViewUtils.onClick(binding.security) {
            viewModel.navigateToSecurity()
        }

        binding.languageSection.setOnClickListener {
            navigateToUri(Uri.parse(URI_LANGUAGES), navigationManager).subscribe()
        }
        val languages = requireContext().resources.getStringArray(R.array.language_string_array)
        // Position of the saved language in language_string_array
        val languageIndex = when (sharedPreferences.getCurrentLanguage()) {
            Locale.US.toString() -> 0
            Locale("ru_").toString() -> 1
            Locale.SIMPLIFIED_CHINESE.toString() -> 2
            Locale.TRADITIONAL_CHINESE.toString() -> 3
            Locale.JAPANESE.toString() -> 4
            Locale.KOREAN.toString() -> 5
            Locale("pt_PT").toString() -> 6
            Locale("pt_BR").toString() -> 7
            Locale("es_").toString() -> 8
            Locale("th_").toString() -> 9
            Locale("vi_").toString() -> 10
            Locale("tr_").toString() -> 11
            Locale("id_").toString() -> 12
            Locale("hi_").toString() -> 13
            else -> -1
        }
        // An unmatched saved language gives -1, and the row keeps its default description.
        if (languageIndex >= 0) {
            binding.languageSection.setDescription(languages[languageIndex])
        }

        // The picker holds the display values of CurrencySelectionType. A tap updates the row at
        // once and converts the value back to a type for the view model.
        currencySelectionDialog = ListViewBottomSheet(requireContext()).apply {
            list = (
                listOf(
                    CurrencySelectionType.CNY.value,
                    CurrencySelectionType.EUR.value,
                    CurrencySelectionType.GBP.value,
                    CurrencySelectionType.JPY.value,
                    CurrencySelectionType.KRW.value,
                    CurrencySelectionType.USD.value,
                    CurrencySelectionType.INR.value
                )
            )
            setOnItemClickListener { _, _, position, _ ->
                val value = currencySelectionDialog.list[position]
                binding.currencySection.setDescription(value)
                viewModel.setCurrencySelection(value.getCurrencySelectionType())
                dismiss()
            }
        }
        binding.currencySection.setOnClickListener {
            currencySelectionDialog.show()
        }

        val themeList = listOf(
            requireContext().getString(R.string.light_mode),
            requireContext().getString(R.string.dark_mode)
        )
        // Index 0 of themeList is light and index 1 is dark, so the comparison with 1 gives the
        // dark-theme flag.
        uiModeSelectionDialog = ListViewBottomSheet(requireContext()).apply {
            list = themeList
            setOnItemClickListener { _, _, position, _ ->
                uiModeSelectionDialog.list[position].let {
                    viewModel.setTheme(themeList.indexOf(it) == 1)
                }
                // Recreating the activity is what applies the newly stored theme, so no
                // description update is needed here.
                requireActivity().recreate()
            }
        }

        val currentIsDarkTheme = sharedPreferences.isDarkThemeEnabled()
        binding.darkTheme.setDescription(
            requireContext().getString(if (currentIsDarkTheme) R.string.dark_mode else R.string.light_mode)
        )
        // Marks the stored theme in the sheet, following the same 0 light / 1 dark order.
        uiModeSelectionDialog.selectedPos = if (currentIsDarkTheme) 1 else 0
        ViewUtils.onClick(binding.darkTheme) {
            uiModeSelectionDialog.show()
        }

        // push notifications
        notificationDialog = PoloAlertDialogBuilder(requireContext())
            .setTitle(requireContext().getString(R.string.enable_notifications))
            .setMessage(requireContext().getString(R.string.enable_notifications_message))
            .setPositiveButton(requireContext().getString(R.string.open_settings)) { dialog, _ ->
                dialog.dismiss()
                // Opens the system notification settings for this package. FLAG_ACTIVITY_NEW_TASK
                // lets the application context's settings screen start as its own task.
                val resIntent = Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        requireContext().applicationContext.packageName
                    )
                    putExtra(Settings.EXTRA_CHANNEL_ID, requireContext().applicationInfo.uid)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(resIntent)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
        // Read once during setup. The switch listener below uses this snapshot, not a fresh check.
        val systemPushEnabled =
            PoloFirebaseMessagingService.areAppNotificationsEnabled(requireContext())
        val googlePlayServicesAvailable =
            GoogleApiAvailabilityLight.getInstance()
                .isGooglePlayServicesAvailable(requireContext())
        // Without Google Play services the switch stays off and disabled, and no listener is
        // attached.
        if (googlePlayServicesAvailable != ConnectionResult.SUCCESS) {
            binding.pushNotification.setIsChecked(false)
            binding.pushNotification.isEnabled = false
        } else {
            binding.pushNotification.apply {
                // Shows on only when system notifications are allowed and the stored preference,
                // which defaults to true, is also on.
                setIsChecked(
                    systemPushEnabled && sharedPreferences.getBoolean(
                        "marketing_push_enabled",
                        true
                    )
                )
                // Turning the switch on while system notifications are off does not reach the view
                // model. It shows the settings dialog and flips the switch back off.
                setOnCheckedChangeListener { _, isChecked ->
                    if (!systemPushEnabled && isChecked) {
                        notificationDialog.show()
                        this@SettingsFragment.binding.pushNotification.setIsChecked(false)
                    } else {
                        viewModel.enablePush(isChecked)
                    }
                }
            }
        }

        // Keep Screen On
        binding.keepScreenOn.apply {
            // The stored value sets the switch. Each toggle then applies the window flag right
            // away and asks the view model to store it.
            setIsChecked(sharedPreferences.getBoolean("keep-screen-on", false))
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                viewModel.setKeepScreenOn(isChecked)
            }
        }

        // The environment row is always hidden on this screen.
        binding.changeEnv.visibility = View.GONE

        ViewUtils.onClick(binding.about) {
            viewModel.navigationAbout()
        }

        // throttleFirst drops repeat taps for two seconds. The flag is set before signOut so the
        // login collector sees it when isLogin changes.
        binding.signOut.clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                shouldNavigateHome = true
                viewModel.signOut()
            }

        ViewUtils.onClick(binding.switchAccount) {
            navigateToUri(Uri.parse(URI_SWITCH_ACCOUNTS), navigationManager)
                .subscribe()
        }

        // Colours the about row's description, where the new-version tip appears, with the theme's
        // green, falling back to a fixed colour resource.
        binding.about.setDescriptionTextColor(
            getThemeColor(R.attr.design_greenLine, requireContext(), R.color.design_GRN900)
        )
    }

    /**
     * The URI strings are route names passed to navigateToUri with the injected navigation
     * manager.
     */
    companion object {
        const val placeholder = 0
        private const val URI_LANGUAGES = "languageselector"
        private const val URI_SWITCH_ACCOUNTS = "switchaccount"
    }
}
