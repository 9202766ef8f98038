/*
 * Renders the security settings screen and turns its taps into MVI events for a SecurityPresenter.
 * On attach it registers with the presenter and subscribes to several projections of the
 * presenter's state stream. Each projection is deduplicated, moved to the main thread and used to
 * update one part of the view; onDetach undoes the registration and the scroll listener. Input
 * flows back through intents(), which merges clicks on the pin and fingerprint rows, a one-time
 * fingerprint availability check (empty when there is no activity) and two PublishProcessors fed
 * by bottom-sheet callbacks. The bottom sheets are lateinit and created in onBindView, so every
 * path that shows them relies on onBindView having run first.
 */
package com.obvator.poloniex.main.security

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.e_2
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.isFingerprintAvailable
import com.velrivex.design.extensions.setMode
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.design.widgets.MessageBar
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.model.Email2faType
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SecurityBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.interruptions.maintenance.MaintenanceModeBottomSheet
import com.obvator.poloniex.main.security.pin.SetPinController
import com.obvator.poloniex.utils.ThemeUtils

import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

import javax.inject.Inject

/**
 * Bundle key under which the two-argument constructor stores settingsHash.
 */
private const val SECURITY_SETTINGS_EMAIL_2FA_ON_UNRECOGNIZED = "security_settings_hash"
/**
 * Bundle key under which the two-argument constructor stores settingsValue as an Int.
 */
private const val SECURITY_SETTINGS_EMAIL_2FA_OFF_UNRECOGNIZED = "security_settings_value"

/**
 * Binds views through the generated SecurityBinding, and implements MviView so the presenter can
 * pull events from intents() and push SecurityState.
 */
class SecurityController : BaseController<SecurityBinding>, MviView<SecurityState> {

    companion object

    constructor()

    /**
     * Packs both arguments into the Bundle that is handed to the BaseController constructor.
     */
    constructor(settingsHash: String, settingsValue: Int) : super(Bundle().apply {
        putString(SECURITY_SETTINGS_EMAIL_2FA_ON_UNRECOGNIZED, settingsHash)
        putInt(SECURITY_SETTINGS_EMAIL_2FA_OFF_UNRECOGNIZED, settingsValue)
    })

    /**
     * Hot source for the option chosen in the email 2FA sheet, which is turned into
     * UpdateEmail2FASettingEvent in intents(). A PublishProcessor drops any value emitted while
     * nothing is subscribed.
     */
    private val email2FASelectionTypeProcessor = PublishProcessor.create<Email2faType>()
    /**
     * Emits only from the turn-off sheet's button, always with false, and is merged unchanged into
     * intents().
     */
    private val useFingerprintProcessor = PublishProcessor.create<SecurityEvent.UseFingerprintForWithdrawalChanged>()

    private lateinit var email2FASelectionDialog: ListViewBottomSheet
    private lateinit var fingerprintTurnOff: SimpleBottomSheet
    private lateinit var maintenanceModeBottomSheet: MaintenanceModeBottomSheet

    @Inject
    lateinit var presenter: SecurityPresenter

    /**
     * Kept in a field so that onDetach removes the same instance that onAttach added.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        updateScrollShadow()
    }

    //region View Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToParent is false because the framework adds the returned root to the container
        // itself.
        binding = SecurityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        // Built on every bind. The button emits the false fingerprint event before dismissing, and
        // setup() runs after the button is configured.
        fingerprintTurnOff = SimpleBottomSheet(view.context, message = view.context.getString(R.string.invalid_fingerprint)).apply {
            setButton(view.context.getString(R.string.turn_off)) {
                useFingerprintProcessor.onNext(SecurityEvent.UseFingerprintForWithdrawalChanged(false))
                dismiss()
            }
            setup()
        }

        maintenanceModeBottomSheet = MaintenanceModeBottomSheet(view.context)

        // Close delegates to the activity's back press, and does nothing if the controller has no
        // activity.
        binding.securityToolbar.setMode(
                mode = ToolbarMode.CLOSE,
                onClose = { activity?.onBackPressed() }
        )

        // Tapping turn-off only opens the confirmation sheet; the event is sent from that sheet's
        // button.
        binding.fingerprintTurnOff.setOnClickListener(::onTurnOffFingerprintClick)
        // Item order in R.array.email_2fa_selections must match the index mapping shared by
        // bindEmail2faSelection and onEmail2faOptionSelected: 0 ALWAYS, 1 NEVER, 2 WEB_ONLY.
        email2FASelectionDialog = ListViewBottomSheet(view.context).apply {
            setItems(view.context.resources.getStringArray(R.array.email_2fa_selections).toList())
            setOnItemClickListener(::onEmail2faOptionSelected)
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Attaches the presenter before the state subscriptions below are set up.
        presenter.attach(this)
        // Drives updateScrollShadow while the view is attached; onDetach removes it.
        binding.scroll.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // Observe state changes
        disposables().add(presenter.state()
                .filter { state -> !state.useFingerprintForWithdrawal } // Filter for cases where fingerprint use for withdrawal is off
                .distinctUntilChanged() // Only emit when the state changes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onFingerprintReady))

        // Observe fingerprint visibility changes
        disposables().add(presenter.state()
                .map(SecurityState::fingerprintVisibility)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bindFingerprintVisibility))

        // Observe turnOffFingerprintVisibility state changes
        disposables().add(presenter.state()
                .map { state -> state.fingerprintVisibility to state.useFingerprintForWithdrawal } // Pair visibility and fingerprint use for withdrawal
                .distinctUntilChanged() // Only emit when visibility or fingerprint use for withdrawal changes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bindTurnOffVisibility))

        // Observe fingerprint isChecked states
        disposables().add(presenter.state()
                .map(SecurityState::isFingerprintChecked) // Map to the fingerprint isChecked state
                .distinctUntilChanged() // Only emit when fingerprint isChecked state changes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bindFingerprintChecked))

        // Observe security pin isChecked states
        disposables().add(presenter.state()
                .map(SecurityState::isPinChecked) // Map to the pin isChecked state
                .distinctUntilChanged() // Only emit when pin isChecked state changes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bindPinChecked))

        // Observe security isEnabled states
        disposables().add(presenter.state()
                .map(SecurityState::isPinEnabled) // Map to security pin isEnabled
                .distinctUntilChanged() // Only emit when pin isEnabled state changes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isEnabled -> bindPinSection(isEnabled) })

        // Observe email 2fa label
        disposables().add(presenter.state()
                .distinctUntilChanged { state -> state.isEmail2faError }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> bindEmail2faLabel(view, state) })

        // Observe primary message
        disposables().add(presenter.state()
                .distinctUntilChanged { state -> state.primaryMessage }
                .filter { state -> state.primaryMessage != null }
                .map { state -> primaryMessageOrDefault(view, state) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { message -> showPrimaryMessage(view, message!!) })

        // Observe secondary message
        disposables().add(presenter.state()
                .distinctUntilChanged { state -> state.secondaryMessage }
                .filter { state -> state.secondaryMessage != null }
                .map { state -> secondaryMessageOrDefault(view, state) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { message -> showSecondaryMessage(view, message!!) })

        // Observe email 2fa selected
        disposables().add(presenter.state()
                .filter { state -> state.email2faType != null } // Filter for cases where state has an email2faType
                .map { state -> state.email2faType!! } // Map state to an email2faType
                .distinctUntilChanged() // Only emit when type changes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { type -> bindEmail2faSelection(view, type) })

        // Observe maintenance mode state
        disposables().add(presenter.state()
                .map(SecurityState::isMaintenanceMode) // Map state to maintenance mode boolean
                .distinctUntilChanged() // Only emit when mode changes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isMaintenance -> bindMaintenanceClick(isMaintenance) })
    }
    //endregion

    //region View Bindings
    private fun bindTurnOffVisibility(pair: Pair<Int, Boolean>) {
        // The turn-off row follows the container's visibility only while withdrawal fingerprint
        // use is on. For example, (VISIBLE, false) gives GONE and (INVISIBLE, true) gives
        // INVISIBLE.
        val visibility = pair.first
        val useFingerprintForWithdrawal = pair.second
        binding.fingerprintTurnOff.visibility = if (useFingerprintForWithdrawal) visibility else GONE
    }

    private fun bindFingerprintVisibility(visibility: Int) {
        // Receives the raw View visibility constant carried in SecurityState.
        binding.enableFingerprintContainer.visibility = visibility
    }

    private fun bindFingerprintChecked(isChecked: Boolean) {
        binding.enableFingerprintCheckBox.isChecked = isChecked
    }

    private fun bindPinChecked(isChecked: Boolean) {
        binding.enablePinCheckBox.isChecked = isChecked
    }

    /**
     * The email 2FA label and the pin tools choice are mutually exclusive; when the pin is enabled
     * the pin choice shows and the label hides.
     */
    private fun bindPinSection(isEnabled: Boolean) {
        if (isEnabled) {
            binding.email2fa.visibility = GONE
            binding.pinSetToolsChoice.visibility = VISIBLE
        } else {
            binding.email2fa.visibility = VISIBLE
            binding.pinSetToolsChoice.visibility = GONE
        }
    }

    private fun bindEmail2faSelection(view: View, type: Email2faType) {
        // Both this method and bindEmail2faLabel write email2fa.text, so whichever state emission
        // arrives last decides the text.
        binding.email2fa.text = Email2faLabels.getLabel(type, view.context)

        // Keeps the sheet's highlighted row in line with the state; any type other than the three
        // listed, such as UNKNOWN, gives -1.
        val typeIndex = when (type) {
            Email2faType.ALWAYS -> 0
            Email2faType.NEVER -> 1
            Email2faType.WEB_ONLY -> 2
            else -> -1
        }

        email2FASelectionDialog.selectedIndex = typeIndex
    }

    /**
     * Runs only when isEmail2faError changes. The error text takes priority; otherwise the label
     * comes from email2faType, and it becomes null when there is no type.
     */
    private fun bindEmail2faLabel(view: View, state: SecurityState) {
        if (state.isEmail2faError) {
            binding.email2fa.text = view.context.getString(R.string.email_2fa_error)
        } else {
            val text = state.email2faType?.let { type -> Email2faLabels.getLabel(type, view.context) }
            binding.email2fa.text = text
        }
    }

    private fun showPrimaryMessage(view: View, message: String) {
        // The primary bar adds the error icon and the colorError attribute. The safe call skips
        // show() when make returns null.
        MessageBar.make(view, message, 0, R.drawable.ic_error, R.attr.colorError)?.show()
    }

    private fun showSecondaryMessage(view: View, message: String) {
        // Same bar as the primary message, but without icon or colour arguments.
        MessageBar.make(view, message, 0)?.show()
    }

    /**
     * Called on every distinct maintenance value. The new listener replaces the old one, so a
     * click always sees the latest flag.
     */
    private fun bindMaintenanceClick(isMaintenanceMode: Boolean) {
        binding.maintenanceMode.setOnClickListener {
            onMaintenanceClick(isMaintenanceMode)
        }
    }
    //endregion

    //region On Click Listeners
    private fun onMaintenanceClick(isMaintenanceMode: Boolean) {
        // In maintenance mode the maintenance sheet opens instead of the email 2FA selection
        // sheet.
        if (isMaintenanceMode) {
            maintenanceModeBottomSheet.show()
        } else {
            email2FASelectionDialog.show()
        }
    }

    private fun onFingerprintReady(state: SecurityState) {
        // Runs for each distinct state in which useFingerprintForWithdrawal is false, and
        // refreshes the theme on the host activity.
        ThemeUtils.updateTheme(requireActivity())
    }

    private fun onTurnOffFingerprintClick(view: View) {
        fingerprintTurnOff.show()
    }

    private fun onEmail2faOptionSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The inverse of the mapping in bindEmail2faSelection. For example, position 1 gives
        // NEVER, and any position past 2 gives UNKNOWN.
        val type = when (position) {
            0 -> Email2faType.ALWAYS
            1 -> Email2faType.NEVER
            2 -> Email2faType.WEB_ONLY
            else -> Email2faType.UNKNOWN
        }

        // Emitted before dismissing, so the event goes out even if dismissing triggers other
        // callbacks.
        email2FASelectionTypeProcessor.onNext(type)

        // Dismiss selection dialog
        email2FASelectionDialog.dismiss()
    }
    private fun updateScrollShadow() {
        // Scroll callbacks can arrive after the binding is gone, so the guard skips them.
        // canScrollVertically(-1) is true once content has scrolled away from the top, and that
        // sets the toolbar's selected state.
        if (bindingOrNull() != null) {
            binding.securityToolbar.isSelected = binding.scroll.canScrollVertically(-1)
        }
    }
    //endregion

    //region Flowable.map Operators
    private fun primaryMessageOrDefault(view: View, state: SecurityState): String? = if (state.primaryMessage!!.isBlank()) {
        view.context.getString(R.string.unknown_error)
    } else {
        state.primaryMessage
    }

    /**
     * Same rule as the primary message, except a blank value becomes try_again_later.
     */
    private fun secondaryMessageOrDefault(view: View, state: SecurityState): String? = if (state.secondaryMessage!!.isBlank()) {
        view.context.getString(R.string.try_again_later)
    } else {
        state.secondaryMessage
    }
    //endregion

    //region Flowable.map Operators
    private fun mapFingerprintDisableRequest(unit: Unit) = binding.enableFingerprintCheckBox.isChecked
    /**
     * A CompoundButton toggles itself before its click listeners run, so a checkbox click already
     * reflects the new value and the disable mapper reads isChecked as is. A container click
     * leaves the box unchanged, so this mapper negates it. For example, an unchecked box yields
     * true either way.
     */
    private fun mapFingerprintEnableRequest(unit: Unit) = !binding.enableFingerprintCheckBox.isChecked
    /**
     * true opens SetPinController through router.U and emits nothing, leaving the result to that
     * screen. false emits PinChanged(false) at once. switchMap drops any earlier inner stream, but
     * both branches complete immediately.
     */
    private fun switchPinSetting(willChange: Boolean): Flowable<SecurityEvent> {
        return if (willChange) {
            router.U(
                    RouterTransaction.with(SetPinController())
                            .h(e_2())
                            .f(e_2())
            )
            Flowable.empty<SecurityEvent>()
        } else {
            Flowable.just(SecurityEvent.PinChanged(false))
        }
    }
    /**
     * Same toggle rule as the fingerprint mappers: a checkbox click reads the already-toggled
     * value, and a container click negates the current one.
     */
    private fun mapPinDisableRequest(unit: Unit) = binding.enablePinCheckBox.isChecked
    private fun mapPinEnableRequest(unit: Unit) = !binding.enablePinCheckBox.isChecked
    private fun mapFingerprintSetChanged(isChecked: Boolean) = SecurityEvent.FingerprintSetChanged(isChecked)
    private fun mapFingerprintAvailable(available: Boolean) = SecurityEvent.FingerprintAvailable(available)
    private fun mapEmail2faSettingUpdate(type: Email2faType) = SecurityEvent.UpdateEmail2FASettingEvent(type)
    /**
     * Evaluated lazily inside fromCallable in intents(), so the check runs when the presenter
     * subscribes.
     */
    private fun queryFingerprintAvailable(activity: Activity) = activity.isFingerprintAvailable()
    //endregion

    //region MVI Contract
    override fun intents(): Flowable<MviIntent> = Flowable.mergeArray(
            // Pin toggle changed
            binding.enablePinContainer.clicks()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .map(::mapPinEnableRequest)
                    .mergeWith(binding.enablePinCheckBox.clicks()
                            .toFlowable(BackpressureStrategy.LATEST)
                            .map(::mapPinDisableRequest)
                    )
                    .switchMap(::switchPinSetting),

            // Switch fingerprint changed
            binding.enableFingerprintContainer.clicks()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .map(::mapFingerprintEnableRequest)
                    .mergeWith(binding.enableFingerprintCheckBox.clicks()
                            .toFlowable(BackpressureStrategy.LATEST)
                            .map(::mapFingerprintDisableRequest)
                    )
                    .map(::mapFingerprintSetChanged),

            // Check fingerprint availability
            activity?.let { currentActivity ->
                Flowable.fromCallable { queryFingerprintAvailable(currentActivity) }
                        .distinctUntilChanged()
                        .map(::mapFingerprintAvailable)
            } ?: Flowable.empty<SecurityEvent>(),

            // Email2FA Setting Updated
            email2FASelectionTypeProcessor.map(::mapEmail2faSettingUpdate),

            // Other processors
            useFingerprintProcessor
    )
    //endregion

    override fun isRootController(): Boolean = false

    override val title: String
        get() = "Security Controller"

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
    }

    /**
     * Reverses onAttach: detaches the presenter and removes the same scroll listener while the
     * binding is still available.
     */
    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
        binding.scroll.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }
}
