/*
 * Drives the settings screen: it shows account rows, preference switches, links and app info, and
 * reacts to user input. Click listeners that don't depend on state are set once when the view is
 * bound. attachInflatedView then subscribes to several separate slices of presenter.states. Each
 * slice is deduplicated and delivered on the main thread, and it updates visibility, text or
 * listeners. User actions reach the presenter as events through the processors merged in
 * intents(), while theme, toggle, currency and push choices are written directly to preferences or
 * helper objects. Navigation goes through findRouter, which picks a router by tablet or phone
 * layout.
 */
package com.obvator.poloniex.main.settings

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.c
import com.bluelinelabs.conductor.i.e
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.resolveColorAttr
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.account.AccountRepository
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.model.CurrencySelectionType
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.RemoteConfig
import com.velrivex.poloniex.domain.model.Tier
import com.velrivex.poloniex.domain.model.getCurrencySelectionType
import com.velrivex.poloniex.domain.session.SignOutResult
import com.github.zafarkhaja.semver.Version
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.jakewharton.rxbinding2.view.clicks
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.databinding.SettingsBinding
import com.obvator.poloniex.util.ThemeUtils
import com.obvator.poloniex.extensions.setLightStatusBar
import com.obvator.poloniex.extensions.setStatusBarColor
import com.obvator.poloniex.main.BaseController2
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.activity.ActivityControllerFactory
import com.obvator.poloniex.main.activity.filter.ActivityTabView
import com.obvator.poloniex.main.alerts.AlertsController
import com.obvator.poloniex.main.interruptions.maintenance.MaintenanceModeBottomSheet
import com.obvator.poloniex.main.interruptions.update.UpdateController
import com.obvator.poloniex.main.language.LanguageSelectorController
import com.obvator.poloniex.main.nts.settings.NtsServerManager
import com.obvator.poloniex.main.nts.settings.ServerSelectionBottomSheetDialog
import com.obvator.poloniex.main.profile.ProfileController
import com.obvator.poloniex.main.register.RegisterController
import com.obvator.poloniex.main.security.SecurityController
import com.obvator.poloniex.main.signin.SignInController
import com.obvator.poloniex.support.SupportLauncher
import com.obvator.poloniex.utils.AppVersion
import com.obvator.poloniex.utils.CustomTabsHelper
import com.obvator.poloniex.utils.PoloAlertDialogBuilder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.plusAssign
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SettingsController : BaseController2<SettingsBinding>(), MviView<SettingsState> {

    /**
     * Carries sign-out requests from the throttled sign-out button and from the server selection
     * dialog callback; the presenter reads it through intents().
     */
    private val signOutProcessor: PublishProcessor<SettingsEvent.SignOutEvent> = PublishProcessor.create()
    @Inject override lateinit var presenter: SettingsPresenter

    /**
     * Counts quick successive taps on the version text; together with lastTapTime, where -1 means
     * no tap recorded yet, it gates the server selection dialog.
     */
    private var tapCount = 0
    private var lastTapTime = -1L
    @Inject lateinit var balanceManager: BalanceManager
    @Inject lateinit var accountRepository: AccountRepository

    /**
     * Set in onBindViews only when an activity is present; the link handlers and the cleanup after
     * presenter.detach() assume it was set.
     */
    private lateinit var customTabsHelper: CustomTabsHelper
    private lateinit var currencySelectionDialog: ListViewBottomSheet
    private lateinit var maintenanceModeBottomSheet: MaintenanceModeBottomSheet
    private lateinit var serverSelectionDialog: ServerSelectionBottomSheetDialog

    private lateinit var pushAlertDialog: AlertDialog
    private val dismissAddCardViewProcessor: PublishProcessor<SettingsEvent.DismissAddCardViewEvent> = PublishProcessor.create()
    /**
     * Kept in a field so the same listener instance that was added in attachInflatedView can be
     * removed again after the presenter is detached.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { onScrollChanged() }

    init {
        // With RETAIN_DETACH, Conductor keeps the view alive while the controller is detached, so
        // the view and its bindings survive being covered by another screen.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override val toolbar: Toolbar? = null
    override val hasBottomNav: Boolean = false
    override val title = "Settings Controller"

    override val layoutId = R.layout.settings

    /**
     * The presenter receives user events only through this merged stream; a new event processor
     * must be added here or its events are never seen.
     */
    override fun intents(): Flowable<MviIntent> {
        return Flowable.mergeArray(signOutProcessor, dismissDialogProcessor, dismissAddCardViewProcessor)
    }

    override fun attachInflatedView(view: View) {
        super.attachInflatedView(view)
        // Tablets show the toolbar with a back action and hide the large header; phones do the
        // reverse.
        if (PoloniexApplication.instance().useTablet()) {
            binding.toolbarContainer.isVisible = true
            binding.header.isVisible = false
            binding.toolbarContainer.setupToolbar(ToolbarMode.BACK, onBackClicked = { findRouter()?.M() })
        } else {
            binding.toolbarContainer.isVisible = false
            binding.header.isVisible = true
        }
        // The status bar takes colorSurface; if the attribute can't be resolved, the status bar
        // color is left as it was.
        activity?.let { activity ->
            val colorSurface = activity.resolveColorAttr(R.attr.colorSurface) ?: return@let
            activity.setStatusBarColor(colorSurface)
        }
        setupToggleSwitch(view.context)
        setupDarkModeSwitch(view.context)
        setupPushNotificationsSwitch(view.context)
        updateVersionText()
        setupLicensesButton()
        // Paired with the removal that follows presenter.detach(), which uses the same listener
        // instance.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // Link targets are rebound only when the remote config actually changes, because
        // distinctUntilChanged compares whole configs.
        disposables += presenter.states
                .filter { it.remoteConfig != null }
                .map { it.remoteConfig!! }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bindRemoteConfig(view, it) }

        // The distribution channel of this build is compared with the sideloaded channel
        disposables += presenter.states
                .filter { it.remoteConfig != null && "playstore" == "sideloaded" }
                .map { it.remoteConfig!! }
                .filter { it.isUpdateAvailable() }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showSideloadUpdate(it) }

        // Each subscription watches a single field, so a change to one field doesn't redraw
        // unrelated rows.
        disposables += presenter.states
                .map { it.signedIn }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { signedIn -> updateSignedInState(signedIn) }

        // Compared by customer, so a repeated state with the same customer doesn't rewrite the
        // email text.
        disposables += presenter.states
                .filter { it.customer != null }
                .distinctUntilChanged { state -> state.customer }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> binding.email.text = state.customer?.email }

        disposables += presenter.states
                .filter { it.customer?.onboardingStatus != null }
                .map { it.customer as Customer }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { customer ->
                    val colorSurface = view.context.resolveColorAttr(R.attr.colorSurface)
                    // The plain colorSurface background is replaced by a drawable in every visible
                    // branch below; only Unsupported keeps it, and that branch hides the view.
                    colorSurface?.let { binding.onboardingStatus.setBackgroundColor(it) }
                    val onboardingStatus = customer.onboardingStatus
                    // VerificationNeeded, DocumentUploadNeeded and Tier0 FailedT3 use
                    // colorControlNormal text on the needs-verification background. VerifiedT1,
                    // VerifiedT3, PendingT3 and higher-tier FailedT3 use colorOnSurface text on
                    // the pending background.
                    when (onboardingStatus) {
                        Customer.OnboardingStatus.VerificationNeeded -> {
                            view.context.resolveColorAttr(R.attr.colorControlNormal)
                                    ?.let { binding.onboardingStatus.setTextColor(it) }
                            binding.onboardingStatus.text = view.context.getString(R.string.tier_verification_needed)
                            binding.onboardingStatus.background = ContextCompat.getDrawable(view.context, R.drawable.tier_verification_needed_background)
                            binding.onboardingStatus.visibility = View.VISIBLE
                        }
                        Customer.OnboardingStatus.DocumentUploadNeeded -> {
                            view.context.resolveColorAttr(R.attr.colorControlNormal)
                                    ?.let { binding.onboardingStatus.setTextColor(it) }
                            binding.onboardingStatus.text = view.context.getString(R.string.phone_verification_needed)
                            binding.onboardingStatus.background = ContextCompat.getDrawable(view.context, R.drawable.tier_verification_needed_background)
                            binding.onboardingStatus.visibility = View.VISIBLE
                        }
                        Customer.OnboardingStatus.VerifiedT1 -> {
                            view.context.resolveColorAttr(R.attr.colorOnSurface)
                                    ?.let { binding.onboardingStatus.setTextColor(it) }
                            binding.onboardingStatus.text = view.context.getString(R.string.awaiting_upgrade_to_tier_3)
                            binding.onboardingStatus.background = ContextCompat.getDrawable(view.context, R.drawable.onboarding_t1_complete_t3_pending)
                            binding.onboardingStatus.visibility = View.VISIBLE
                        }
                        Customer.OnboardingStatus.VerifiedT3 -> {
                            view.context.resolveColorAttr(R.attr.colorOnSurface)
                                    ?.let { binding.onboardingStatus.setTextColor(it) }
                            binding.onboardingStatus.text = view.context.getString(R.string.you_have_been_verified)
                            binding.onboardingStatus.background = ContextCompat.getDrawable(view.context, R.drawable.onboarding_t1_complete_t3_pending)
                            binding.onboardingStatus.visibility = View.VISIBLE
                        }
                        Customer.OnboardingStatus.PendingT3 -> {
                            view.context.resolveColorAttr(R.attr.colorOnSurface)
                                    ?.let { binding.onboardingStatus.setTextColor(it) }
                            binding.onboardingStatus.text = view.context.getString(R.string.your_account_verification_is_pending)
                            binding.onboardingStatus.background = ContextCompat.getDrawable(view.context, R.drawable.onboarding_t1_complete_t3_pending)
                            binding.onboardingStatus.visibility = View.VISIBLE
                        }
                        Customer.OnboardingStatus.FailedT3 -> {
                            // A failed tier-3 check falls back by tier: a Tier0 customer is shown
                            // as still needing verification, and any higher tier as awaiting the
                            // tier-3 upgrade.
                            when (customer.tier) {
                                Tier.TierName.Tier0 -> {
                                    view.context.resolveColorAttr(R.attr.colorControlNormal)
                                            ?.let { binding.onboardingStatus.setTextColor(it) }
                                    binding.onboardingStatus.text = view.context.getString(R.string.tier_verification_needed)
                                    binding.onboardingStatus.background = ContextCompat.getDrawable(view.context, R.drawable.tier_verification_needed_background)
                                }
                                else -> {
                                    view.context.resolveColorAttr(R.attr.colorOnSurface)
                                            ?.let { binding.onboardingStatus.setTextColor(it) }
                                    binding.onboardingStatus.text = view.context.getString(R.string.awaiting_upgrade_to_tier_3)
                                    binding.onboardingStatus.background = ContextCompat.getDrawable(view.context, R.drawable.onboarding_t1_complete_t3_pending)
                                }
                            }
                            binding.onboardingStatus.visibility = View.VISIBLE
                        }
                        Customer.OnboardingStatus.Unsupported -> {
                            binding.onboardingStatus.visibility = View.GONE
                        }
                    }
                }

        // Deduplicated on signOutResult before the null filter. Each distinct result is shown
        // once, and a return to null lets an equal error show again later.
        disposables += presenter.states
                .distinctUntilChanged { state -> state.signOutResult }
                .filter { it.signOutResult != null }
                .map { state -> state.signOutResult as SignOutResult.Error }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { signOutResult ->
                    showErrorDialog(message = signOutResult.message)
                }

        disposables += presenter.states
                .map { state -> state.currencySelection }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { currencySelection -> updateCurrencySelection(currencySelection) }

        // Each change of maintenance mode rebinds the profile and alerts listeners so they capture
        // the current flag.
        disposables += presenter.states
                .map { state -> state.isMaintenanceMode }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isMaintenanceMode -> bindMaintenanceButtons(isMaintenanceMode) }

        // Only non-null tokens reach updatePushSwitch. A blank string disables the switch, but a
        // missing token leaves it as it is.
        disposables += presenter.states
                .filter { state -> state.notificationToken != null }
                .map { state -> state.notificationToken }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { token -> updatePushSwitch(token) }

        // throttleFirst passes the first tap and drops further taps for two seconds, so a double
        // tap sends one sign-out event and one analytics event.
        disposables += binding.signOut.clicks()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { onSignOut() }
    }

    /**
     * A blank token forces the switch off and disables it. A non-blank token only re-enables it
     * and leaves the checked state unchanged.
     */
    private fun updatePushSwitch(token: String?) {
        if (token.isNullOrBlank()) {
            binding.pushNotifications.setIsChecked(false)
            binding.pushNotifications.isEnabled = false
        } else {
            binding.pushNotifications.isEnabled = true
        }
    }

    /**
     * Sends the sign-out event into the intents stream and records the flag-off analytics event.
     */
    private fun onSignOut() {
        signOutProcessor.onNext(SettingsEvent.SignOutEvent)
        analytics.track(Event.FlagEvent.FlagEventOff)
    }

    /**
     * Performs the one-time binding: listeners that don't depend on state, the currency and server
     * dialogs, the maintenance sheet and the push permission dialog.
     */
    override fun onBindViews(view: View) {
        binding = SettingsBinding.bind(view)
        activity?.let {
            customTabsHelper = CustomTabsHelper(it)
        }

        binding.signIn.setOnClickListener { onSignInClicked(it) }
        binding.language.setOnClickListener { onLanguageClicked(it) }
        binding.wallet.setOnClickListener { onWalletClicked(it) }
        binding.register.setOnClickListener { onRegisterClicked(it) }
        binding.security.setOnClickListener { onSecurityClicked(it) }
        setupCurrencySelection(view.context)
        setupServerSelectionDialog(view.context)

        maintenanceModeBottomSheet = MaintenanceModeBottomSheet(view.context)

        pushAlertDialog = PoloAlertDialogBuilder(view.context)
                .setTitle(view.context.getString(R.string.enable_notifications))
                .setMessage(view.context.getString(R.string.enable_notifications_message))
                .setPositiveButton(view.context.getString(R.string.open_settings)) { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The positive button opens the system app details page for this package,
                    // where the user can allow notifications.
                    val uri = Uri.fromParts("package", view.context.packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
                .setNegativeButton(R.string.cancel, null)
                .create()
    }

    /**
     * Tracks the login call to action before navigating; if findRouter returns null, nothing is
     * pushed.
     */
    private fun onSignInClicked(view: View) {
        analytics.track(Event.Navigation.Settings(Event.Navigation.Cta.LoginCta))
        findRouter()?.U(RouterTransaction.with(SignInController()).h(e()).f(e()))
    }

    private fun onLanguageClicked(view: View) {
        findRouter()?.U(RouterTransaction.with(LanguageSelectorController()).h(e()).f(e()))
    }

    private fun onWalletClicked(view: View) {
        findRouter()?.U(RouterTransaction.with(ActivityControllerFactory.create(ActivityTabView.ActivityTabType.Wallet)).h(c()).f(c()))
    }

    private fun onRegisterClicked(view: View) {
        analytics.track(Event.Navigation.Settings(Event.Navigation.Cta.SignupCta))
        findRouter()?.U(RouterTransaction.with(RegisterController()).h(e()).f(e()))
    }

    private fun onSecurityClicked(view: View) {
        findRouter()?.U(RouterTransaction.with(SecurityController()).h(e()).f(e()))
    }

    /**
     * Attaches the presenter and then shows its state each time this override runs; the matching
     * detach is in the override below.
     */
    override fun i0(view: View) {
        super.i0(view)
        presenter.attach(this)
        showPresenterState()
    }

    /**
     * Detaches the presenter first; the helper unbind and the listener removal are skipped when
     * the view is not attached.
     */
    override fun s0(view: View) {
        super.s0(view)
        presenter.detach()
        if (isViewAttached) {
            customTabsHelper.unbind()
            binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        }
    }

    /**
     * Marks the toolbar container selected whenever the scroll view can still scroll up, that is,
     * when it is scrolled away from the top. Nothing happens once the view is gone.
     */
    private fun onScrollChanged() {
        viewIfAttached?.let {
            binding.toolbarContainer.isSelected = binding.scrollView.canScrollVertically(-1)
        }
    }

    private fun updateVersionText() {
        // Fills the version_ string with AppVersion.versionName(); without an activity the text is
        // set to null.
        binding.version.text = activity?.getString(R.string.version_, AppVersion.versionName())
    }

    /**
     * On tablets navigation uses this controller's own router. Otherwise the router is read
     * through T(), and callers skip navigation when the result is null.
     */
    private fun findRouter(): Router? {
        val isTablet = PoloniexApplication.instance().useTablet()
        return if (isTablet) {
            router
        } else {
            T()?.router
        }
    }

    /**
     * The list order fixes the positions used by onCurrencySelected and updateCurrencySelection;
     * for example, position 0 is CNY and position 5 is USD.
     */
    private fun setupCurrencySelection(context: Context) {
        val dialog = ListViewBottomSheet(context).also {
            it.setItems(listOf(
                    CurrencySelectionType.CNY.value,
                    CurrencySelectionType.EUR.value,
                    CurrencySelectionType.GBP.value,
                    CurrencySelectionType.JPY.value,
                    CurrencySelectionType.KRW.value,
                    CurrencySelectionType.USD.value,
                    CurrencySelectionType.INR.value,
                    CurrencySelectionType.BTC.value
            ))
            it.setOnItemClickListener { _, _, position, _ -> onCurrencySelected(it, position) }
        }

        currencySelectionDialog = dialog
        binding.currencySelection.setOnClickListener { onCurrencyClicked(it) }
    }

    private fun onCurrencySelected(
            sheet: ListViewBottomSheet,
            position: Int
    ) {
        // The tapped string is turned back into a CurrencySelectionType, published to
        // balanceManager and saved to preferences, and then the sheet is closed.
        val currencySelection = getCurrencySelectionType(sheet.items[position] as String)
        balanceManager.currencySelectionProcessor.onNext(currencySelection.value)
        ThemeUtils.saveCurrency(preferences, currencySelection.value)
        sheet.dismiss()
    }

    private fun onCurrencyClicked(view: View) {
        currencySelectionDialog.show()
    }

    private fun setupDarkModeSwitch(context: Context) {
        // The switch starts from the stored dark mode preference.
        binding.darkMode.setIsChecked(ThemeUtils.isDarkMode(preferences))
        // The new value is stored first and read back to pick the night mode. With an activity
        // present, router.M() is called and MainActivity is restarted so the theme takes effect.
        binding.darkMode.setOnCheckedChangeListener { _, isChecked ->
            ThemeUtils.setDarkMode(preferences, isChecked)
            activity?.let { activity ->
                AppCompatDelegate.setDefaultNightMode(
                        if (ThemeUtils.isDarkMode(preferences)) {
                            AppCompatDelegate.MODE_NIGHT_YES
                        } else {
                            AppCompatDelegate.MODE_NIGHT_NO
                        }
                )
                router.M()
                MainActivity.restart(activity)
            }
        }
    }

    private fun setupToggleSwitch(context: Context) {
        // The toggle is stored and passed at once to setLightStatusBar; no restart follows.
        binding.toggleSwitch.setIsChecked(ThemeUtils.isToggleEnabled(preferences))
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            ThemeUtils.setToggleEnabled(preferences, isChecked)
            activity?.let { activity ->
                activity.setLightStatusBar(isChecked)
            }
        }
    }

    private fun setupLicensesButton() {
        binding.licenses.setOnClickListener { onLicensesClicked(it) }
    }

    private fun onLicensesClicked(view: View) {
        // Requires an attached activity; the dialog content comes from the R.raw.notices resource.
        val activity = activity!!
        de.psdev.licensesdialog.e.b(activity)
                .d(R.raw.notices)
                .a()
                .h()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupPushNotificationsSwitch(context: Context) {
        // Read once here, so the listener below keeps this value until the switch is set up again.
        val areNotificationsEnabled = PoloFirebaseMessagingService.areNotificationsEnabled(context)
        val result = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context)
        // When Play services are not available, the switch is forced off, disabled and gets no
        // listener.
        if (result != ConnectionResult.SUCCESS) {
            binding.pushNotifications.setIsChecked(false)
            binding.pushNotifications.isEnabled = false
            return
        }
        // Shown as on only when system notifications are allowed and the stored push preference is
        // on.
        binding.pushNotifications.setIsChecked(areNotificationsEnabled && ThemeUtils.isPushEnabled(preferences))
        binding.pushNotifications.setOnCheckedChangeListener { _, isChecked ->
            if (!areNotificationsEnabled) {
                pushAlertDialog.show()
            } else {
                WeakReference(viewIfAttached)
                // The subscription result decides the final state. Success confirms the requested
                // value. Failure reverts it when updateIsChecked is true and always shows an error
                // toast.
                PoloFirebaseMessagingService.setPushEnabled(isChecked, object : PoloFirebaseMessagingService.OnSubscriptionResultListener {
                    override fun onSuccess() {
                        binding.pushNotifications.setIsChecked(isChecked)
                    }

                    override fun onFailure(updateIsChecked: Boolean) {
                        if (updateIsChecked) {
                            binding.pushNotifications.setIsChecked(!isChecked)
                        }
                        showToast(context.getString(R.string.settings_push_error))
                    }
                })
            }
        }
    }

    /**
     * Parses every link from the config and rewires the rows. Only support, privacy and terms are
     * prefetched; share uses the app store link, and the support form row depends on a feature
     * flag.
     */
    private fun bindRemoteConfig(view: View, remoteConfig: RemoteConfig) {
        val urls = remoteConfig.url
        val supportUri = Uri.parse(urls.support)
        val supportFormUri = Uri.parse(urls.supportForm)
        val privacyUri = Uri.parse(urls.privacyPolicy)
        val termsUri = Uri.parse(urls.termsOfService)
        val shareUri = Uri.parse(urls.appStore)

        customTabsHelper.prefetch(arrayOf(supportUri, privacyUri, termsUri))
        binding.support.setOnClickListener { onSupportClicked(supportUri, it) }
        binding.privacyPolicy.setOnClickListener { onPrivacyClicked(privacyUri, it) }
        binding.termsOfService.setOnClickListener { onTermsClicked(termsUri, it) }
        binding.shareApp.setOnClickListener { onShareClicked(shareUri, it) }
        binding.hiddenRow.visibility = View.GONE

        if (remoteConfig.featureFlag.zendeskEnabled) {
            binding.supportForm.visibility = View.VISIBLE
            binding.supportForm.setOnClickListener { onSupportFormClicked(view, supportFormUri, it) }
        } else {
            binding.supportForm.visibility = View.GONE
        }
    }

    private fun onSupportClicked(url: Uri, view: View) {
        customTabsHelper.launch(url)
    }

    private fun setupServerSelectionDialog(context: Context) {
        // The dialog callback sends a sign-out event only when the sign-out button is visible,
        // which updateSignedInState makes true only for a signed-in user.
        serverSelectionDialog = ServerSelectionBottomSheetDialog(context, preferences) {
            if (binding.signOut.isVisible) {
                signOutProcessor.onNext(SettingsEvent.SignOutEvent)
            }
        }
        binding.version.setOnClickListener { onVersionTapped(it) }
    }

    private fun onPrivacyClicked(url: Uri, view: View) {
        customTabsHelper.launch(url)
    }

    // Five quick taps on the version text open the server selection
    private fun onVersionTapped(view: View) {
        // Does nothing unless NtsServerManager is enabled.
        if (!NtsServerManager.isEnabled()) {
            return
        }

        // A tap more than 500 ms after the previous one resets the count to zero and is not itself
        // counted; the very first tap, with lastTapTime at -1, counts as 1. For example, five taps
        // 200 ms apart give counts 1 to 5 and open the dialog. After a pause, one tap gives 0, so
        // five more quick taps are needed.
        if (lastTapTime >= 0 && System.currentTimeMillis() - lastTapTime > 500) {
            tapCount = 0
        } else {
            tapCount += 1
        }
        lastTapTime = System.currentTimeMillis()

        // Resetting before showing makes the next sequence start from zero.
        if (tapCount >= 5) {
            tapCount = 0
            serverSelectionDialog.show()
        }
    }

    private fun onTermsClicked(url: Uri, view: View) {
        customTabsHelper.launch(url)
    }

    private fun onShareClicked(url: Uri, view: View) {
        // Shares the app store link as plain text through the system chooser, with share_app as
        // both subject and chooser title.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, activity?.getString(R.string.share_app))
            putExtra(Intent.EXTRA_TEXT, url.toString())
        }
        startActivity(Intent.createChooser(intent, activity?.getString(R.string.share_app)))
    }

    private fun onSupportFormClicked(view: View, supportUrl: Uri, formView: View) {
        // The support form link is opened through customTabsHelper inside the block handed to
        // SupportLauncher.launch.
        SupportLauncher.launch {
            customTabsHelper.launch(supportUrl)
        }
    }

    private fun showSideloadUpdate(updateState: RemoteConfig) {
        // Reveals the update row and wires it to a non-forced update screen; the config argument
        // is not read.
        binding.updateApp.visibility = View.VISIBLE
        binding.updateApp.setOnClickListener { onUpdateClicked(it) }
    }

    private fun onUpdateClicked(view: View) {
        findRouter()?.U(UpdateController.createTransaction(isForced = false))
    }

    /**
     * Signed-in users see wallet, profile, sign-out and security, and sign-in and register are
     * hidden; signed-out users get the reverse. Currency selection stays visible either way, and
     * the scroll view is made visible once this first runs.
     */
    private fun updateSignedInState(signedIn: Boolean?) {
        if (signedIn!!) {
            binding.wallet.visibility = View.VISIBLE
            binding.register.visibility = View.GONE
            binding.profile.visibility = View.VISIBLE
            binding.signIn.visibility = View.GONE
            binding.signOut.visibility = View.VISIBLE
            binding.currencySelection.visibility = View.VISIBLE
            binding.security.visibility = View.VISIBLE
        } else {
            binding.wallet.visibility = View.GONE
            binding.profile.visibility = View.GONE
            binding.register.visibility = View.VISIBLE
            binding.signIn.visibility = View.VISIBLE
            binding.signOut.visibility = View.GONE
            binding.currencySelection.visibility = View.VISIBLE
            binding.security.visibility = View.GONE
        }
        binding.scrollView.visibility = View.VISIBLE
    }

    private fun RemoteConfig.isUpdateAvailable(): Boolean {
        // An update is reported only when the value built from sideLoadedCurrent compares greater
        // than the one built from the fixed string "1.36.3".
        val sideLoadedVersion = Version.f(version.sideLoadedCurrent)
        return Version.f("1.36.3") < sideLoadedVersion
    }

    private fun updateCurrencySelection(currencySelection: CurrencySelectionType) {
        // Shows the value as the row description and marks it in the sheet; a value missing from
        // the list gives index -1.
        binding.currencySelection.description = currencySelection.value
        currencySelectionDialog.setSelectedIndex(currencySelectionDialog.items.indexOf(currencySelection.value))
    }

    private fun bindMaintenanceButtons(isMaintenanceMode: Boolean) {
        // The listeners capture isMaintenanceMode, so they are replaced on each change. In
        // maintenance mode both rows open the maintenance sheet instead of navigating.
        binding.profile.setOnClickListener { onProfileClicked(isMaintenanceMode, it) }
        binding.alerts.setOnClickListener { onAlertsClicked(isMaintenanceMode, it) }
    }

    private fun onProfileClicked(isMaintenanceMode: Boolean, view: View) {
        if (isMaintenanceMode) {
            maintenanceModeBottomSheet.show()
        } else {
            findRouter()?.U(RouterTransaction.with(ProfileController()).h(c()).f(c()))
        }
    }

    private fun onAlertsClicked(isMaintenanceMode: Boolean, view: View) {
        if (isMaintenanceMode) {
            maintenanceModeBottomSheet.show()
        } else {
            // Tagged "alert_tag" so this transaction can be looked up by that tag in the router.
            findRouter()?.U(RouterTransaction.with(AlertsController()).h(e()).f(e()).tag("alert_tag"))
        }
    }

    companion object
}
