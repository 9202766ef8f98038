/*
 * Renders the futures account detail screen from the presenter's view model stream. It shows a
 * list of account rows when the account is activated and has a BTC total, or a linked hint when it
 * is not activated and a support URL is known. Tapping the hint opens a terms bottom sheet, and a
 * successful futures opening pushes an activation event into the stream the presenter reads
 * through getEventStream. Subscriptions are made in attachInflatedView and added to disposables,
 * while the presenter is attached and detached with the view.
 */
package com.obvator.poloniex.main.futures.detail2

import android.text.method.LinkMovementMethod
import android.view.View
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.toLinkClickable
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesDetailBinding
import com.obvator.poloniex.main.BaseController2
import com.obvator.poloniex.main.account.AccountDetailAdapter
import com.obvator.poloniex.main.futures.terms.FuturesTermsBottomSheet
import com.obvator.poloniex.utils.DividerItemDecoration2
import com.elremex.futures.PoloDataProvider
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class FuturesDetail2Controller : BaseController2<FuturesDetailBinding>(),
    MviView<FuturesDetailViewModel> {

    @Inject
    override lateinit var presenter: FuturesDetailPresenter

    private val detailAdapter = AccountDetailAdapter()
    /**
     * Carries activation events from the terms sheet callback to the presenter; as a
     * PublishProcessor it only delivers to subscribers present when an event is emitted.
     */
    private val activateFuturesProcessor =
        PublishProcessor.create<FuturesDetailEvent.FuturesHasActivated>()
    /**
     * Stays null until the hint link is first tapped for the current inflated view.
     */
    private var termsBottomSheet: FuturesTermsBottomSheet? = null

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // The recycler view gets the shared adapter and a divider colored from the theme's
        // itemBackground attribute, with R.color.wbg given alongside it, and offset by
        // padding_normal.
        binding = FuturesDetailBinding.bind(view).also {
            it.recyclerView.run {
                adapter = detailAdapter
                addItemDecoration(
                    DividerItemDecoration2(
                            context,
                            context.getThemeColor(
                                android.R.attr.itemBackground,
                                R.color.wbg,
                            ),
                            context.resources.getDimensionPixelOffset(R.dimen.padding_normal),
                        ),
                )
            }
        }
    }

    /**
     * map { it } only widens the element type from FuturesHasActivated to MviIntent; each event
     * passes through unchanged.
     */
    override fun getEventStream(): Flowable<MviIntent> = activateFuturesProcessor.map { it }

    override fun attachInflatedView(view: View) {
        super.attachInflatedView(view)
        // Cleared so that a sheet built with an earlier view's context and URL is not reused.
        termsBottomSheet = null
        // Rows are built only for activated accounts with a BTC total, and distinctUntilChanged
        // drops equal lists so the adapter is not reset when unrelated fields change.
        presenter.viewModel.filter { it.totalBtcValue != null && it.isActivated == true }.map {
            it.getDisplayList(view.context)!!
        }.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                detailAdapter.data = it
            }.addTo(disposables)

        // Keyed on isActivated, so the visibility switch runs once per change of the flag, for
        // example null to true, and not on every emission while it stays true.
        presenter.viewModel.distinctUntilChanged { item -> item.isActivated }.filter {
            it.isActivated == true
        }.observeOn(AndroidSchedulers.mainThread()).subscribe {
            binding.recyclerView.visibility = View.VISIBLE
            binding.activeAccountText.visibility = View.GONE
        }.addTo(disposables)

        // Not deduplicated: each non-activated emission with a URL rebuilds the link text. A sheet
        // that already exists keeps the URL it was created with.
        presenter.viewModel.filter {
            it.isActivated == false && it.supportUrl != null
        }.map {
            it.supportUrl!!
        }.observeOn(AndroidSchedulers.mainThread()).subscribe { supportUrl ->
            val text = view.context.getString(R.string.futures_activate_account_hint)
            binding.activeAccountText.text = text.toLinkClickable(false) {
                // The terms sheet is created once and reused for later clicks
                if (termsBottomSheet == null) {
                    termsBottomSheet = FuturesTermsBottomSheet(view.context, supportUrl) {
                        // Only a true result sends FuturesHasActivated to the presenter; false
                        // sends nothing.
                        PoloDataProvider.openFutures {
                            if (it) {
                                activateFuturesProcessor.onNext(FuturesDetailEvent.FuturesHasActivated)
                            }
                        }
                    }
                }
                termsBottomSheet?.show()
            }
            binding.activeAccountText.visibility = View.VISIBLE
            // LinkMovementMethod lets the clickable span receive taps.
            binding.activeAccountText.movementMethod = LinkMovementMethod.getInstance()
            binding.recyclerView.visibility = View.GONE
        }.addTo(disposables)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Paired with detach in onDetach, so the presenter is bound only while the view is
        // attached.
        presenter.attach(this)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
    }

    override fun getLayoutId(): Int = R.layout.futures_detail

    override fun getTitle(): String = "FuturesDetail Controller"
}
