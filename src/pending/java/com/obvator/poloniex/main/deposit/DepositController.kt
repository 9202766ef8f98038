/*
 * Shows a deposit flow for one coin in two bottom sheets: a disclosure sheet with special
 * instructions, then a pager sheet with deposit addresses, a progress bar, an error panel and
 * generate-address buttons. The coin arrives in the constructor's args bundle and is read back
 * when a context becomes available. That is also where both sheets are created, so they outlive
 * any single view. Sheet callbacks and button clicks feed five PublishProcessors that events()
 * merges for the presenter. d0 attaches the presenter and subscribes several deduplicated slices
 * of its state stream, each driving one part of the sheets on the main thread.
 */
package com.obvator.poloniex.main.deposit

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.velrivex.mvi.MviEvent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.Currency
import com.jakewharton.rxbinding2.view.clicks
import com.obvator.poloniex.R
import com.obvator.poloniex.binding.DepositBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.utils.CustomTabsHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import com.obvator.poloniex.main.deposit.DepositState.Action

class DepositController : BaseController<DepositBinding>, MviView<DepositState> {

    @Inject
    lateinit var presenter: DepositPresenter

    /**
     * These processors turn sheet and button callbacks into MviEvents; each event type has its own
     * processor so that events() can merge them.
     */
    private val refreshProcessor = PublishProcessor.create<DepositEvent.RefreshData>()
    private val dismissBottomSheetProcessor = PublishProcessor.create<DepositEvent.BottomSheetDismissed>()
    private val disclosureButtonPressedProcessor = PublishProcessor.create<DepositEvent.DisclosureButtonPressed>()
    private val generateAddressProcessor = PublishProcessor.create<DepositEvent.CreateCurrencyAddress>()
    private val generateChildAddressProcessor = PublishProcessor.create<DepositEvent.CreateChildCurrencyAddress>()

    private lateinit var adapter: DepositAdapter
    private lateinit var depositCoin: Currency
    private lateinit var depositDisclosureBottomSheet: DepositDisclosureBottomSheet
    private lateinit var depositBottomSheet: DepositBottomSheet
    private lateinit var customTabsHelper: CustomTabsHelper
    /**
     * Kept so the next onViewBound can remove this listener from the pager before adding a new
     * one.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override val name: String
        get() = "Deposit Controller"

    constructor() : super()

    /**
     * onContextAvailable and d0 read the coin back from args under the same "deposit_coin" key.
     */
    constructor(depositCoin: Currency) : super(Bundle().apply {
        putParcelable("deposit_coin", depositCoin)
    })

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        depositCoin = args.getParcelable<Parcelable>("deposit_coin") as Currency
        depositBottomSheet = DepositBottomSheet(context) {
            dismissBottomSheetProcessor.onNext(DepositEvent.BottomSheetDismissed)
        }
        depositDisclosureBottomSheet = DepositDisclosureBottomSheet(context) {
            // Reports a dismissal only when neither sheet is showing, so closing the disclosure
            // sheet while the deposit sheet is up does not send BottomSheetDismissed.
            if (!depositBottomSheet.isShowing() && !depositDisclosureBottomSheet.isShowing()) {
                dismissBottomSheetProcessor.onNext(DepositEvent.BottomSheetDismissed)
            }
        }
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DepositBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // The sheet and its pager persist across views, so without this removal each onViewBound
        // would stack another listener on the same pager.
        pageChangeListener?.let { depositBottomSheet.viewPager().removeOnPageChangeListener(it) }
        depositBottomSheet.viewPager().addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(currentPage: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // onPageScrolled fires repeatedly during a swipe, so the label follows the page
                // while it is still moving; positions other than 0 and 1 leave the label
                // untouched.
                when (currentPage) {
                    0 -> {
                        // Page 0 shows the address label with the icon after the text.
                        with(depositBottomSheet.pageLabel()) {
                            text = view.context.getString(R.string.view_deposits_deposit_bottom_sheet_deposit_address_label)
                            val icon = R.drawable.ic_question_mark_filled_in_small_black
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
                        }
                    }
                    1 -> {
                        with (depositBottomSheet.pageLabel()) {
                            // Page 1 fills the coin's paymentIdName into the label and puts the
                            // icon before the text.
                            text = view.context.getString(R.string.view_deposits_deposit_bottom_sheet_paymentId_label, depositCoin.paymentIdName)
                            val icon = R.drawable.ic_question_mark_unfilled_small_black
                            setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                        }
                    }
                }
            }

            override fun onPageSelected(page: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }.also { pageChangeListener = it })
        depositBottomSheet.switchPageButton().setOnClickListener {
            with(depositBottomSheet) {
                val currentItem = viewPager().currentItem
                // Toggles between pages 0 and 1 with animation; the button is visible only when
                // the adapter has more than one page.
                viewPager().setCurrentItem(if (currentItem == 0) 1 else 0, true)
            }
        }
        depositBottomSheet.retryButton().setOnClickListener {
            refreshProcessor.onNext(DepositEvent.RefreshData)
        }
        depositDisclosureBottomSheet.confirmButton().setOnClickListener {
            val checked = depositDisclosureBottomSheet.notShowAgainCheckBox().isChecked
            disclosureButtonPressedProcessor.onNext(DepositEvent.DisclosureButtonPressed(notShowAgain = checked))
        }
        activity?.let {
            // The helper is created and bound only when an activity is present.
            customTabsHelper = CustomTabsHelper(it).apply { bind() }
        }
    }

    override fun d0(view: View) {
        super.d0(view)
        analytics().track(Event.DepositEventLog.CoinViewed((args.getParcelable<Parcelable>("deposit_coin") as Currency).code.toLowerCase()))
        presenter.attachView(this)
        // Only shown actions pass, and a repeat of the same action is dropped. For example,
        // actions Show, Show, Loading run the Show branch once and then the Loading branch.
        disposables().add(
            presenter.states()
                .filter { it.action.isShown }
                .distinctUntilChanged { t1, t2 -> t1.action == t2.action }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val (currency, action) = it
                    when (action) {
                        Action.Show -> {
                            // Uses the currency's deposit label as the title when it has one,
                            // otherwise the generic disclosure title.
                            depositDisclosureBottomSheet.title().text = currency.specialInstructionsDepositLabel
                                ?: view.context.getString(R.string.view_deposits_disclosure_bottom_sheet_title)
                            depositDisclosureBottomSheet.message().text = currency.specialInstructionsDeposit
                            when (currency.depositDisclosureUrl) {
                                // With no disclosure URL the link is hidden; otherwise clicking it
                                // opens the URL through the custom-tabs helper.
                                null -> depositDisclosureBottomSheet.disclosureLink().visibility = View.GONE
                                else -> {
                                    depositDisclosureBottomSheet.disclosureLink().setOnClickListener {
                                        customTabsHelper.openUrl(Uri.parse(currency.depositDisclosureUrl))
                                    }
                                    depositDisclosureBottomSheet.disclosureLink().visibility = View.VISIBLE
                                }
                            }
                            depositDisclosureBottomSheet.show()
                        }
                        Action.Loading -> {
                            // Loading swaps the sheets, closing the disclosure sheet before
                            // opening the deposit sheet.
                            depositDisclosureBottomSheet.dismiss()
                            depositBottomSheet.show()
                        }
                        Action.Close -> router?.popController(this)
                    }
                }
        )
        // The filter tests the coin, not the emitted flag, so for multi-chain coins every loading
        // change is dropped and the progress bar is never toggled here.
        disposables().add(
            presenter.states()
                .map { it.isLoading }
                .filter { !depositCoin.isMultiChain }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    depositBottomSheet.progressBar().visibility = if (it) View.VISIBLE else View.GONE
                }
        )
        // This subscription and the single-currency one below both assign the pager's adapter, so
        // whichever emits later replaces the other's pages.
        disposables().add(
            presenter.states()
                .filter { it.depositCurrencies != null }
                .map { it.depositCurrencies!! }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The adapter receives both generate-address processors, so button presses
                    // inside its pages reach events() directly.
                    depositBottomSheet.viewPager().adapter = DepositPagerAdapter(
                        context = view.context,
                        coin = depositCoin,
                        depositCurrencies = it,
                        generateChildAddressPressedProcessor = generateChildAddressProcessor,
                        generateAddressPressedProcessor = generateAddressProcessor
                    )
                    // Opens on the first entry whose currency is not disabled.
                    depositBottomSheet.viewPager().currentItem = it.indexOfFirst { !it.currency.disabled }
                    depositBottomSheet.onContentLoaded()
                    depositBottomSheet.viewPager().visibility = View.VISIBLE
                }
        )
        // Compares only the currency, its related currencies and the loading and error flags that
        // hide the pager, so other changes do not rebuild the adapter or jump back to page 0.
        disposables().add(
            presenter.states()
                .filter { it.currency != null }
                .distinctUntilChanged { t1, t2 ->
                    t1.currency == t2.currency && t1.relatedCurrencies == t2.relatedCurrencies &&
                        t1.isLoading == t2.isLoading && t1.error == t2.error
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The adapter is kept in a field so that its page count can decide whether the
                    // switch button is shown.
                    adapter = DepositAdapter(view.context, depositCoin, it.currency!!, it.relatedCurrencies)
                    depositBottomSheet.viewPager().adapter = adapter
                    depositBottomSheet.viewPager().currentItem = 0
                    depositBottomSheet.viewPager().visibility = View.VISIBLE
                    if (adapter.count > 1) {
                        depositBottomSheet.switchPageButton().visibility = View.VISIBLE
                    } else {
                        depositBottomSheet.switchPageButton().visibility = View.GONE
                    }
                }
        )
        // The dedupe compares only the error, so an error that clears and then comes back is
        // shown again instead of being swallowed as a repeat.
        disposables().add(
            presenter.states()
                .distinctUntilChanged { t1, t2 -> t1.error == t2.error }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // On an error, the panel shows the error's message, or the generic
                    // unknown-error text when the message is null, and the pager is hidden. A null
                    // error hides only the panel; the pager is made visible again only by the
                    // adapter subscriptions.
                    it.error?.let {
                        depositBottomSheet.errorContainer().visibility = View.VISIBLE
                        depositBottomSheet.errorMessage().text = it.message
                            ?: view.context.getString(R.string.common_unknown_error_message)
                        depositBottomSheet.viewPager().visibility = View.GONE
                    } ?: run {
                        depositBottomSheet.errorContainer().visibility = View.GONE
                    }
                }
        )
        // Like the progress-bar subscription, this drops every emission for multi-chain coins. For
        // other coins, loading hides the pager and shows the generate-address button, and the end
        // of loading hides the button again.
        disposables().add(
            presenter.states()
                .map { it.isLoading }
                .filter { !depositCoin.isMultiChain }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        depositBottomSheet.viewPager().visibility = View.GONE
                        depositBottomSheet.generateAddressButton().visibility = View.VISIBLE
                    } else {
                        depositBottomSheet.generateAddressButton().visibility = View.GONE
                    }
                }
        )
        // With DROP backpressure, clicks that arrive while downstream cannot accept them are
        // discarded rather than queued.
        disposables().add(
            depositBottomSheet.generateAddressButton()
                .clicks()
                .toFlowable(BackpressureStrategy.DROP)
                .subscribe {
                    // Coins on the ETH blockchain request an ETH address
                    generateAddressProcessor.onNext(DepositEvent.CreateCurrencyAddress(if (depositCoin.blockchain == "ETH") "ETH" else depositCoin.code))
                }
        )
    }

    /**
     * Dismisses both sheets and unbinds the custom-tabs helper bound in onViewBound.
     */
    override fun l0() {
        super.l0()
        depositDisclosureBottomSheet.dismiss()
        depositBottomSheet.dismiss()
        customTabsHelper.unbind()
    }

    /**
     * Detaches the presenter that d0 attached.
     */
    override fun n0(view: View) {
        super.n0(view)
        presenter.detachView()
    }

    /**
     * A PublishProcessor delivers only to current subscribers, so events pushed before the
     * presenter subscribes to this merged stream are lost.
     */
    override fun events(): Flowable<MviEvent> {
        return Flowable.mergeArray(
            refreshProcessor, dismissBottomSheetProcessor, disclosureButtonPressedProcessor, generateAddressProcessor, generateChildAddressProcessor
        )
    }
}
