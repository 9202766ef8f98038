/*
 * Shows a bottom sheet with an amount input and a transfer button, and fetches the trader's bind
 * parameters each time it is shown. Editing the amount clears any error, and taps on the transfer
 * button go to the supplied callback. A successful fetch stores the BindParams in bindParams and
 * its maxPrincipal in amountLimit for other code to read. Each show, and each dismissal, disposes
 * the previous subscription, so at most one fetch is live. createContentView must run before
 * showAmountError, because it sets contentBinding.
 */
package com.obvator.poloniex.main.futures.ralvovo.bottomsheet

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.design.widgets.BaseBottomSheet
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.BalanceV2
import com.velrivex.poloniex.domain.model.BindParams
import com.velrivex.poloniex.domain.model.futurestrading.FuturesMyTrader
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogContentAddInvestBinding
import com.obvator.poloniex.main.futures.ralvovo.follower.MyTraderRefreshAction
import com.obvator.poloniex.utils.CashierInputFilter
import app.ralvovo.ui.SwitchFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal

class AddInvestBottomSheet(
    ctx: Context,
    val trader: FuturesMyTrader,
    private val reposition: NewTradeSystemRepository,
    val futureRepository: FutureRepository,
    val successCallback: MyTraderRefreshAction,
    private val onTransferClicked: SwitchFactory,
) : BaseBottomSheet(ctx, ctx.getString(R.string.add_invest), null, 4) {

    /**
     * Both drawables are loaded once at construction and swapped onto amountInputLayout by
     * showAmountError. ContextCompat.getDrawable returns null if it cannot resolve one.
     */
    private val normalBackground = ContextCompat.getDrawable(ctx, R.drawable.design_background_input_widget)
    private val errorBackground = ContextCompat.getDrawable(ctx, R.drawable.design_background_input_widget_error)
    lateinit var contentBinding: DialogContentAddInvestBinding
    var accountAmount = BigDecimal.ZERO
    /**
     * This starts at zero and becomes the fetched maxPrincipal only after getBindParams succeeds.
     */
    var amountLimit = BigDecimal.ZERO
    var bindParams: BindParams? = null
    var balance: BalanceV2? = null
    private var bindParamsDisposable: Disposable? = null

    init {
        // The confirm and cancel buttons are registered with empty actions, so a tap runs only
        // what BaseBottomSheet itself does.
        setConfirmButton(ctx.getString(R.string.confirm)) { }
        setCancelButton { _, _ -> }
        // A request still pending when the sheet closes is dropped; the next show asks again.
        dialog.setOnDismissListener { bindParamsDisposable?.dispose() }
    }

    override fun createContentView(): View {
        contentBinding = DialogContentAddInvestBinding.inflate(LayoutInflater.from(context), null, false)
        contentBinding.amountInput.filters = arrayOf(CashierInputFilter(2))
        // Every text change clears a shown error, so a message set by showAmountError stays only
        // until the user edits the amount.
        contentBinding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showAmountError(null)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}
        })

        contentBinding.ibTransfer.onClick {
            onTransferClicked.invoke()
        }
        return contentBinding.root
    }

    override fun onShow() {
        super.onShow()
        // Disposing first stops a response from an earlier show from overwriting the fields after
        // a newer request has started.
        bindParamsDisposable?.dispose()
        // The request runs on the io scheduler and its result arrives on the main thread, so
        // bindParams and amountLimit are written on the UI thread.
        bindParamsDisposable = futureRepository.getBindParams(trader.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    bindParams = it
                    // The non-null assertion holds because bindParams was assigned from the
                    // emitted value on the line above.
                    amountLimit = bindParams!!.maxPrincipal
                },
                {}
            )
    }

    /**
     * A null or blank message restores the normal background and hides the error text.
     * contentBinding is lateinit, so calling this before createContentView throws.
     */
    fun showAmountError(message: String?) {
        if (message.isNullOrBlank()) {
            contentBinding.amountInputLayout.background = normalBackground
            contentBinding.tvAmountError.isVisible = false
        } else {
            contentBinding.amountInputLayout.background = errorBackground
            contentBinding.tvAmountError.isVisible = true
            contentBinding.tvAmountError.text = message
        }
    }
}
