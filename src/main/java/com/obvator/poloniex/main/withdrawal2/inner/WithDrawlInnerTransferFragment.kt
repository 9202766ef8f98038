/*
 * Drives a transfer to another user of the platform, identified by email, phone number with
 * country code, or UUID, plus an amount of the currency passed in the arguments. When a saved
 * WithdrawalAddress is supplied, the receiver type, input text and badges are filled from it;
 * otherwise phone is the default. Every text change and every view-model state emission runs
 * updateWithdrawButton, which runs validateInput. validateInput also stores the account on the
 * view model. Tapping withdraw opens SecurityVerifyActivity with request code 700. A successful
 * result carrying an "auth_token" extra leads to submitWithdrawal, which builds a
 * CreateWithdrawalItem for viewModel.withdrawal.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.velrivex.poloniex.domain.model.repository.address.CreateWithdrawalItem
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWithdrawalInnerTransferBinding
import com.obvator.poloniex.utils.CashierInputFilter
import com.belbetor.authentication.common.UserInfoError
import com.belbetor.authentication.utils.errorMessage
import com.belbetor.authentication.utils.validateEmail
import com.belbetor.authentication.utils.validatePhone
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class WithDrawlInnerTransferFragment : BaseLazyLoadFragment<FragmentWithdrawalInnerTransferBinding, WithDrawlInnerTransferViewModel>(FragmentWithdrawalInnerTransferBinding::inflate) {

    /**
     * Read from the arguments in setUpViews; null means a fresh transfer that defaults to the
     * phone receiver type.
     */
    var withdrawalAddress: WithdrawalAddress? = null
    /**
     * Formats verificationExemptValidDate for the exemption note, using the device's default
     * locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Registered when the fragment is constructed, because result launchers must be registered
     * before the fragment is created. Security verification does not use this launcher; it goes
     * through startActivityForResult with request code 700.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CountryResultCallback(this)
    )

    override fun getStatusBarColor(): Int? = requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_black)

    override fun handStatusBarHeightAndNavigationBarHeight(statusBar: Int, naviBar: Int) {
        binding.rootLayout.setPadding(0, statusBar, 0, naviBar)
    }

    override fun setUpViews() {
        // A missing or null argument becomes an empty string, which skips the refresh below but
        // still blanks the currency labels.
        val currencyName = arguments?.getString(CURRENCY_NAME, "") ?: ""
        withdrawalAddress = arguments?.getParcelable(WITHDRAWAL_ADDRESS)

        if (currencyName.isNotEmpty()) {
            viewModel.refresh(currencyName)
        }

        binding.currencyText.text = currencyName
        binding.amountCurrencyText.text = currencyName

        // An empty listener still makes the layout clickable, so taps on it are consumed instead
        // of reaching views underneath.
        binding.contentLayout.setOnClickListener { }
        binding.backButton.setOnClickListener(InnerTransferClickListener(this, 2))
        binding.llFlagContainer.setOnClickListener(InnerTransferClickListener(this, 1))
        binding.tipsButton.setOnClickListener(InnerTransferClickListener(this, 0))
        binding.clearAmountButton.setOnClickListener(InnerTransferClickListener(this, 3))
        binding.addressBookButton.setOnClickListener(InnerTransferClickListener(this, 4))
        binding.rgAccountType.setOnCheckedChangeListener(ReceiverTypeChangeListener(this))

        // With no saved address, the phone type is checked and accountType is set to 2 directly,
        // so validation expects a country code and a phone number.
        if (withdrawalAddress == null) {
            binding.etInput.inputType = InputType.TYPE_CLASS_PHONE
            binding.rgAccountType.check(R.id.rb_phone)
            viewModel.accountType = 2
        } else {
            // 1 = email, 2 = phone, 3 = uuid
            when (withdrawalAddress!!.accountType) {
                1 -> {
                    binding.rgAccountType.check(R.id.rb_email)
                    viewModel.accountType = 1
                    binding.llFlagContainer.isVisible = false
                    binding.etInput.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    binding.tvMyAccount.text = getString(R.string.my_email)
                    // This assignment replaces the email input type set two lines above, so the
                    // field ends up as plain text.
                    binding.etInput.inputType = InputType.TYPE_CLASS_TEXT
                    binding.etInput.hint = getString(R.string.receiver_email)
                    binding.etInput.setText(withdrawalAddress!!.address)
                }

                2 -> {
                    binding.rgAccountType.check(R.id.rb_phone)
                    viewModel.accountType = 2
                    binding.llFlagContainer.isVisible = true
                    binding.etInput.inputType = InputType.TYPE_CLASS_PHONE
                    binding.tvMyAccount.text = getString(R.string.my_phone_number)
                    binding.etInput.hint = getString(R.string.receiver_phone)
                    // Saved phone addresses have the form "code-number", the same form
                    // validateInput builds. For example, "1-5550100" splits into "1" and
                    // "5550100". Without exactly one dash, the field stays empty and the country
                    // info is left unchanged.
                    val split = withdrawalAddress!!.address?.split("-")
                    if (split != null && split.size == 2) {
                        val countryCode = CountryCode("", "", "", split[0], "", 0)
                        // The prefix goes into a CountryCode whose other fields are blank. Storing
                        // it in state lets the country-code collector display it and lets
                        // validateInput's country check pass.
                        viewModel.mutableState.update { it.copy(countryInfo = countryCode) }
                        binding.etInput.setText(split[1])
                    }
                }

                3 -> {
                    binding.rgAccountType.check(R.id.rb_uuid)
                    viewModel.accountType = 3
                    binding.etInput.inputType = InputType.TYPE_CLASS_TEXT
                    binding.llFlagContainer.isVisible = false
                    binding.tvMyAccount.text = getString(R.string.my_uuid)
                    binding.etInput.hint = getString(R.string.receiver_uuid)
                    binding.etInput.setText(withdrawalAddress!!.address)
                }
            }

            binding.tvWalletName.text = withdrawalAddress!!.remark
            binding.tvWalletName.isVisible = true
            binding.tagWhitelist.isVisible = withdrawalAddress!!.whitelisted
            // A non-zero exemption type shows the note. A null valid date gives the plain verified
            // text; otherwise the date is read as epoch milliseconds by Date(Long) and formatted
            // with dateFormat.
            if (withdrawalAddress!!.verificationExemptType != 0) {
                binding.tvNoVerify.text = if (withdrawalAddress!!.verificationExemptValidDate == null) {
                    requireContext().getString(R.string.has_verified)
                } else {
                    val date = Date(withdrawalAddress!!.verificationExemptValidDate!!)
                    requireContext().getString(R.string.before_date_verified, dateFormat.format(date))
                }
                binding.tvNoVerify.isVisible = true
            } else {
                binding.tvNoVerify.isVisible = false
            }
        }

        binding.amountInput.addTextChangedListener {
            updateInputTypeface(binding.amountInput)
            updateWithdrawButton()
        }

        // The decimals come from the first blockchain of the current currency, defaulting to 8
        // when any part is missing. parseInt throws on a non-numeric value. If state has no
        // currency yet, 8 applies until the currency collector in loadLazily replaces the filter.
        val decimals = Integer.parseInt(viewModel.state.value.currency?.blockchains?.firstOrNull()?.decimals ?: "8")
        binding.amountInput.filters = arrayOf(CashierInputFilter(decimals))

        binding.etInput.addTextChangedListener {
            updateInputTypeface(binding.etInput)
            updateWithdrawButton()
        }
        binding.maxAmountBtn.onClick { InnerTransferUiCallback(this, 0)(binding.maxAmountBtn) }
        binding.withdrawalButton.onClick {
            startSecurityVerification()
        }
    }

    override fun loadLazily() {
        // repeatOnLifecycle collects only while the fragment is at least STARTED and restarts
        // collection each time it starts again. distinctUntilChanged skips re-setting the label
        // for an unchanged country.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.mapNotNull { state -> state.countryInfo }
                    .distinctUntilChanged()
                    .collect { countryCode ->
                        binding.tvCountryCode.text = "+${countryCode.mobileCode}"
                    }
            }
        }

        // This collector is not bounded by repeatOnLifecycle. It re-evaluates the button, and so
        // re-runs validateInput, on every state emission for as long as lifecycleScope lives.
        lifecycleScope.launch {
            viewModel.state.collect {
                updateWithdrawButton()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.mapNotNull { state -> state.currency }
                    .distinctUntilChanged()
                    .collect { currency ->
                        val decimals = Integer.parseInt(currency.blockchains?.firstOrNull()?.decimals ?: "8")
                        binding.amountInput.filters = arrayOf(CashierInputFilter(decimals))
                    }
            }
        }

        // Both LiveData events are observed with the fragment itself as lifecycle owner.
        viewModel.uiErrorEvent.observe(this, InnerTransferUiCallback(this, 1))
        viewModel.addressVerifiedEvent.observe(this, InnerTransferUiCallback(this, 2))

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.mapNotNull { state -> state.availableBalance }
                    .distinctUntilChanged()
                    .collect { availableBalance ->
                        binding.tvAvailableBalance.text = availableBalance.toString()
                    }
            }
        }
    }

    // Shows the receiver error and returns true when the input is invalid; otherwise stores the account on the view model.
    fun validateInput(): Boolean {
        // Only the check for the current accountType runs. Each failure shows the error text,
        // switches the input border to the red drawable and returns early. Types outside 1 to 3
        // pass straight through to the storing step.
        if (viewModel.accountType == 1) {
            val errorResId = validateEmail(binding.etInput.text.toString())
            if (errorResId != null) {
                binding.accountErrorText.isVisible = true
                binding.accountErrorText.text = errorMessage(errorResId, requireContext())
                binding.inputContainer.background = requireContext().getDrawable(R.drawable.bg_light_gray200_dark800_corner_4_red_kuang)
                return true
            }
        }

        if (viewModel.accountType == 2) {
            // A missing or empty country code fails before the number itself is checked.
            val countryCode = viewModel.state.value.countryInfo?.mobileCode ?: ""
            if (countryCode.isEmpty()) {
                binding.accountErrorText.isVisible = true
                binding.accountErrorText.text = errorMessage(UserInfoError.InvalidPhone, requireContext())
                binding.inputContainer.background = requireContext().getDrawable(R.drawable.bg_light_gray200_dark800_corner_4_red_kuang)
                return true
            }
            val errorResId = validatePhone(binding.etInput.text.toString())
            if (errorResId != null) {
                binding.accountErrorText.isVisible = true
                binding.accountErrorText.text = errorMessage(errorResId, requireContext())
                binding.inputContainer.background = requireContext().getDrawable(R.drawable.bg_light_gray200_dark800_corner_4_red_kuang)
                return true
            }
        }

        if (viewModel.accountType == 3) {
            val uuid = binding.etInput.text.toString()

            // Requires the whole string to be five hyphen-separated hex groups of 8, 4, 4, 4 and
            // 12 characters in either case. The pattern is recompiled on every call.
            if (!(Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}").matcher(uuid).matches())) {
                binding.accountErrorText.isVisible = true
                binding.accountErrorText.text = getString(R.string.uuid_invalid)
                binding.inputContainer.background = requireContext().getDrawable(R.drawable.bg_light_gray200_dark800_corner_4_red_kuang)
                return true
            }
        }

        // Reached only when the current type's check passed, so the normal border is restored and
        // the error hidden.
        binding.inputContainer.background = requireContext().getDrawable(R.drawable.bg_light_gray200_dark800_corner_4)
        binding.accountErrorText.isGone = true

        if (viewModel.accountType == 2) {
            // For code 44 and input 7700900123, account becomes "44-7700900123", the form parsed
            // in setUpViews, and accountDisplay becomes "+44 7700900123".
            viewModel.account = "${viewModel.state.value.countryInfo?.mobileCode}-${binding.etInput.text}"
            viewModel.accountDisplay = "+${viewModel.state.value.countryInfo?.mobileCode} ${binding.etInput.text}"
        } else {
            viewModel.account = binding.etInput.text.toString()
            viewModel.accountDisplay = binding.etInput.text.toString()
        }
        return false
    }

    fun startSecurityVerification() {
        // Without security items no verification can start, so a network-error toast is shown and
        // nothing is sent.
        val securityItems = viewModel.securityItems
        if (securityItems == null) {
            PoloToast.show(
                requireContext(),
                requireContext().getString(R.string.network_error),
                iconId = R.drawable.design_ic_circled_error
            )
            return
        }
        // Request code 700 must match the check in onActivityResult. The account goes into the
        // first map as "account" and into the second as "tailNumber". Both maps take the amount
        // from viewModel.amount, and address, blockchain and memo are sent empty.
        startActivityForResult(
            SecurityVerifyActivity.newIntent(
                requireContext(), securityItems, BizType.WITHDRAW,
                mapOf(
                    "currency" to viewModel.currencyName,
                    "address" to "",
                    "amount" to viewModel.amount.toPlainString(),
                    "blockchain" to "",
                    "memo" to "",
                    "allowBorrow" to false,
                    "api" to false,
                    "accountType" to viewModel.accountType,
                    "account" to (viewModel.account ?: "")
                ),
                mapOf(
                    "currency" to viewModel.currencyName,
                    "address" to "",
                    "amount" to viewModel.amount.toPlainString(),
                    "tailNumber" to (viewModel.account ?: "")
                )
            ), 700
        )
    }

    fun submitWithdrawal(txFlag: Int, authToken: String?, tailNumber: String?) {
        // The amount is taken from the amount field's text, using an empty string if it is null.
        // The account type and account come from the parameters, which onActivityResult fills from
        // the view model.
        val item = CreateWithdrawalItem(
            viewModel.currencyName,
            "",
            binding.amountInput.text?.toString() ?: "",
            "",
            "",
            false,
            authToken,
            accountType = txFlag,
            account = tailNumber
        )
        viewModel.withdrawal(item, InnerTransferUiCallback(this, 3), defaultOnError)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed verification, a different request code, or a result without
        // "auth_token" all return without submitting.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode != 700) return
        val authToken = data?.getStringExtra("auth_token") ?: return
        // Any exception thrown while building or sending the withdrawal is logged at info level
        // and not rethrown.
        try {
            submitWithdrawal(viewModel.accountType, authToken, viewModel.account)
        } catch (e: Exception) {
            Timber.i(e)
        }
    }

    fun updateInputTypeface(editText: EditText) {
        // Non-empty fields use the semibold font and empty ones the regular font.
        if (editText.text.isNotEmpty()) editText.typeface = ResourcesCompat.getFont(editText.context, R.font.design_sourcesans3_semibold)
        else editText.typeface = ResourcesCompat.getFont(editText.context, R.font.design_sourcesans3_regular)
    }

    fun updateWithdrawButton() {
        // Because of short-circuiting, validateInput runs only when both fields have text, so
        // empty fields never show an error. Since validateInput stores the account as a side
        // effect, viewModel.account is set whenever the button is enabled.
        binding.withdrawalButton.isEnabled = !binding.etInput.text.isNullOrEmpty() && !binding.amountInput.text.isNullOrEmpty() && !validateInput()
    }

    companion object {
        private const val CURRENCY_NAME = "CURRENCY_NAME"
        private const val WITHDRAWAL_ADDRESS = "WITHDRAWAL_ADDRESS"

        /**
         * Passing a null address stores null under the key, which setUpViews reads back as null
         * and treats as a fresh transfer.
         */
        fun create(currencyName: String, address: WithdrawalAddress? = null): WithDrawlInnerTransferFragment {
            val fragment = WithDrawlInnerTransferFragment()
            val bundle = Bundle()
            bundle.putString(CURRENCY_NAME, currencyName)
            bundle.putParcelable(WITHDRAWAL_ADDRESS, address)
            fragment.arguments = bundle
            return fragment
        }
    }
}
