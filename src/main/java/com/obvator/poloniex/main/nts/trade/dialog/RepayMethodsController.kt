/*
 * Shows the ways to repay a borrowed currency. The secondary constructor packs the currency code,
 * the debt text, a status bar colour and a flag into the args bundle. initViews reads the currency
 * and debt back, hands the currency to the view model as a filter and starts the account status
 * stream that feeds RepayMethodHandler. It then fills the labels, and every action button simply
 * pops this controller. The status bar takes the immersive colour while attached, and
 * onDestroyView clears the view model and puts back the colour passed in args.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerRepayWaysBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.setSystemBarColors
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.trade.viewmodel.RepayMethodHandler
import com.obvator.poloniex.main.nts.trade.viewmodel.RepayMethodViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

/**
 * Function:选择偿还方式
 */
class RepayMethodsController : BaseMvvmController<ControllerRepayWaysBinding, RepayMethodViewModel> {

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * The viewModel delegate's factory lambda reads this lateinit field, so it must be injected
     * before that lambda runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Bundle keys for the currency and debt; statusBarColor and navigationToTradePage use
         * inline literal keys instead.
         */
        private const val REPAY_METHOD_CURRENCY_CODE = "REPAY_METHOD_CURRENCY_CODE"
        private const val REPAY_METHOD_BORROWED_QUANTITY = "REPAY_METHOD_BORROWED_QUANTITY"
    }

    /**
     * With this constructor neither key is put here, so initViews falls back to "" for the filter
     * and "0" for the quantity.
     */
    constructor() : super()
    /**
     * Initialised for both constructors; holds the debt text shown in tvBorrowedQuantity, "0"
     * until initViews reads args.
     */
    private var borrowedQuantity = DEFAULT_VALUE.toString()
    constructor(currencyCode: String, debtQuantity: String, statusBarColorId: Int, navigationToTradePage: Boolean) : super(
        Bundle().apply {
            putString(REPAY_METHOD_CURRENCY_CODE, currencyCode)
            putString(REPAY_METHOD_BORROWED_QUANTITY, debtQuantity)
            putInt("statusBarColor", statusBarColorId)
            putBoolean("navigationToTradePage", navigationToTradePage)
        }
    )
    
    override val viewModel by viewModels<RepayMethodViewModel> { viewModelFactory }

    override val title: String
        get() {
            return "Repay Methods Controller"
        }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ControllerRepayWaysBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
       val  currencyCode = args.getString(RepayMethodsController.REPAY_METHOD_CURRENCY_CODE)
        // A missing key gives DEFAULT_VALUE as text, so the label shows "0".
        borrowedQuantity = args.getString(RepayMethodsController.REPAY_METHOD_BORROWED_QUANTITY) ?: DEFAULT_VALUE.toString()

        viewModel.run {
            // A null currency becomes an empty filter rather than null.
            currencyFilter = currencyCode ?: ""
            // The loading flag goes up on subscribe and down in doFinally, which runs on
            // completion, error or disposal. postValue is used because the upstream thread is not
            // fixed here. Each emission is handed to RepayMethodHandler on the main thread, and
            // errors are only logged.
            repository.observeAccountStatus()
                .doOnSubscribe {
                    uiChangeLiveData.loadingEvent.postValue(true)
                }
                .doFinally { uiChangeLiveData.loadingEvent.postValue(false) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    RepayMethodHandler(this, 1)(it)
                }, { Timber.e(it) })
                .addTo(disposables)
        }
        binding.apply {
            tvBorrowedCurrency.text = binding.root.context.getString(R.string.borrowed_currency, currencyCode)
            tvBorrowedQuantity.text = borrowedQuantity
            tvTradeToRepay.text = binding.root.context.getString(R.string.trade_to_get_currency, currencyCode)
            tvDepositToRepay.text = binding.root.context.getString(R.string.title_deposit_currency, currencyCode)
            tvTransferToRepay.text = binding.root.context.getString(R.string.transfer_in_currency, currencyCode)
            tvOtherPayTips.text = binding.root.context.getString(R.string.other_pair_trade_to_payoff_tips,currencyCode)
            // The match is exact and case-sensitive, so only "USDT" shows the transfer row.
            if(currencyCode ==  "USDT"){
                clTransferContainer.visibility = View.VISIBLE
            }else{
                clTransferContainer.visibility = View.GONE
            }
            // The six listeners below all do the same thing: they close this screen and start no
            // other action.
            tvTrade.setOnClickListener {
                router.popCurrentController()
            }

            ivTradeExpand.setOnClickListener {
                router.popCurrentController()
            }

            tvDeposit.setOnClickListener {
                router.popCurrentController()
            }

            tvTransfer.setOnClickListener {
                router.popCurrentController()
            }

            btConfirm.setOnClickListener {
                router.popCurrentController()
            }

            ivClose.setOnClickListener {
                router.popCurrentController()
            }

        }


    }

    override fun initObservers() {
        // Each symbols result refreshes the whole list of pairs to repay by.
        viewModel.symbolsEvent.observe(this) {
            RepayMethodsHandler(this, 0)(it)
        }
    }

    override fun onViewAttached() {
        // The immersive colour applies while this view is attached. onDestroyView restores the
        // caller's colour.
        activity?.setSystemBarColors(binding.root.context.getColor(R.color.design_immersive_background), null)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        viewModel.clear()
        // Restores the colour the caller passed in. If the key is absent, Bundle.getInt yields 0.
        activity?.setSystemBarColors(args.getInt("statusBarColor"), null)
    }

}
