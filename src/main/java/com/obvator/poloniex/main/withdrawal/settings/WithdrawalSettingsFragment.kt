/*
 * Shows a deprecated wallet address book screen. It offers an edit mode with multi-select, and a
 * switch that limits withdrawals to whitelisted addresses. observeData collects the view model's
 * flows into the adapter and views, and the view handlers turn taps into view model calls.
 * Whitelist changes first open SecurityVerifyActivity for an auth token, which onActivityResult
 * passes back to the view model by request code. refreshViewState is the shared sync point for the
 * list, the empty state, the mode button and the button enablement. handleError relies on
 * setUpViews having already built the 2FA bottom sheet.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setOnClickAction
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.velrivex.poloniex.domain.model.BizType
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WithdrawalSettingsBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.belbetor.common.BaseFragment
import com.belbetor.securityverify.SecurityVerifyActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Deprecated("")
class WithdrawalSettingsFragment :
    BaseFragment<WithdrawalSettingsBinding, WithdrawalSettingsVM>(WithdrawalSettingsBinding::inflate) {

    companion object {
        const val defaultState = 0
    }

    override val fragmentTag: String get() = WithdrawalSettingsFragment::class.java.name

    @Inject
    lateinit var mfaResultManager: MfaResultManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Ids chosen for whitelisting, saved before verification starts. They are read and cleared
     * only when a request 102 result arrives with a token.
     */
    private var pendingIds: List<String>? = null
    /**
     * Built in setUpViews. handleError throws UninitializedPropertyAccessException if it runs
     * before that.
     */
    private lateinit var twoFaDisabledBottomSheet: PopUp2BottomSheet

    /**
     * The back button and the hardware back key both call this. The first press leaves edit mode,
     * and a press outside edit mode goes back in the activity.
     */
    fun handleBack() {
        if (viewModel.isEditMode()) {
            viewModel.setEditMode(false)
        } else {
            activity?.onBackPressed()
        }
    }

    /**
     * Lazy because it needs requireContext, so it must first be touched after the fragment is
     * attached. getContentIfNotHandled makes each adapter event act at most once.
     */
    private val addressAdapter by lazy {
        AddressAdapter(
            requireContext(),
            onAdapterEventListener = { event ->
                when (event.getContentIfNotHandled()) {
                    AdapterEvent.START_ADD_ADDRESS -> {
                        viewModel.startAddAddress()
                    }
                    // Leaves edit mode once no rows remain, so there is no selection UI over an
                    // empty list.
                    AdapterEvent.VISIBLE_ITEMS_EMPTY -> {
                        if (viewModel.isEditMode()) {
                            viewModel.setEditMode(false)
                        }
                    }
                    else -> {
                        // internal events
                    }
                }
            },
            onEventListener = { updateState: AddressListEvent? ->
                viewModel.handleEvent(updateState)
            },
            onDeleteListener = { viewModel.deleteAddressById(it) })
    }

    private fun startSecurityVerifyForIds(ids: List<String>) {
        pendingIds = ids
        // If the view model has no security items, nothing is launched, but the ids stay in
        // pendingIds.
        val items = viewModel.lastSecurityItems ?: return
        // request code 102: whitelist the pending ids once verified
        startActivityForResult(
            SecurityVerifyActivity.newIntent(
                requireContext(), items, BizType.ADDRESS_BOOK_UPDATE_WHITE
            ), 102
        )
    }

    override fun observeData() {
        // Each collector gets its own coroutine because collect suspends until the scope ends.
        lifecycleScope.launch {
            // wallet addresses list
            viewModel.visibleItemsFlow.collect { items ->
                addressAdapter.setAddresses(items, viewModel.isEditMode(), !viewModel.isWhiteListApplied())
                // Runs after setAddresses, so the count and button state reflect the new list.
                refreshViewState()
            }
        }
        lifecycleScope.launch {
            viewModel.errorCodeFlow.collect {
                handleError(it.first, it.second)
            }
        }
        lifecycleScope.launch {
            // Edit mode drives the adapter's select mode, the bottom button bar and the select-all
            // checkbox, which is synced from the adapter's current selection.
            viewModel.editModeFlow.collect { isEdit ->
                addressAdapter.setSelectMode(isEdit)
                binding.editButtonsContainer.setViewVisibility(isEdit, true)
                binding.selectAll.isChecked = addressAdapter.getAllSelectState()
                refreshViewState()
            }
        }
        lifecycleScope.launch {
            // click to copy address
            viewModel.copyAddressFlow.collect { address ->
                (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                    ?.setPrimaryClip(ClipData.newPlainText(null, address))
            }
        }
        lifecycleScope.launch {
            // The toast source is a channel read with receiveAsFlow, so each message reaches a
            // single collector.
            viewModel.toastFlow.receiveAsFlow().collect { toastMsg ->
                toastMsg?.getContentIfNotHandled()?.let {
                    PoloToast.show(requireContext(), it, iconId = R.drawable.ic_circled_warning)
                }
            }
        }
        lifecycleScope.launch {
            // request code 100 turns the whitelist on, 101 turns it off
            viewModel.updateWhitelistState.collect { (items, enable) ->
                startActivityForResult(
                    SecurityVerifyActivity.newIntent(requireContext(), items, BizType.ADDRESS_BOOK_UPDATE_WHITE),
                    if (enable) 100 else 101
                )
            }
        }
        lifecycleScope.launch {
            viewModel.currencyInfo.asFlow().collect {
                addressAdapter.setCurrencyInfo(it)
            }
        }
        lifecycleScope.launch {
            // A change to the whitelisted ids changes which buttons apply to the current
            // selection, so the button state is recomputed.
            viewModel.whitelistIdsFlow.collect {
                refreshViewState()
                viewModel.updateButtonState(viewModel.isEditMode(), addressAdapter.visibleItems ?: listOf())
            }
        }
        lifecycleScope.launch {
            viewModel.buttonStateFlow.collect { state ->
                binding.addWhitelistButton.isEnabled = state.addWhitelistButtonEnable
                binding.removeWhitelistButton.isEnabled = state.removeWhitelistButtonEnable
                binding.deleteButton.isEnabled = state.deleteButtonEnable
            }
        }
        // Opens the add-address screen through CommonController.openFragment. If that hook is
        // null, nothing happens.
        viewModel.navigateToNext.observe(this) {
            it.getContentIfNotHandled()?.let {
                CommonController.openFragment?.invoke(NewAddressFragment.newInstance())
            }
        }
        lifecycleScope.launch {
            // the verified change of the whitelist-only setting: the switch follows it
            viewModel.updateResultFlow.collect { (enable, result) ->
                result.onSuccess { viewModel.walletMode.value = enable }
                    .onFailure { code, message -> handleError(code, message) }
            }
        }
        lifecycleScope.launch { MfaResultObserver(this@WithdrawalSettingsFragment).observe() }
        collectAddResult()
        collectWhitelistResult()
        lifecycleScope.launch {
            // The switch is not clickable (see setUpViews), so its checked state only changes
            // through this collector.
            viewModel.walletMode.asFlow().collect {
                binding.withlistSwitch.isChecked = it
            }
        }

        // init data
        viewModel.apply {
            val allMarkets = publicMarketsManager.tickerIcons
            fetchAddress()
            loadCurrencyInfo()
        }
        // Loads the current whitelist-only setting that walletMode reflects.
        viewModel.fetchWhitelistOnly()
    }

    /**
     * Example: with 0 visible items outside edit mode, the list and mode button are hidden and the
     * empty view shows. In edit mode the mode button stays visible so the user can still exit.
     */
    private fun refreshViewState() {
        val items = addressAdapter.visibleItems
        val count = items?.size ?: 0
        binding.apply {
            if (count > 0) {
                recyclerView.visibility = View.VISIBLE
                emptyContainer.visibility = View.GONE
                modeButton.setViewVisibility(true, true)
            } else {
                recyclerView.visibility = View.GONE
                emptyContainer.visibility = View.VISIBLE
                if (viewModel.isEditMode()) {
                    modeButton.setViewVisibility(true, true)
                } else {
                    modeButton.setViewVisibility(false, true)
                }
            }
        }
        // Passes the possibly null visible list straight to the view model.
        viewModel.updateButtonState(viewModel.isEditMode(), items)
    }

    override fun setUpViews() {
        val context = requireContext()
        val sheet = PopUp2BottomSheet(
            context,
            context.getString(R.string.twofa_changed_24h_title),
            R.drawable.ic_circled_warning,
            16,
            context.getString(R.string.twofa_changed_24h_message)
        )
        sheet.setPositiveButton(context.getText(R.string.understand_button)) {
            sheet.dismiss()
        }
        twoFaDisabledBottomSheet = sheet
        binding.apply {
            backButton.setOnClickListener {
                handleBack()
            }
            modeButton.setOnClickAction {
                viewModel.setEditMode(!viewModel.isEditMode())
            }
            // The switch only displays state. Taps go to its container so the change can go
            // through verification first.
            withlistSwitch.isClickable = false
            whitelistSwitchContainer.setOnClickListener {
                if (!addressAdapter.isSelectMode()) {
                    // Asks for the opposite of walletMode, falling back to isWhiteListApplied
                    // while walletMode is null. For example, null and applied gives
                    // toggleMode(false). Taps are ignored while rows are in select mode.
                    viewModel.toggleMode(
                        !(viewModel.walletMode.value ?: viewModel.isWhiteListApplied())
                    )
                }
            }
            val manager = LinearLayoutManager(context)
            // Any adapter data change then calls refreshViewState. The observer is removed in
            // onDestroyView.
            addressAdapter.registerAdapterDataObserver(adapterObserver)
            recyclerView.adapter = addressAdapter
            recyclerView.layoutManager = manager
            recyclerView.setOnLoadMoreListener { }
            selectAll.setOnClickListener {
                // Uses the checkbox's state after the click, so it selects or clears every visible
                // row.
                addressAdapter.selectAll(selectAll.isChecked)
                viewModel.updateButtonState(viewModel.isEditMode(), addressAdapter.visibleItems ?: listOf())
            }
            addAddressButton.setOnClickAction {
                viewModel.startAddAddress()
            }
            addWhitelistButton.setOnClickListener {
                // Rows without an id are dropped. Adding ids to the whitelist needs verification
                // first, while removal below calls the view model directly.
                startSecurityVerifyForIds(addressAdapter.selectedItems.mapNotNull { it.id })
            }
            removeWhitelistButton.setOnClickListener {
                viewModel.removeFromWhiteList(
                    addressAdapter.selectedItems.mapNotNull { it.id }
                )
            }
            deleteButton.setOnClickListener {
                // Sends one delete call per selected id.
                addressAdapter.selectedItems.mapNotNull { it.id }.forEach { viewModel.deleteAddressById(it) }
            }
        }
    }


    /**
     * Any other code, or a null code, shows a toast with msg, or the network error text when msg
     * is null.
     */
    internal fun handleError(code: Int? = null, msg: String?) {
        if (code != null) {
            // 2FA was changed within the last 24 hours
            if (850127 == code) {
                twoFaDisabledBottomSheet.show()
                return
            }
        }
        PoloToast.show(requireContext(), msg ?: getString(R.string.network_error), iconId = R.drawable.ic_circled_warning)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed verifications are ignored. An OK result without an auth_token extra
        // also does nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    data?.getStringExtra("auth_token")?.let { token ->
                        viewModel.updateWhitelistState(true, token)
                    }
                }
                101 -> {
                    data?.getStringExtra("auth_token")?.let { t ->
                        viewModel.updateWhitelistState(false, t)
                    }
                }
                102 -> {
                    data?.getStringExtra("auth_token")?.let { token ->
                        pendingIds?.let {
                            // Ids are sent as integers, and ones that do not parse are dropped.
                            // For example, ["12", "x"] becomes [12].
                            viewModel.addAddressWhitelistedFlag(it.mapNotNull { id -> id.toIntOrNull() }, token)
                            pendingIds = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Every kind of change notification is routed to the same full refresh, whatever range was
     * affected.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            refreshViewState()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            refreshViewState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            refreshViewState()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            refreshViewState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            refreshViewState()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            refreshViewState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in setUpViews, because the lazy adapter outlives the view.
        addressAdapter.unregisterAdapterDataObserver(adapterObserver)
    }

    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_contentBackground)

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Pads the root by the system bar heights so content sits clear of both bars.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun onResume() {
        super.onResume()
        binding.root.apply {
            // The root must be focusable and focused to receive key events for the listener below.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    handleBack()
                    true
                } else {
                    false
                }
            }
        }
    }
}
