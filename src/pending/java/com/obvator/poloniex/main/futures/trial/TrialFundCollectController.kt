/*
 * Screen where the user enters a voucher code and claims trial funds. The presenter's view model
 * stream drives the UI through several subscriptions, each picking one field and reacting only
 * when that field changes. Text edits, collect-button clicks and the two voucher processors are
 * merged in createEventStream and sent back to the presenter. When collect becomes enabled, the
 * current code is sent as a refresh event. A click sends a draw event built from the latest view
 * model. The resulting drawResult is shown in a bottom sheet whose icon and texts are looked up by
 * response code.
 */
package com.obvator.poloniex.main.futures.trial

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.visibleIf
import com.velrivex.design.utils.ViewUtils
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TrialFundCollectBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.CommonEvent
import com.obvator.poloniex.main.futures.trial.TrialFundCollectViewModel.DrawResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.plusAssign

class TrialFundCollectController : BaseController<TrialFundCollectBinding>(), MviView<TrialFundCollectViewModel> {

    // Icon, title and message resources of the result sheet, keyed by response code
    private val resultBottomSheetUiRes = HashMap<String, Triple<Int, Int, Int>>()

    /**
     * Feeds createEventStream; updateCollectEnabled pushes the current code here each time collect
     * turns enabled.
     */
    private val voucherRefreshProcessor = PublishProcessor.create<TrialFundCollectEvent.VoucherRefreshEvent>()
    /**
     * Feeds createEventStream; emitVoucherDraw pushes the code here on each collect click.
     */
    private val voucherDrawProcessor = PublishProcessor.create<TrialFundCollectEvent.VoucherDrawEvent>()

    /**
     * Assigned in onBindView; dismissAndExit and showDrawResult need it to be set first.
     */
    private lateinit var resultBottomSheet: CollectResultBottomSheet

    lateinit var presenter: TrialFundCollectorPresenter

    /**
     * Fills the field map in place. Any code without an entry, such as "503", falls back to
     * COMMON_ERROR_UI_RES in showDrawResult.
     */
    private fun buildResultUiResources(): HashMap<String, Triple<Int, Int, Int>> {
        return resultBottomSheetUiRes.apply {
            put("200", Triple(R.drawable.futures_icon_voucher_success, R.string.trial_voucher_success, R.string.trial_head_positions))
            put("-100", COMMON_ERROR_UI_RES)
            put("404", Triple(R.drawable.futures_icon_voucher_error, R.string.trial_voucher_invalid, R.string.trial_voucher_invalid_des))
            put("200000", Triple(R.drawable.futures_icon_voucher_error, R.string.trial_voucher_claimed, R.string.trial_voucher_claimed_des))
            put("0000000", Triple(R.drawable.futures_icon_voucher_error, R.string.trial_voucher_has_collected, R.string.trial_voucher_has_collected_des))
        }
    }

    /**
     * The map is filled here so that it is ready before any draw result can be rendered. Repeated
     * attaches just overwrite the same five keys.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        buildResultUiResources()
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)

        presenter.bindView(this)

        // Null customers are skipped, and the email is redrawn only when the customer object
        // changes.
        disposeOnViewDetach += presenter.stream
                .filter { it.customer != null }
                .distinctUntilChanged { viewModel -> viewModel.customer }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showCustomerEmail(it) }

        disposeOnViewDetach += presenter.stream
                .map { it.isCollectEnabled }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateCollectEnabled(it) }

        // withLatestFrom pairs each click with the newest view model; a click made before the
        // presenter stream has emitted anything is dropped.
        disposeOnViewDetach += binding.viewCollectButton.clicks()
                .toFlowable(BackpressureStrategy.LATEST)
                .withLatestFrom(presenter.stream, BiFunction<Unit, TrialFundCollectViewModel, TrialFundCollectViewModel> { _, viewModel -> viewModel })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { emitVoucherDraw(it) }

        disposeOnViewDetach += presenter.stream
                .map { it.tipText }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showTip(it) }

        // distinctUntilChanged runs before the null filter, so the null set on dismiss counts as a
        // change. For example: "404" is shown, the sheet is dismissed (null), and a later "404"
        // differs from that null, so the sheet shows again.
        disposeOnViewDetach += presenter.stream
                .distinctUntilChanged { viewModel -> viewModel.drawResult }
                .filter { it.drawResult != null }
                .map { it.drawResult as DrawResult }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showDrawResult(it) }

        disposeOnViewDetach += presenter.stream
                .map { it.isCollectVisible }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateCollectVisibility(it) }
    }

    /**
     * Unbinds the presenter, mirroring the bindView call in onViewAttached.
     */
    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        presenter.unbindView()
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = TrialFundCollectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        val context = view.context

        // Dismissing the sheet emits DismissDialog, which the reducer turns into drawResult = null and
        // loading = false.
        resultBottomSheet = CollectResultBottomSheet(context) { dismissDialogProcessor.onNext(CommonEvent.DismissDialog) }
        binding.toolbar.setupToolbar(ToolbarMode.BACK, onNavigationClick = {
            dismissAndExit()
        })

        // fromHtml turns the string's markup into spans; LinkMovementMethod is what makes its
        // links respond to taps.
        binding.forgot.text = Html.fromHtml(context.getString(R.string.trial_vouchers_forgot))
        binding.forgot.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Does nothing if the controller has no activity. Otherwise it hides the keyboard and closes
     * the sheet before navigating back.
     */
    private fun dismissAndExit() {
        getActivity()?.let {
            ViewUtils.hideKeyboard(it)
            resultBottomSheet.dismiss()
            it.onBackPressed()
        }
    }

    /**
     * textChanges emits the field's current text on subscription, so the reducer receives the
     * starting code before any edit.
     */
    override fun createEventStream(): Flowable<MviIntent> =
            Flowable.mergeArray(
                    dismissDialogProcessor,
                    voucherRefreshProcessor,
                    voucherDrawProcessor,
                    binding.viewVoucherCodeInput.textChanges()
                            .toFlowable(BackpressureStrategy.LATEST)
                            .map { toVoucherCodeChangedEvent(it) }
                            .doOnNext { onVoucherCodeChanged(it) }
            )

    private fun getViewContext(): Context {
        return binding.root.context
    }

    private fun showCustomerEmail(viewModel: TrialFundCollectViewModel) {
        binding.email.text = viewModel.customer?.email ?: ""
    }

    override fun getTitle(): String {
        return "Trial Fund Collect Controller"
    }

    /**
     * A null voucherCode is sent as an empty string.
     */
    private fun emitVoucherDraw(viewModel: TrialFundCollectViewModel) {
        voucherDrawProcessor.onNext(TrialFundCollectEvent.VoucherDrawEvent(viewModel.voucherCode ?: ""))
    }

    /**
     * Disabling collect clears the tip. Enabling it requests a refresh with the code read from the
     * stream's current value, or "" if there is none yet.
     */
    private fun updateCollectEnabled(enabled: Boolean) {
        binding.viewCollectButton.isEnabled = enabled
        if (!enabled) binding.tip.text = ""
        if (enabled) {
            val viewModel = presenter.stream.value
            voucherRefreshProcessor.onNext(TrialFundCollectEvent.VoucherRefreshEvent(viewModel?.voucherCode ?: ""))
        }
    }

    /**
     * An empty tip leaves the previous text in place; clearing happens in
     * updateCollectEnabled(false) instead.
     */
    private fun showTip(tipText: String) {
        if (tipText.isNotEmpty()) {
            binding.tip.text = getViewContext().getString(R.string.trial_collect_tips, tipText)
        }
    }

    private fun toVoucherCodeChangedEvent(text: CharSequence): TrialFundCollectEvent.VoucherCodeChanged {
        return TrialFundCollectEvent.VoucherCodeChanged(text.toString())
    }

    private fun onVoucherCodeChanged(event: TrialFundCollectEvent.VoucherCodeChanged) {
    }

    /**
     * For example, code "200000" selects the claimed texts, while "503" has no entry and gets the
     * common error icon and texts.
     */
    private fun showDrawResult(drawResult: DrawResult) {
        val uiRes = resultBottomSheetUiRes[drawResult.code] ?: COMMON_ERROR_UI_RES
        resultBottomSheet.apply {
            setIconRes(uiRes.first)
            setTitle(getViewContext().getString(uiRes.second))
            setMessage(getViewContext().getString(uiRes.third))
            render()
            show()
        }
    }

    private fun updateCollectVisibility(visible: Boolean) {
        binding.viewCollectButton.visibleIf(visible)
    }

    companion object {
        /**
         * Used both for the explicit "-100" entry and as the fallback for unmapped codes.
         */
        private val COMMON_ERROR_UI_RES = Triple(R.drawable.futures_icon_voucher_error, R.string.trial_voucher_error, R.string.trial_voucher_error_des)
    }

}
