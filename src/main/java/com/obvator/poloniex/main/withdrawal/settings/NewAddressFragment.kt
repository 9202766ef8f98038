/*
 * Shows a form for adding either a coin withdrawal address (addressType 0) or an internal receiver
 * (addressType 1), with the type read from the fragment arguments. setUpViews copies the arguments
 * into the view model's address, sets up the views for the chosen form and wires listeners that
 * push typed text into the view model. observeData subscribes to slices of the view model state,
 * passes on the argument currency and preferred code, and calls initData last. The fields
 * universalAddress and defiAddress are shared by getAddressType, updateNetworkDesc and the
 * listeners. The network tag on E stays empty until a network is chosen. On save, receiver input
 * is checked locally first, then checkAddress asks the view model to validate the address.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setOnClickAction
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.repository.address.AddressType
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.NewAddressControllerBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeActivity
import com.belbetor.authentication.common.UserInfoError
import com.belbetor.authentication.utils.errorMessage
import com.belbetor.authentication.utils.validateEmail
import com.belbetor.authentication.utils.validatePhone
import com.belbetor.common.BaseFragment
import com.belbetor.common.utils.launchAndCollectIn
import com.belbetor.commonui.country.CountrySelectionActivity
import com.belbetor.securityverify.SecurityVerifyActivity
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * SetTextI18n is suppressed because some texts are built by concatenation, such as the network
 * label in selectNetwork.
 */
@SuppressLint("SetTextI18n")
class NewAddressFragment :
    BaseFragment<NewAddressControllerBinding, NewAddressVM>(NewAddressControllerBinding::inflate) {

    override val fragmentTag: String get() = NewAddressFragment::class.java.name

    /**
     * Parcelable read from the CURRENCY_CODE argument; observeData passes it to
     * viewModel.setCurrency when it is not null.
     */
    private var currency: NewCurrency? = null

    /**
     * Follows whether the state's evmList is non-empty. The reset in the v click handler sets it
     * to false, and it stays false until evmList changes between empty and non-empty, because that
     * collector uses distinctUntilChanged.
     */
    private var universalAddress: Boolean = false
    /**
     * Changed by the switch P and the q click, and reset to false by clearForm and the v click
     * handler. It only has an effect while universalAddress is also true.
     */
    var defiAddress: Boolean = false
    private var rememberAddressEnabled: Boolean = false

    @Inject
    lateinit var mfaResultManager: MfaResultManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Of its fields, only currency is read in this fragment; observeData stores it as the view
     * model's preferredCurrencyCode.
     */
    @Parcelize
    data class DefaultAddressFieldInfo(
        val currency: String?,
        val address: String,
        val netWork: String,
        val memo: String?
    ) : Parcelable

    @Parcelize
    data class DefaultInnerAddressInfo(var address: String) : Parcelable

    /**
     * Only the second newInstance overload sets this argument, so it is null when the fragment is
     * built with the first one.
     */
    private var defaultAddressFieldInfo: DefaultAddressFieldInfo? = null

    /**
     * 0 gives the coin address form and 1 the receiver form. Any other value runs neither branch
     * in setUpViews, yet observeData still treats it as not 0.
     */
    var addressType = 0
    private val startActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.initData()
    }

    /**
     * The country picker of a phone receiver; NewAddressResultCallback sets the chosen country.
     */
    val countryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), NewAddressResultCallback(this, 0)
    )

    /**
     * Both dialogs are built on first access, once a context exists, and are then reused; the
     * isShowing checks at the call sites stop a second show.
     */
    private val lazyCoinList: Lazy<BackActionBottomSheetDialog> =
        lazy { provideCoinListDialog() }
    private val lazyNetworkList: Lazy<BackActionBottomSheetDialog> =
        lazy { provideNetworkListDialog() }

    /**
     * A verified token submits the address.
     */
    val securityVerifyLauncher = SecurityVerifyActivity.getLauncher(this, AddressCallback2(this, 0))

    private val scanCodeLauncher = ScanCodeActivity.getLauncher(this) {
        // Setting the scanned text also fires the doAfterTextChanged listener on c, so the scan
        // result reaches viewModel.setAddress.
        binding.c.setText(it)
    }

    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_contentBackground)

    override fun handStatusBarHeightAndNavigationBarHeight(statusHeight: Int, navigationHeight: Int) {
        // Top and bottom system bar heights become padding on a, so its content stays clear of
        // both bars.
        binding.a.setPadding(0, statusHeight, 0, navigationHeight)
    }

    override fun setUpViews() {
        currency = arguments?.getParcelable(CURRENCY_CODE)
        defaultAddressFieldInfo = arguments?.getParcelable(ADDRESS)
        addressType = arguments?.getInt(ADDRESS_TYPE, 0) ?: 0
        val address = arguments?.getString(ADDRESS_INNER)
        // The type is copied onto the address the view model already holds (or onto getOrEmpty's
        // result) before the views are set up, so later reads of addressToAdd carry it.
        viewModel.mutableState.update {
            it.copy(
                addressToAdd = NewAddressVM.Address.getOrEmpty(viewModel.getAddressToAdd())
                    .copy(type = addressType)
            )
        }
        viewModel.addressType = addressType
        if (addressType == 0) {
            binding.G.text =
                requireContext().getString(R.string.new_address_title)
            binding.h.visibility = VISIBLE
            binding.x.visibility = VISIBLE
            binding.w.visibility = GONE
            viewModel.type = 0
            // The list is fetched in a coroutine, so setUpViews goes on without waiting for it.
            lifecycleScope.launch { viewModel.fetchListSeries() }
        } else if (addressType == 1) {
            binding.h.visibility = GONE
            binding.G.text =
                requireContext().getString(R.string.add_receiver)
            if (address != null) {
                if (address.split("-").size == 2) {
                    val pair = address.split("-")
                    viewModel.type = 2
                    viewModel.setType(2)
                    binding.c.hint = getString(R.string.receiver_phone)
                    binding.c.setText(pair[1])
                    binding.I.text = formatPlusPrefix(pair[0])
                    viewModel.setCountry(CountryCode("", "", "", pair[0], "", 0))
                } else if (validateEmail(address) == null) {
                    binding.v.visibility = GONE
                    binding.c.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    binding.N.text = getString(R.string.my_email)
                    binding.J.text = getString(R.string.my_email)
                    binding.c.hint = getString(R.string.receiver_email)
                    binding.c.setText(address)
                    viewModel.type = 1
                    viewModel.setType(1)
                } else {
                    binding.c.inputType = InputType.TYPE_CLASS_TEXT
                    binding.v.visibility = GONE
                    binding.N.text = getString(R.string.my_uuid)
                    binding.J.text = getString(R.string.my_uuid)
                    binding.c.hint = getString(R.string.receiver_uuid)
                    binding.c.setText(address)
                    viewModel.type = 3
                    viewModel.setType(3)
                }
            } else {
                // With no address given, the receiver form starts as a phone entry.
                viewModel.type = 2
                binding.c.hint = getString(R.string.receiver_phone)
                viewModel.setType(2)
            }

            // The phone input type is set after the branches, so it applies both to a passed phone
            // address and to the empty default.
            if (viewModel.type == 2) binding.c.inputType = InputType.TYPE_CLASS_PHONE
            binding.x.visibility = GONE
            binding.w.visibility = VISIBLE
            // The receiver form always saves with INNER_ADDRESS, whatever type the receiver input
            // has.
            viewModel.setAddressType(AddressType.INNER_ADDRESS)

            // Resets the receiver input, the country, and the coin and network selection, then
            // opens the country list. The empty tag then hides the network description.
            binding.v.setOnClickListener {
                binding.c.setText("")
                binding.I.text = ""
                viewModel.setCountry(null)
                binding.E.tag = ""
                universalAddress = false
                defiAddress = false
                updateNetworkDesc()
                setCoinInfo("", "")
                setNetworkInfo("", "")
                countryLauncher.launch(CountrySelectionActivity.newIntent(requireContext()))
            }
        }
        binding.n.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    binding.k.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_4_blue_light)
                } else {
                    binding.k.setBackgroundResource(0)
                }
            }
        binding.O.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.N.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_4_blue_light)
            } else {
                binding.N.setBackgroundResource(0)
            }
        }
        binding.c.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.g.setBackgroundResource(R.drawable.bg_light_gray200_dark800_corner_4_blue_light)
            } else {
                binding.g.setBackgroundResource(0)
            }
        }

        // Clearing p changes the memo only through whatever listener p has. The visibility of y
        // and u is also driven by the memo collector below.
        binding.y.setOnClickListener {
            binding.p.setText("")
            binding.y.visibility = GONE
            binding.u.visibility = GONE
        }
        binding.e.setOnClickListener {
            binding.c.setText("")
            binding.e.visibility = GONE
        }
        binding.r.setOnClickListener {
            binding.o.setText("")
            binding.r.visibility = GONE
        }

        binding.f.setOnClickListener {
            binding.O.setText("")
            binding.f.visibility = GONE
        }

        binding.d.setOnClickListener {
            binding.c.setText("")
            binding.d.visibility = GONE
        }
        // An empty tag means no network is chosen; updateNetworkDesc hides L while it stays empty.
        binding.E.tag = ""

        // Every text change is pushed into the view model. The state collectors then refresh the
        // clear buttons and the save button, so these views follow the state rather than the text
        // field.
        binding.n.doAfterTextChanged { viewModel.setRemark(it?.toString()) }
        binding.c.doAfterTextChanged { viewModel.setAddress(it?.toString()) }

        binding.P.setOnCheckedChangedAction {
            defiAddress = it
            updateNetworkDesc()
        }

        binding.A.setOnClickListener {
            activity?.let { startScan(it, CAMERA_REQUEST_CODE) }
        }

        updateValidityText()

        binding.M.setOnClickListener {
            // Toggles between 1 and 0; any value other than 1 becomes 1.
            viewModel.page = if (viewModel.page == 1) 0 else 1
            updateValidityText()
        }
        binding.m.setOnClickListener {
            // another coin: the network, memo and names of the last one are cleared first
            clearForm()
            if (!lazyCoinList.value.isShowing) lazyCoinList.value.show()
        }

        binding.u.setOnClickListener {
            binding.p.text = null
            binding.y.visibility = GONE
        }

        // L stays hidden until updateNetworkDesc finds a chosen network.
        binding.L.setViewVisibility(false, true)

        binding.q.setOnClickListener {
            defiAddress = !defiAddress
            updateNetworkDesc()
        }

        binding.i.setOnClickListener {
            if (!lazyNetworkList.value.isShowing)
                lazyNetworkList.value.show()
        }

        binding.C.setOnClickListener {
            // Launches the security verification for the address's security items.
            NewAddressInvokeHandler(this, 0).invoke(null)
        }

        binding.F.setOnClickAction {
            // validateInput returns true when it has shown an error, and that stops the save. When
            // it passes, it has already written the address into the view model, with phones in
            // the form code-number. The coin form (type 0) does no local check.
            if (addressType == 1 && validateInput()) return@setOnClickAction
            checkAddress(
                getAddressType(),
                binding.c.text.toString(),
                viewModel.state.value.addressToAdd.currencyCode,
                binding.p.text.toString()
            )
        }

        lifecycleScope.launch {
            // Each collector maps one slice of the state and drops repeats, so a view is only
            // touched when its own slice changes.
            viewModel.state
                .map { it.addressToAdd.address }
                .distinctUntilChanged()
                .collect { binding.e.visibility = if (it.isNullOrEmpty()) GONE else VISIBLE }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.addressToAdd.memo }
                .distinctUntilChanged()
                .collect {
                    binding.y.visibility = if (it.isNullOrEmpty()) GONE else VISIBLE
                    binding.u.visibility = if (it.isNullOrEmpty()) GONE else VISIBLE
                }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.addressToAdd.address }
                .distinctUntilChanged()
                .collect { binding.d.visibility = if (it.isNullOrEmpty()) GONE else VISIBLE }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.countryInfo }
                .distinctUntilChanged()
                .collect { binding.I.text = formatPlusPrefix(it?.mobileCode) }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.addressToAdd }
                .distinctUntilChanged()
                .collect { updateSaveButtonState() }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.addressToAdd.currencyCode }
                .distinctUntilChanged()
                .collect { updateCoinArrow() }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.addressToAdd.networkName }
                .distinctUntilChanged()
                .collect { updateNetworkDesc() }
        }
    }

    override fun observeData() {
        // The collectors are started first. The argument currency and preferred code are set
        // before initData runs, so both are in place when it does.
        lifecycleScope.launch {
            viewModel.state
                .map { it.addressToAdd.currencyCode to it.addressToAdd.currencyName }
                .distinctUntilChanged()
                .collect { (code, name) -> setCoinInfo(code, name) }
        }

        lifecycleScope.launch {
            viewModel.state
                .map { it.addressToAdd.networkList }
                .distinctUntilChanged()
                .collect { networks ->
                    if (networks.size == 1) {
                        selectNetwork(networks.first())
                    }
                }
        }
        // universalAddress is true whenever the state holds any universal (EVM) network.
        lifecycleScope.launch {
            viewModel.state
                .map { it.evmList.isNotEmpty() }
                .distinctUntilChanged()
                .collect { hasUniversalAddresses ->
                    universalAddress = hasUniversalAddresses
                    updateNetworkDesc()
                    updateCoinArrow()
                }
        }

        // Events are only handled while the view is at least STARTED. Event types not listed here
        // are ignored.
        viewModel.events.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) { event ->
            when (event) {
                is NewAddressVM.Event.NavigateToCoinSelectDialog -> lazyCoinList.value.show()
                is NewAddressVM.Event.NavigateToNetworkSelectDialog -> lazyNetworkList.value.show()
                is NewAddressVM.Event.NavigateToScan -> activity?.let { startScan(it, CAMERA_REQUEST_CODE) }
                else -> Unit
            }
        }

        lifecycleScope.launch {
            viewModel.state
                .map { it.addressToAdd.networkList }
                .distinctUntilChanged()
                .collect { updateCoinArrow() }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.addressToAdd }
                .distinctUntilChanged()
                .collect { updateSaveButtonState() }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.addressToAdd.networkName }
                .distinctUntilChanged()
                .collect { updateNetworkDesc() }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.countryInfo }
                .distinctUntilChanged()
                .collect { binding.I.text = formatPlusPrefix(it?.mobileCode) }
        }

        // On the receiver form, a new country rechecks non-empty input. When the check passes, the
        // phone address is written again with the new code.
        if (addressType != 0) {
            lifecycleScope.launch {
                viewModel.state
                    .map { it.countryInfo }
                    .distinctUntilChanged()
                    .collect {
                        if (!binding.c.text.isNullOrEmpty()) {
                            validateInput()
                        }
                    }
            }
        }
        rememberAddressEnabled = sharedPreferences.isDarkThemeEnabled()
        currency?.let {
            viewModel.setCurrency(it)
        }
        defaultAddressFieldInfo?.let {
            viewModel.preferredCurrencyCode = it.currency
        }
        viewModel.initData()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is the one startScan used. An empty result array, as when the request
        // is cancelled, is ignored. On grant, startScan runs again, now passes the permission
        // check and opens the scanner.
        if (CAMERA_REQUEST_CODE == requestCode) {
            if (grantResults.isEmpty()) {
                return
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activity?.let { startScan(it, requestCode) }
            }
        }
    }

    fun getAddressType(): AddressType {
        // Example: universalAddress true and defiAddress false gives UNIVERSAL_ADDRESS. With
        // universalAddress false, defiAddress is ignored and the result is COIN_ADDRESS.
        return when {
            universalAddress && defiAddress -> AddressType.DEFI_ADDRESS
            universalAddress -> AddressType.UNIVERSAL_ADDRESS
            else -> AddressType.COIN_ADDRESS
        }
    }

    private fun formatPlusPrefix(str: String?): String {
        // Example: "86" is passed to the design_plus_prefix format; null, "" or "  " show the
        // three-dash placeholder.
        return if (str.isNullOrBlank()) requireContext().getString(R.string.design_three_dash)
        else requireContext().getString(R.string.design_plus_prefix, str)
    }

    // DeFi addresses are always validated against ETH
    private fun checkAddress(type: AddressType, address: String?, currency: String?, memo: String?) {
        // Null currency, address or memo are sent as empty strings. The check runs in a coroutine,
        // and its outcome is not returned to this method.
        val currencyCode = if (AddressType.DEFI_ADDRESS == type) "ETH" else currency
        lifecycleScope.launch {
            viewModel.checkAddressValidation(currencyCode.orEmpty(), address.orEmpty(), memo.orEmpty())
        }
    }

    private fun startScan(activity: FragmentActivity, requestCode: Int) {
        // Without camera permission, it only asks for it and returns. The scan resumes from
        // onRequestPermissionsResult with the same request code.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
            return
        }
        scanCodeLauncher.launch(ScanCodeActivity.newInstance(requireContext()))
    }

    private fun provideCoinListDialog(): BackActionBottomSheetDialog {
        val adapter = CoinListAdapter(requireContext(), viewModel)
        val coinRv = RecyclerView(requireContext())
        coinRv.layoutManager = LinearLayoutManager(requireContext())
        coinRv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        coinRv.setBackgroundResource(R.drawable.ic_cc_dialog)
        coinRv.adapter = adapter
        return BackActionBottomSheetDialog(requireContext()).apply {
            // A click shows the chosen code with the currency name held in the state at that
            // moment, then closes the sheet.
            adapter.onItemClickListener = {
                setCoinInfo(it, viewModel.state.value.addressToAdd.currencyName)
                dismiss()
            }
            setContentView(coinRv)
        }
    }

    fun setCoinInfo(code: String, name: String?) {
        // A code clears the hint; an empty code brings back the select-coin hint. A null or empty
        // name hides j.
        if (code.isNotEmpty())
            binding.l.hint = ""
        else
            binding.l.hint = getString(R.string.hint_select_coin)
        binding.l.text = code
        if (name.isNullOrEmpty()) {
            binding.j.setViewVisibility(false, true)
        } else {
            binding.j.setViewVisibility(true, true)
            binding.j.text = name
        }
    }

    private fun provideNetworkListDialog(): BackActionBottomSheetDialog =
        BackActionBottomSheetDialog(requireContext()).apply {
            val adapter = NetworkListAdapter(viewModel)
            val recyclerView = RecyclerView(requireContext()).apply {
                layoutManager = LinearLayoutManager(requireContext())
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundResource(R.drawable.ic_cc_dialog)
                this.adapter = adapter
            }
            // A click hands the item to AddressCallback2 with 0, refreshes the network description
            // and closes the sheet.
            adapter.onItemClickListener = {
                AddressCallback2(this@NewAddressFragment, 1)(0, it)
                updateNetworkDesc()
                dismiss()
            }
            setContentView(recyclerView)
        }

    fun selectNetwork(names: BlockchainNames) {
        // The tag holds the network name that updateNetworkDesc checks. Example: name "ABC" with
        // display name "Main" gives the label "ABC (Main)". An empty display name leaves "ABC "
        // with a trailing space.
        binding.E.tag = names.name
        viewModel.updateAddressInput(viewModel.getAddressToAdd().copy(blockChain = names.name))
        val displayName = names.blockchainDisplayName
        setNetworkInfo(
            names.fullName ?: "",
            "${names.name} ${if (!displayName.isNullOrEmpty()) "($displayName)" else ""}"
        )
    }

    fun setNetworkInfo(network: String, displayName: String?) {
        // An empty network brings back the select-network hint in the regular style. A chosen one
        // uses the semibold style. A null or empty displayName hides D.
        if (network.isNotEmpty()) {
            binding.E.hint = ""
            binding.E.setTextAppearance(R.style.Design_Body2_SemiBold_v2)
        } else {
            binding.E.hint = getString(R.string.new_address_select_network)
            binding.E.setTextAppearance(R.style.Design_Body2_Regular_v2)
        }
        binding.E.text = network
        if (displayName.isNullOrEmpty()) {
            binding.D.setViewVisibility(false, true)
        } else {
            binding.D.setViewVisibility(true, true)
            binding.D.text = displayName
        }
    }

    /**
     * True means an error was shown. Each failing check shows the message in b, puts a red frame
     * on g and returns at once. Types other than 1, 2 and 3 skip every check.
     */
    private fun validateInput(): Boolean {
        if (viewModel.type == 1) {
            validateEmail(binding.c.text.toString())?.let { error ->
                binding.b.visibility = VISIBLE
                binding.b.text = errorMessage(error, requireContext())
                binding.g.setBackground(
                    requireContext().getDrawable(
                        R.drawable.bg_light_gray200_dark800_corner_4_red_kuang
                    )
                )
                return true
            }
        }
        if (viewModel.type == 2) {
            // The country code is checked before the number, so a valid number without a country
            // still fails. Because of this check, the success path below never puts an empty code
            // into the phone address.
            if (viewModel.state.value.countryInfo?.mobileCode.isNullOrEmpty()) {
                binding.b.visibility = VISIBLE
                binding.b.text =
                    errorMessage(UserInfoError.InvalidPhone, requireContext())
                binding.g.setBackground(
                    requireContext().getDrawable(
                        R.drawable.bg_light_gray200_dark800_corner_4_red_kuang
                    )
                )
                return true
            }
            validatePhone(binding.c.text.toString())?.let { error ->
                binding.b.visibility = VISIBLE
                binding.b.text = errorMessage(error, requireContext())
                binding.g.setBackground(
                    requireContext().getDrawable(
                        R.drawable.bg_light_gray200_dark800_corner_4_red_kuang
                    )
                )
                return true
            }
        }
        if (viewModel.type == 3) {
            // matches() needs the whole text to be five hex groups of 8, 4, 4, 4 and 12 characters
            // joined by hyphens; surrounding spaces or braces fail.
            if (!Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")
                    .matcher(binding.c.text.toString()).matches()
            ) {
                binding.b.visibility = VISIBLE
                binding.b.text = getString(R.string.uuid_invalid)
                binding.g.setBackground(
                    requireContext().getDrawable(
                        R.drawable.bg_light_gray200_dark800_corner_4_red_kuang
                    )
                )
                return true
            }
        }

        // Reached only when no check failed. The normal frame comes back, the error is hidden, and
        // the address is stored. Example: code "86" and text "5550100" give "86-5550100", the same
        // form setUpViews splits on "-".
        binding.g.setBackground(
            requireContext().getDrawable(
                R.drawable.bg_light_gray200_dark800_corner_4
            )
        )
        binding.b.visibility = GONE
        if (viewModel.type == 2) {
            viewModel.setAddress("${viewModel.state.value.countryInfo?.mobileCode}-${binding.c.text}")
        } else
            viewModel.setAddress(binding.c.text.toString())
        return false
    }

    /** The address being added, with the address field as typed. */
    fun buildAddressInput(): NewAddressVM.Address =
        NewAddressVM.Address.getOrEmpty(viewModel.getAddressToAdd()).copy(address = binding.c.text.toString())

    fun updateSaveButtonState() {
        // Follows isComplete on the view model's current address; both collectors of addressToAdd
        // call this.
        binding.F.isEnabled = viewModel.getAddressToAdd().isComplete()
    }

    private fun clearForm() {
        // Memo, network, o, O and the DeFi switch are reset, but the coin is left as is; the coin
        // dialog that opens next sets the coin. The emptied tag makes updateNetworkDesc hide L.
        binding.p.text = null
        binding.E.tag = ""
        setNetworkInfo("", "")
        binding.o.text = null
        binding.O.text = null
        binding.P.viewSwitch.isChecked = false
        defiAddress = false
        updateNetworkDesc()
    }

    private fun updateNetworkDesc() {
        // Three outcomes: no network chosen hides L. Universal plus DeFi shows the all-EVM text
        // with a link, coloured from the theme, that opens ChainExplanationActivity. Universal
        // alone shows the network label from E inside universal_network_desc. Anything else hides
        // L.
        if ((binding.E.tag?.toString() ?: "").isEmpty()) {
            binding.L.setViewVisibility(false, true)
            return
        }
        if (universalAddress && defiAddress) {
            binding.L.setViewVisibility(true, true)
            val desc = getString(R.string.all_evm_net_desc)
            val linkText = getString(R.string.net_desc)
            val linkColor = getThemeColor(
                R.attr.design_greenLine,
                requireContext(),
                R.color.design_GRN900
            )
            TextUtil.setClickableText(desc, linkText, linkColor, binding.L, false, false) {
                startActivity(Intent(requireContext(), ChainExplanationActivity::class.java))
            }
            return
        }
        if (universalAddress && !defiAddress) {
            binding.L.setViewVisibility(true, true)
            val network = binding.E.text?.toString() ?: ""
            binding.L.text = getString(R.string.universal_network_desc, network)
            return
        }
        binding.L.setViewVisibility(false, true)
    }

    fun updateValidityText() {
        // page 1 shows the 30-day text; any other value shows the forever text.
        if (viewModel.page == 1) {
            binding.M.text = getString(R.string.time_in_30_day)
        } else {
            binding.M.text = getString(R.string.forever)
        }
    }

    private fun updateCoinArrow() {
        // t is shown, and i (which opens the network list) accepts clicks, only while a network of
        // the current address is also a universal blockchain.
        val visible = hasMatchingEvmNetwork()
        binding.t.visibility = if (visible) VISIBLE else GONE
        binding.i.isClickable = visible
    }

    private fun hasMatchingEvmNetwork(): Boolean {
        // Names are compared through a set. Example: universal {A, B} and networks {C, B} give
        // true; an empty network list gives false.
        val evmNetworks = viewModel.universalBlockchains.map { it.name }.toSet()
        return viewModel.getAddressToAdd().networkList.any { it.name in evmNetworks }
    }

    companion object {
        const val CURRENCY_CODE = "code"
        const val ADDRESS = "info"
        const val ADDRESS_TYPE = "address_type"
        const val ADDRESS_INNER = "inner_address"
        /**
         * Shared by the permission request in startScan and the check in
         * onRequestPermissionsResult.
         */
        private const val CAMERA_REQUEST_CODE = 111

        /**
         * A null addressType is stored as 0. A null currency or address is stored as null and read
         * back as null in setUpViews.
         */
        fun newInstance(currency: NewCurrency? = null, addressType: Int? = 0, address: String? = null) =
            NewAddressFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CURRENCY_CODE, currency)
                    putInt(ADDRESS_TYPE, addressType ?: 0)
                    putString(ADDRESS_INNER, address)
                }
            }

        /**
         * No inner address or currency is stored, so setUpViews finds neither, and a receiver form
         * opened this way starts as a phone entry.
         */
        fun newInstance(defaultAddressFieldInfo: DefaultAddressFieldInfo, addressType: Int? = 0) =
            NewAddressFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ADDRESS, defaultAddressFieldInfo)
                    putInt(ADDRESS_TYPE, addressType ?: 0)
                }
            }
    }
}
