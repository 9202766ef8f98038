/*
 * Renders the deposit screen for one coin. It reads the coin code and entry origin from the
 * controller arguments, and builds the toolbar, bottom sheets and click handlers in onBindView.
 * While attached, it mirrors the presenter's view-model stream onto the layout. User actions flow
 * the other way: clicks and sheet callbacks are pushed into PublishProcessors, which intents()
 * merges into one MVI intent stream for the presenter. The lateinit context and sheets are set in
 * onBindView and read by the attach-time subscriptions and by onDetach, so onBindView has to have
 * run before either.
 */
package com.obvator.poloniex.main.deposit

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.h_2
import com.bluelinelabs.conductor.i.c_2
import com.bumptech.glide.Glide
import com.velrivex.android.shared.qrcode.QrCodeGenerator
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.mvi.MviView
import com.velrivex.mvi.MviIntent
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.RouterScreen
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.clicks
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DepositBinding
import com.obvator.poloniex.extensions.captureScreenshot
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.activity.ActivityControllerFactory
import com.obvator.poloniex.main.activity.filter.ActivityTabView
import com.obvator.poloniex.utils.CustomTabsHelper
import com.obvator.poloniex.utils.ImageSaver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber
import java.io.Serializable
import java.util.Locale
import javax.inject.Inject

/**
 * Implements MviView so the presenter can attach to it and read intents(). Both constructors
 * delegate to BaseController; the second packs its arguments into the Bundle that onBindView reads
 * back.
 */
class DepositV2Controller : BaseController<DepositBinding>, MviView<DepositViewModel> {

    constructor(): super()
    /**
     * Used when opening the screen for a specific coin; the origin decides what the in-page back
     * button does.
     */
    constructor(currencyCode: String, from: Event.Navigation.DepositDetailsModule): super(
        Bundle().apply {
            // Read in onBindView for the analytics event, the toolbar title and the title text.
            putString("deposit_coin", currencyCode)
            // Stored as Serializable and checked in onBackNavigationClick against DepositCoinList.
            putSerializable("from", from)
        }
    )

    /**
     * onBindView already subscribes to presenter.viewModel, so injection has to be complete before
     * the view is bound.
     */
    @Inject lateinit var presenter: DepositPresenter
    /**
     * Cached from the bound view; the sheets, clipboard, toasts and resource lookups all go
     * through it.
     */
    private lateinit var context: Context

    private lateinit var depositDisclosureBottomSheet: DepositDisclosureSheet
    private lateinit var paymentRequiredBottomSheet: SimpleBottomSheet
    private lateinit var customTabsHelper: CustomTabsHelper
    private lateinit var networkSelectBottomSheet: ListViewBottomSheet

    /**
     * Carries the list position picked in networkSelectBottomSheet. It is the only processor given
     * onBackpressureLatest in intents().
     */
    private val selectCurrencyProcessor = PublishProcessor.create<DepositEvent.SelectCurrency>()
    private val refreshProcessor = PublishProcessor.create<DepositEvent.RefreshData>()
    private val disclosureDismissProcessor = PublishProcessor.create<DepositEvent.DisclosureBottomSheetDismissed>()
    /**
     * The Int payload is ignored. Each emission only triggers an AcknowledgePaymentId for the
     * latest selected currency key.
     */
    private val paymentDismissProcessor = PublishProcessor.create<Int>()

    override fun getTitle(): String {
        return "Deposit V2 Controller"
    }

    /**
     * Runs once per bound view. It wires views and sheets, and subscribes to network-button
     * clicks, which are the only view-model-driven work that lives in lifecycleDisposables rather
     * than attachDisposables.
     */
    override fun onBindView(view: View) {
        super.onBindView(view);

        context = view.context

        // Falls back to an empty string when the argument is absent, so the lowercase call and the
        // formatted title never receive null.
        val currency = args.getString("deposit_coin", "")

        analyticsTracker.track(Event.DepositEvent.SawDeposit(currency.lowercase(Locale.getDefault())))

        // The action listener returns true so the menu click counts as handled.
        binding.toolbar.setupToolbar(
            ToolbarMode.BACK,
            view.context.getString(R.string.screen_deposit_title, currency),
            R.menu.deposit_toolbar,
            backListener = {activity?.onBackPressed()},
            actionListener = {
                val transition = h_2.a(
                    ActivityControllerFactory.create(ActivityTabView.ActivityTabType.Wallet, R.id.bnv_activity),
                    c_2(),
                    c_2()
                )
                router?.U(transition)
                true
            },
        )

        binding.title.text = currency

        // May be null; onBackNavigationClick treats anything other than DepositCoinList as the
        // default path.
        val from = args.getSerializable("from")

        // Disable pull-to-refresh entirely; refresh is driven only by the refresh button
        binding.swipeRefresh.isEnabled = false
        binding.refreshButton.setOnClickListener(::onRefreshClick)
        binding.backButton.setOnClickListener{ onBackNavigationClick(from, it)}
        binding.saveButton.setOnClickListener(::onSaveClick)

        // Created on every bind; showDisclosure later uses it to open the disclosure link.
        customTabsHelper = CustomTabsHelper(context)
        customTabsHelper.warmUp()

        // The lambda forwards the sheet's dismissal into intents() as
        // DisclosureBottomSheetDismissed.
        depositDisclosureBottomSheet = DepositDisclosureSheet(context) {
            disclosureDismissProcessor.onNext(DepositEvent.DisclosureBottomSheetDismissed)
        }
        depositDisclosureBottomSheet.closeButton().setOnClickListener(::onDismissClick)

        // Dismissing through onDismissButton is what produces the payment-ID acknowledgement in
        // intents(); the Continue button only dismisses the sheet.
        paymentRequiredBottomSheet = SimpleBottomSheet(
            context,
            onDismissButton = { paymentDismissProcessor.onNext(0) }
        ).apply {
            primaryButton(view.context.getString(R.string.button_continue), onClick = { dismiss() }
            )
        }

        // Its row positions match depositList order, because the list is rebuilt from depositList
        // on every button press.
        networkSelectBottomSheet = ListViewBottomSheet(context)

        networkSelectBottomSheet.setOnItemClickListener(::onNetworkSelected)

        // withLatestFrom drops any click that arrives before the presenter's first view model.
        // Each accepted click rebuilds the sheet from the current networks. For example, three
        // networks with selectedIndex 1 give a three-row list with row 1 preselected.
        binding.selectNetworkBtn.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.viewModel) { _, vm -> vm.selectedIndex to vm.depositList }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (selected, currencies) ->
                networkSelectBottomSheet.list = currencies.map { it.displayBlockchain }
                // -1 means nothing is selected yet, so the sheet keeps whatever position it
                // already had.
                if (selected != -1) {
                    networkSelectBottomSheet.selectedPos = selected
                }
                networkSelectBottomSheet.show()
            }
            .addTo(lifecycleDisposables())
    }

    /**
     * Merges the five user-driven sources into one stream for the presenter. The create-address
     * and payment-acknowledge sources only emit once a view model with a non-null
     * selectedCurrencyKey has been seen, and earlier triggers are dropped.
     */
    override fun intents(): Flowable<MviIntent> = Flowable.mergeArray<MviIntent>(
        binding.createAddressButton.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.viewModel
                .filter { it.selectedCurrencyKey != null }
                .map { it.selectedCurrencyKey!! }) { _, selectedCurrencyKey ->
                DepositEvent.CreateCurrencyAddress(selectedCurrencyKey)
            },
        selectCurrencyProcessor.onBackpressureLatest(),
        paymentDismissProcessor
            .withLatestFrom(presenter.viewModel
                .filter { it.selectedCurrencyKey != null }) { _, vm ->
                vm.selectedCurrencyKey!!
            }
            .map { DepositEvent.AcknowledgePaymentId(it) },
        refreshProcessor,
        disclosureDismissProcessor
    )

    /**
     * The presenter is attached before the subscriptions are added. Each subscription observes one
     * slice of the view model and updates the matching views on the main thread.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach(this)
        // The !! relies on shouldShowDisclosure being true only when depositCoin is set.
        // distinctUntilChanged shows the sheet once per coin even while the flag stays true.
        attachDisposables() += presenter.viewModel.filter {
            it.shouldShowDisclosure
        }
            .map {
                it.depositCoin!!
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { currency ->
                showDisclosure(view, currency)
            }

        // A null entry in acknowledgedPaymentIds means the warning was never acknowledged for this
        // key. Distinct (name, code) pairs stop repeated states from reopening it.
        attachDisposables() += presenter.viewModel.filter {
            it.requiresPaymentId && it.acknowledgedPaymentIds[it.selectedCurrencyKey] == null &&
                !paymentRequiredBottomSheet.isShowing()
        }
            .map { vm -> vm.paymentIdName to vm.currencyCode }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (paymentIdName, currencyCode) -> showPaymentRequired(paymentIdName, currencyCode) }

        // Only an explicit true closes the sheet. A stored false satisfies neither this filter nor
        // the one above, so the sheet is left as it is.
        attachDisposables() += presenter.viewModel
            .filter {
                it.requiresPaymentId && it.acknowledgedPaymentIds[it.selectedCurrencyKey] == true &&
                    paymentRequiredBottomSheet.isShowing()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dismissPaymentRequired()
            }

        // Not deduplicated, so updateAddressPanel reapplies the panel layout on every emission.
        attachDisposables() += presenter.viewModel
            .map { it.addressPanelStatus }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateAddressPanel(it) }

        // The QR bitmap is regenerated only when the address string changes.
        attachDisposables() += presenter.viewModel.filter { it.depositAddress != null }
            .map { it.depositAddress!! }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { address -> showAddressQr(view, address) }

        // An address that is still null is copied as an empty string. The click comes from
        // RxBinding on the main thread, so no observeOn is used.
        attachDisposables() += binding.copyAddressBtn.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.viewModel) { _, vm -> vm.depositAddress ?: "" }
            .subscribe { address ->
                copyToClipboard("Address", address) }

        // All three conditions must hold, and the pair is deduplicated so the text views update
        // only on change.
        attachDisposables() += presenter.viewModel
            .filter { it.requiresPaymentId && it.paymentIdAddress != null && it.paymentIdName != null }
            .map { it.paymentIdName to it.paymentIdAddress }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (name, address) ->
                binding.paymentIdAddressText.text = address
                binding.paymentIdNameText.text = name
            }

        attachDisposables() += binding.copyPaymentIdBtn.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.viewModel) { _, vm -> vm.paymentIdAddress ?: "" }
            .subscribe { paymentId ->
                copyToClipboard("Payment ID", paymentId)
            }

        // Fills the inline warning with the same string resource used by the payment-required
        // sheet.
        attachDisposables() += presenter.viewModel
            .filter { it.requiresPaymentId && it.paymentIdName != null }
            .map { it.paymentIdName to it.currencyCode }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (name, code) -> showPaymentDetails(name, code) }

        // The two flags are independent. For example, requiresPaymentId true with a blank
        // paymentIdAddress shows the required section and hides the ID section.
        attachDisposables() += presenter.viewModel.map {
                !it.paymentIdAddress.isNullOrBlank() to it.requiresPaymentId
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (hasPaymentId, requiresPaymentId) ->
                binding.paymentRequiredSection.visibility = if (requiresPaymentId) View.VISIBLE else View.GONE
                binding.paymentIdSection.visibility = if (hasPaymentId) View.VISIBLE else View.GONE
            }

        // The notice is shown only when the panel is in ADDRESS state. The contract line is
        // included only when both the contract address and the URL prefix are non-empty. The link
        // is the prefix followed directly by the address, so prefix P and address A open P+A.
        attachDisposables() += presenter.viewModel
            .filter { it.selectedCurrency != null }
            .map { vm ->
                Triple(
                    vm.currencyCode,
                    vm.selectedCurrency!!,
                    vm.addressPanelStatus == DepositViewModel.AddressPanelStatus.ADDRESS
                )
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (code, currency, showNotice) ->
                if (showNotice) {
                    binding.depositNoticeText.visibility = View.VISIBLE
                    binding.depositNoticeText.text = buildDepositNotice(
                        view.context, code, currency.code, currency.minConf,
                        currency.tokenContractAddress
                            ?.takeIf { it.isNotEmpty() && !currency.tokenContractUrl.isNullOrEmpty() }
                            ?.let { currency.tokenContractUrl!! + it }
                    )
                    // LinkMovementMethod lets the ClickableSpan receive taps. The transparent
                    // highlight avoids a coloured block on press.
                    binding.depositNoticeText.movementMethod = LinkMovementMethod.getInstance()
                    binding.depositNoticeText.setHighlightColor(Color.TRANSPARENT)
                } else {
                    binding.depositNoticeText.visibility = View.GONE
                }
            }

        // Deduplicates on selectedCurrency equality only. Other view-model changes do not touch
        // the network field.
        attachDisposables() += presenter.viewModel
            .distinctUntilChanged { vm -> vm.selectedCurrency }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val selectedCurrency = it.selectedCurrency
                if (selectedCurrency != null) {
                    // Clearing the hint prevents it from showing if the text later becomes empty.
                    binding.blockchainName.setText(selectedCurrency.displayBlockchain)
                    binding.blockchainName.hint = null
                } else {
                    // With no network chosen, the field shows the select-network prompt as a hint.
                    binding.blockchainName.text = null
                    binding.blockchainName.hint = context.getString(R.string.deposit_select_network)
                }
            }

        // Clicks before any non-null address has been seen are ignored. The send intent is started
        // directly, without a chooser.
        attachDisposables() += binding.shareAddressBtn.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.viewModel.filter { it.depositAddress != null }) { _, vm -> vm.depositAddress!! }
            .subscribe { address ->
                val depositSharingAddressIntent = Intent()
                depositSharingAddressIntent.action = Intent.ACTION_SEND
                depositSharingAddressIntent.putExtra(Intent.EXTRA_TEXT, address)
                depositSharingAddressIntent.type = "text/plain"
                context.startActivity(depositSharingAddressIntent)
            }

        // Fires on every matching emission and hides the save button, even if updateAddressPanel
        // showed it for the same state.
        attachDisposables() += presenter.viewModel
            .filter { it.selectedCurrency != null && !it.canDeposit }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.statusContainer.visibility = View.VISIBLE
                binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_x_circle_bloody))
                binding.statusText.text = context.getText(R.string.deposit_status_no_deposit_address)
                binding.saveButton.visibility = View.GONE
            }

        // Shows the refresh button so the user can poll until the address exists. The other
        // buttons are left as they are.
        attachDisposables() += presenter.viewModel
            .filter { it.isAddressPending }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.statusContainer.visibility = View.VISIBLE
                binding.statusText.text = context.getString(R.string.deposit_status_creating_address)
                binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_x_circle_bloody))

                binding.refreshButton.visibility = View.VISIBLE
            }

        // Other error values leave the views untouched. The status container is hidden again only
        // when updateAddressPanel makes the panel visible, so whichever subscription runs later
        // for a state decides what is shown.
        attachDisposables() += presenter.viewModel
            .map { it.errorStatus }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { errorType ->
                when (errorType) {
                    // An invalid currency keeps the back button and extra actions visible so the
                    // user can leave the screen.
                    DepositViewModel.ErrorType.INVALID_CURRENCY -> {
                        binding.statusContainer.visibility = View.VISIBLE
                        binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_x_circle_bloody))
                        binding.statusText.text = context.getText(R.string.deposit_status_invalid_currency)
                        binding.refreshButton.visibility = View.VISIBLE
                        binding.extraActions.visibility = View.VISIBLE
                        binding.backButton.visibility = View.VISIBLE
                    }
                    // Offline hides the extra actions and back button, leaving refresh as the only
                    // action.
                    DepositViewModel.ErrorType.NO_NETWORK -> {
                        binding.statusContainer.visibility = View.VISIBLE
                        binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_offline))
                        binding.statusText.text = context.getText(R.string.deposit_status_no_network)
                        binding.refreshButton.visibility = View.VISIBLE
                        binding.extraActions.visibility = View.GONE
                        binding.backButton.visibility = View.GONE
                    }
                    else -> Unit
                }
            }

        // Pull-to-refresh is disabled in onBindView, so isRefreshing only drives the spinner.
        // Refresh is blocked while loading to avoid overlapping requests.
        attachDisposables() += presenter.viewModel
            .map { it.isLoadingCurrency }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isLoading ->
                binding.swipeRefresh.isRefreshing = isLoading
                binding.refreshButton.isEnabled = !isLoading
            }
    }

    /**
     * Dismissing both sheets stops them from outliving the view they were built from.
     */
    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
        depositDisclosureBottomSheet.dismiss()
        paymentRequiredBottomSheet.dismiss()
    }

    /**
     * binding is assigned here, before onBindView reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup) =
        DepositBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * A grant reruns saveScreenshot, which captures a fresh image. A denial for which Android no
     * longer offers a rationale shows a snackbar linking to app settings. A denial that still
     * offers a rationale does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 426: request code used when asking for storage permission to save the screenshot
        if (426 == requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveScreenshot()
            } else if (permissions.isNotEmpty()) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    activity?.let { activity ->
                        Snackbar.make(activity.findViewById(android.R.id.content), R.string.deposit_permission_denied, 0)
                            .setAction(R.string.cmd_settings) { openAppSettings(it) }
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Builds a warning line followed by three bullets. The confirmations bullet uses a plural
     * chosen by minConf; with minConf 12 the plural form for 12 is formatted with currencyName and
     * 12. A contract bullet and link are added only when contractUrl is non-null.
     */
    private fun buildDepositNotice(
        viewContext: Context,
        currencyCode: String?,
        currencyName: String,
        minConf: Int,
        contractUrl: String?,
    ): CharSequence {
        var notice = SpannableStringBuilder().apply {
            append(viewContext.getString(R.string.deposit_disclaimer_warning))
            append("\n")
            append(applyBulletStyle(SpannableString(viewContext.getString(R.string.deposit_disclaimer_sent, currencyCode))))
            append("\n")
            append(applyBulletStyle(SpannableString(viewContext.getString(R.string.deposit_disclaimer_credited))))
            append("\n")
            append(applyBulletStyle(SpannableString(viewContext.resources.getQuantityString(R.plurals.deposit_disclaimer_confirmations, minConf, currencyName, minConf))))
        }
        // The label and its link share one bullet line, separated by a space. Only the link text
        // carries the clickable span.
        if (contractUrl != null) {
            notice = notice.append("\n")
                .append(applyBulletStyle(SpannableString(viewContext.getString(R.string.deposit_disclaimer_contract))))
                .append(" ")
                .append(linkifyText(SpannableString(viewContext.getString(R.string.deposit_disclaimer_contract_link)), viewContext, contractUrl))
        }
        return notice
    }

    /**
     * Both spans cover the whole string: an 8dp leading margin plus a bullet with an 8dp gap.
     */
    private fun applyBulletStyle(spannable: SpannableString): SpannableString {
        spannable.setSpan(LeadingMarginSpan.Standard(ViewUtils.dpToPixels(8f)), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(BulletSpan(ViewUtils.dpToPixels(8f)), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * The permission check happens inside the capture callback. If permission is missing, that
     * capture is discarded and onRequestPermissionsResult triggers a new capture once permission
     * is granted.
     */
    private fun saveScreenshot() {
        activity?.let { activity ->
            activity.captureScreenshot({ result ->
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    this@DepositV2Controller.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        426
                    )
                } else {
                    try {
                        // The file name is the current time in milliseconds. Any failure is only
                        // logged, and no toast is shown.
                        ImageSaver.saveImage(
                            context, result, Bitmap.CompressFormat.JPEG, "image/jpeg",
                            System.currentTimeMillis().toString()
                        )
                        val msg = Toast.makeText(context, "", Toast.LENGTH_LONG)
                        msg.setText(R.string.deposit_screenshot_saved)
                        msg.show()
                    } catch (ex: Throwable) {
                        Timber.e(ex, "save image failed")
                    }
                }
            }, Handler(Looper.getMainLooper()))
        }
    }

    /**
     * The span covers the whole text, and it holds the controller so it can find the current
     * activity at tap time.
     */
    private fun linkifyText(spannable: SpannableString, viewContext: Context, contractUrl: String): SpannableString {
        val customSpan = DepositLinkSpan(contractUrl, this, viewContext)
        spannable.setSpan(customSpan, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * The label is the ClipData description. The toast confirms the copy, including when the
     * copied text is empty.
     */
    private fun copyToClipboard(label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        val msg = Toast.makeText(context, "", Toast.LENGTH_LONG)
        msg.setText(R.string.deposit_copied_to_clipboard)
        msg.show()
    }

    private fun showAddressQr(view: View, address: String) {
        binding.addressText.text = address
        val resources = context.resources
        // 144dp converted to pixels, for example 432 at density 3.0, is passed to the generator as
        // the QR size.
        val qrSize = (144f * resources.displayMetrics.density).toInt()
        Glide.with(view)
            .load(QrCodeGenerator.generate(address, qrSize))
            .into(binding.qrImage)
    }

    private fun showDisclosure(view: View, currency: Currency) {
        with(depositDisclosureBottomSheet) {
            // Uses the currency's own label when present, otherwise the default disclosure title.
            titleText().text        = currency.specialInstructionsDepositLabel ?: view.context.getString(R.string.deposit_disclosure_title)
            bodyText().text         = currency.specialInstructionsDeposit
            hiddenSection().visibility = View.GONE
            // The link button is shown only when the currency has a disclosure URL, and it is then
            // opened through customTabsHelper.
            if (currency.depositDisclosureUrl == null) {
                linkButton().visibility = View.GONE
            } else {
                linkButton().setOnClickListener { _ ->
                    val uri = Uri.parse(currency.depositDisclosureUrl)
                    customTabsHelper.open(uri)
                }
                linkButton().visibility = View.VISIBLE
            }
            show()
        }
    }

    private fun showPaymentRequired(
        paymentIdName: String?,
        currencyCode: String?
    ) {
        // Both arguments may be null and are passed to the format string as they are.
        paymentRequiredBottomSheet.message = context.getString(R.string.deposit_payment_id_warning, paymentIdName, currencyCode)
        paymentRequiredBottomSheet.show()
    }

    private fun dismissPaymentRequired() {
        paymentRequiredBottomSheet.dismiss()
    }

    private fun showPaymentDetails(paymentIdName: String?, currencyCode: String?) {
        binding.paymentRequiredText.text =
            context.getString(R.string.deposit_payment_id_warning, paymentIdName, currencyCode)
    }

    /**
     * Each known status sets all six views. A null or unknown status hides only the panel and
     * leaves the other views as they were.
     */
    private fun updateAddressPanel(status: DepositViewModel.AddressPanelStatus?) {
        when (status) {
            DepositViewModel.AddressPanelStatus.ADDRESS -> {
                binding.addressPanel.visibility = View.VISIBLE
                binding.addressPanelDivider.visibility = View.VISIBLE
                binding.createAddressButton.visibility = View.GONE
                binding.selectNetworkHint.visibility = View.GONE
                binding.saveButton.visibility = View.VISIBLE
                binding.shareAddressBtn.visibility = View.VISIBLE
            }
            DepositViewModel.AddressPanelStatus.CREATE_ADDRESS -> {
                binding.addressPanel.visibility = View.VISIBLE
                binding.addressPanelDivider.visibility = View.INVISIBLE
                binding.createAddressButton.visibility = View.VISIBLE
                binding.selectNetworkHint.visibility = View.GONE
                binding.saveButton.visibility = View.GONE
                binding.shareAddressBtn.visibility = View.GONE
            }
            DepositViewModel.AddressPanelStatus.SELECT_NETWORK -> {
                binding.addressPanel.visibility = View.VISIBLE
                binding.addressPanelDivider.visibility = View.INVISIBLE
                binding.createAddressButton.visibility = View.GONE
                binding.selectNetworkHint.visibility = View.VISIBLE
                binding.saveButton.visibility = View.GONE
                binding.shareAddressBtn.visibility = View.GONE
            }
            else -> binding.addressPanel.visibility = View.GONE
        }
        // A visible panel overrides any status message set by the error, pending or no-deposit
        // subscriptions.
        if (binding.addressPanel.visibility == View.VISIBLE) {
            binding.statusContainer.visibility = View.GONE
            binding.extraActions.visibility = View.VISIBLE
            binding.backButton.visibility = View.VISIBLE
        }
    }

    private fun onRefreshClick(v: View) {
        refreshProcessor.onNext(DepositEvent.RefreshData)
    }

    /**
     * Coming from the coin list pops back to it. Otherwise the coin-list screen is pushed, and
     * nothing happens if createTransaction returns null.
     */
    private fun onBackNavigationClick(from: Serializable?, view: View) {
        if(from is Event.Navigation.DepositDetailsModule.DepositCoinList){
            activity?.onBackPressed()
        }
        else {
            BaseController.createTransaction(RouterScreen.DepositCurrencyList())?.let { transaction ->
                router?.U(transaction)
            }
        }
    }

    private fun onSaveClick(view: View) {
        saveScreenshot()
    }

    private fun openAppSettings(view: View) {
        // Opens the system details page for the package named here, where storage permission can
        // be granted after a permanent denial.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.obvator.poloniex"))
        startActivity(intent)
    }

    /**
     * The position indexes depositList, since the sheet's rows were built from it in the same
     * order.
     */
    private fun onNetworkSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectCurrencyProcessor.onNext(DepositEvent.SelectCurrency(position))
        networkSelectBottomSheet.dismiss()
    }

    private fun onDismissClick(view: View) {
        depositDisclosureBottomSheet.dismiss()
    }

    /**
     * Taps open the URL in the controller's current activity and are ignored when there is none.
     * Text uses the theme's primary colour, falling back to dark gray.
     */
    class DepositLinkSpan(private val url: String, private val controller: DepositV2Controller, private val context: Context) : ClickableSpan() {

        override fun onClick(widget: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            controller.activity?.let { activity ->
                activity.startActivity(intent)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // super keeps ClickableSpan's underline; only the link colour is replaced.
            super.updateDrawState(ds)
            ds.color = context.getThemeColor(android.R.attr.textColorPrimary, R.color.dark_gray)
        }
    }

    companion object {

    }

}
