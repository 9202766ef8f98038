/*
 * Shows the futures account details inside the wallet screen. When the account is activated,
 * detail rows appear in a RecyclerView. Otherwise a hint with a link is shown, and the link opens
 * a terms sheet that can activate futures. attachInflatedView subscribes to the presenter's
 * viewModel stream and switches between these two states. intents feeds the presenter from two
 * sources: this view's own activation events, and the balance and rate changes taken from the
 * parent NtsWalletController's presenter. Subscriptions are collected in disposables, and the
 * presenter is attached in onAttach and detached in onDetach.
 */
package com.obvator.poloniex.main.futures.ntsdetail

import android.text.method.LinkMovementMethod
import android.view.View
import com.velrivex.design.extensions.resolveAttrColor
import com.velrivex.design.extensions.toLinkClickable
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesDetailBinding
import com.obvator.poloniex.main.BaseController2
import com.obvator.poloniex.main.account.AccountDetailAdapter
import com.obvator.poloniex.main.futures.detail2.FuturesDetailEvent
import com.obvator.poloniex.main.futures.terms.FuturesTermsBottomSheet
import com.obvator.poloniex.main.nts.wallet.NtsWalletController
import com.obvator.poloniex.main.nts.wallet.spot.WalletSpotEvent
import com.obvator.poloniex.main.wallet.futures.WalletFutureEvent
import com.obvator.poloniex.utils.DividerItemDecoration2
import com.elremex.futures.FuturesAccountManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class NtsFuturesDetailController : BaseController2<FuturesDetailBinding>(), MviView<FuturesDetailViewModel> {

    override val layoutId: Int
        get() = R.layout.futures_detail

    override lateinit var presenter: FuturesDetailPresenter

    override fun title(): String = "FuturesDetail Controller"

    /**
     * Created on the first link click and reused for later clicks. It is reset to null on each
     * attachInflatedView, so a newly inflated view builds its own sheet.
     */
    private var termsBottomSheet: FuturesTermsBottomSheet? = null

    private val detailAdapter = AccountDetailAdapter()

    /**
     * Receives FuturesHasActivated after a successful openFutures call and is merged into intents,
     * so the presenter learns about the activation.
     */
    private val activateFuturesProcessor: PublishProcessor<FuturesDetailEvent.FuturesHasActivated> = PublishProcessor.create()

    override fun attachInflatedView(view: View) {
        super.attachInflatedView(view)
        termsBottomSheet = null
        // Rows are rebuilt only for an activated account with a known BTC total.
        // distinctUntilChanged skips setting adapter data when the built list equals the previous
        // one.
        presenter.viewModel
            .filter { it.totalBtcValue != null && it.isActivated == true }
            .map { vm -> vm.getDisplayList(view.context)!! }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                detailAdapter.data = list
            }
            .addTo(disposables)

        // Keyed on isActivated, this reacts only to changes of the flag. For example, emissions of
        // true, true, true show the list once, and a later false followed by true shows it again.
        presenter.viewModel
            .distinctUntilChanged { vm -> vm.isActivated }
            .filter { it.isActivated == true }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.recyclerView.visibility = View.VISIBLE
                binding.activeAccountText.visibility = View.GONE
            }
            .addTo(disposables)

        presenter.viewModel
            .filter {
                // Requires an explicit false, so a null isActivated shows neither the list nor the
                // hint, and a support URL must be present.
                it.isActivated == false && it.supportUrl != null
            }
            .map { it.supportUrl!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { url ->
                val spanned = view.context.getString(R.string.futures_activate_account_hint)
                    .toLinkClickable(false) {
                        // The sheet captures the url of the first click; later clicks reuse that
                        // same sheet.
                        if (termsBottomSheet == null) {
                            termsBottomSheet = FuturesTermsBottomSheet(view.context, url) {
                                FuturesAccountManager.openFutures {
                                    // openFutures reports a Boolean, and only a true result pushes
                                    // the activation event.
                                    if (it) {
                                        activateFuturesProcessor.onNext(FuturesDetailEvent.FuturesHasActivated)
                                    }
                                }
                            }
                        }
                        termsBottomSheet?.show()
                    }

                binding.activeAccountText.text = spanned
                binding.activeAccountText.visibility = View.VISIBLE
                // Without LinkMovementMethod, taps on the clickable span would not reach its
                // handler.
                binding.activeAccountText.movementMethod = LinkMovementMethod.getInstance()

                // The list and the hint are mutually exclusive; this branch hides the list that
                // the activated branch shows.
                binding.recyclerView.visibility = View.GONE
            }
            .addTo(disposables)
    }

    override fun initView(view: View) {
        super.initView(view)
        binding = FuturesDetailBinding.bind(view)
        binding.recyclerView.run {
            adapter = detailAdapter
            // The divider color comes from the theme's itemBackground attribute via
            // resolveAttrColor, and its thickness from R.dimen.divider_size.
            val color = context.resolveAttrColor(android.R.attr.itemBackground, R.color.c_special_background)
            val divider = DividerItemDecoration2(context, color, context.resources.getDimensionPixelOffset(R.dimen.divider_size))
            addItemDecoration(divider)
        }
    }

    // Balance and rate updates come from the parent wallet screen's presenter.
    override fun intents(): Flowable<MviIntent> {
        // The parent controller must be an NtsWalletController, or the cast throws. The same
        // (usdtToBtcRate, usdtToPreferredRate) pair is sent twice, once as a spot event and once
        // as a futures event. Pairs equal to the previous one are dropped.
        return Flowable.mergeArray(
            activateFuturesProcessor.map { it },

            ((parentController) as NtsWalletController)
                .presenter.viewModel
                .map { it.futureBalances }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .map(WalletFutureEvent::FutureBalanceChangedEvent),

            ((parentController) as NtsWalletController)
                .presenter.viewModel
                .filter { it.usdtToBtcRate != null && it.usdtToPreferredRate != null }
                .map { it.usdtToBtcRate!! to it.usdtToPreferredRate!! }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .map { (btc, pre) ->
                    WalletSpotEvent.SpotRateChangedEvent(btc, pre)
                },

            ((parentController) as NtsWalletController)
                .presenter.viewModel
                .filter { it.usdtToBtcRate != null && it.usdtToPreferredRate != null }
                .map { it.usdtToBtcRate!! to it.usdtToPreferredRate!! }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .map { (btc, pre) ->
                    WalletFutureEvent.FutureBtcRateChangedEvent(btc, pre)
                }
        )
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Attaching here lets the presenter start consuming intents and emitting viewModel states
        // while the view is attached.
        presenter.attach(this)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Paired with attach in onAttach, so the presenter stops working with this view once it
        // leaves the screen.
        presenter.detach()
    }
}
