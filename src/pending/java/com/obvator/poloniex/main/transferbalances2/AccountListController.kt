/*
 * Shows a list of balance accounts so the user can pick the source or destination of a transfer,
 * acting as an MVI view for AccountListPresenter. User actions are pushed into four processors,
 * and intents() merges them for the presenter. On attach, several separate subscriptions to
 * presenter.states() do three jobs: some build the margin-terms, identity, frozen-futures and
 * futures-terms dialogs from remote config and customer data, one feeds the adapter, and one
 * mirrors the chosen balance type into a field. When the state reports agreed margin terms, the
 * futures checks run and finishWithResult hands transferFrom and that field to the target
 * controller.
 */
package com.obvator.poloniex.main.transferbalances2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setup
import com.velrivex.design.utils.ViewUtils
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.model.Customer
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.AccountListBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.futures.frozen.FuturesFrozenAccountDialog
import com.obvator.poloniex.main.futures.terms.FuturesTermsBottomSheet
import com.obvator.poloniex.main.margin.verifyidentity.VerifyIdentityDialog
import com.obvator.poloniex.main.trade.MarginTermsBottomSheet
import com.obvator.poloniex.utils.DividerItemDecoration3
import com.elremex.futures.FuturesAccountManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

/**
 * The presenter field is lateinit, so it must be assigned before onAttach runs.
 */
class AccountListController : BaseController<AccountListBinding>, MviView<AccountListState> {

    companion object {
        private const val KEY_TRANSFER_FROM: String = "transfer_from"
        private const val KEY_ACCOUNT_FROM: String = "account_from"
        private const val KEY_ACCOUNT_TO: String = "account_to"
    }

    constructor() : super()

    /**
     * Stores the direction flag and both account choices in the argument Bundle under the
     * companion keys; either account may be null.
     */
    constructor(
        transferFrom: Boolean,
        accountFrom: BalanceType?,
        accountTo: BalanceType?
    ) : super(
        Bundle().apply {
            putBoolean(KEY_TRANSFER_FROM, transferFrom)
            putParcelable(KEY_ACCOUNT_FROM, accountFrom)
            putParcelable(KEY_ACCOUNT_TO, accountTo)
        }
    )

    lateinit var presenter: AccountListPresenter

    /**
     * This is the last balance type seen in the state stream, and finishWithResult reports this
     * field rather than reading a state, so it stays null until a state arrives.
     */
    private var balanceType: BalanceType? = null
    private lateinit var accountAdapter: AccountSelections

    private var marginTermsSheet: MarginTermsBottomSheet? = null
    private var marginVerifyDialog: VerifyIdentityDialog? = null
    private var frozenAccountDialog: FuturesFrozenAccountDialog? = null
    private var futuresTermsSheet: FuturesTermsBottomSheet? = null

    /**
     * True means the screen picks the source account and false the destination; the flag drives
     * the toolbar title and is passed to the adapter and the listener.
     */
    private var transferFrom: Boolean = true
    /**
     * A PublishProcessor delivers only to current subscribers, so events emitted while nothing
     * subscribes to intents() are dropped.
     */
    private val backPressedProcessor = PublishProcessor.create<AccountSelectEvent.BackPressed>()
    private val itemClickProcessor = PublishProcessor.create<AccountSelectEvent.ItemClicked>()
    private val agreedToMarginTermsProcessor = PublishProcessor.create<AccountSelectEvent.AgreedToMarginTerms>()
    private val activationCancelProcessor = PublishProcessor.create<AccountSelectEvent.ActivationCancel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = AccountListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        binding.toolbar.setup(
            mode = ToolbarMode.BACK,
            onBack = {
                finishWithResult()
            }
        )
        // The title depends on transferFrom, showing "transfer from" for the source and "transfer
        // to" otherwise, and back here is routed to the activity's back handling.
        binding.toolbar.setup(
            mode = ToolbarMode.BACK,
            title = if (transferFrom) {
                view.context.getString(R.string.transfer_from)
            } else {
                view.context.getString(R.string.transfer_to)
            },
            onBack = {
                activity?.onBackPressed()
            }
        )
        binding.viewAccountList.apply {
            // Set default layout manager
            val llm = LinearLayoutManager(view.context)
            layoutManager = llm

            // Set item separator
            val separator = DividerItemDecoration3(
                context,
                llm.orientation,
                false
            )
            // The divider drawable is applied only if the resource resolves; otherwise setDrawable
            // is not called.
            ContextCompat.getDrawable(
                view.context,
                R.drawable.dialog_divider
            )?.let(separator::setDrawable)
            addItemDecoration(separator)

            // Set adapter for accounts list
            accountAdapter = AccountSelections(transferFrom = transferFrom,
                onItemClick = { itemClickProcessor.onNext(AccountSelectEvent.ItemClicked(it.type())) })
            // Row clicks become ItemClicked intents carrying the row's type(), so the selection
            // reaches the presenter through intents().
            adapter = accountAdapter
        }
    }

    /**
     * Each processor stays hot, so the merged stream carries events in the order they are emitted.
     */
    override fun intents(): Flowable<MviIntent> {
        return Flowable.mergeArray(
            backPressedProcessor,
            itemClickProcessor,
            agreedToMarginTermsProcessor,
            activationCancelProcessor
        )
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Each block below subscribes to presenter.states() on its own and switches to the main
        // thread before touching views or fields.
        presenter.attach(this)

        // The sheet is built once from the first state that carries remote config, and take(1)
        // ignores later config. Agreeing emits AgreedToMarginTerms, while any dismissal emits
        // ActivationCancel.
        disposables.add(
            presenter.states()
                // ################ MARGIN TERMS ################
                .filter { it.remoteConfig() != null }
                .map { it.remoteConfig()!!.url.marginAbout }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aboutUrl ->
                    marginTermsSheet = MarginTermsBottomSheet(
                        view.context,
                        aboutUrl = aboutUrl,
                        onNext = {
                            agreedToMarginTermsProcessor.onNext(AccountSelectEvent.AgreedToMarginTerms)
                        }
                    ).apply {
                        setDismissListener { activationCancelProcessor.onNext(AccountSelectEvent.ActivationCancel) }
                    }
                }
        )

        // The dialog is rebuilt whenever the customer value changes, and its dismissal emits
        // ActivationCancel. The onboardingStatus!! call throws if a customer arrives without an
        // onboarding status.
        disposables.add(
            presenter.states()
                // #################### VERIFY IDENTITY ####################
                .filter { it.customer() != null }
                .map { it.customer() as Customer }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { customer ->
                    val onboardingStatus = customer.onboardingStatus!!
                    marginVerifyDialog = VerifyIdentityDialog(
                        view.context,
                        onboardingStatus = onboardingStatus,
                        router = router,
                        isBackAllowed = { isBackAllowed() },
                        onVerifyIdentityFinished = {

                        }
                    ).apply {
                        setDismissListener { activationCancelProcessor.onNext(AccountSelectEvent.ActivationCancel) }
                    }
                }
        )

        // Like the margin sheet, this dialog is built once from the support URL in the first state
        // with remote config, and its onDismiss callback dismisses the stored dialog itself.
        disposables.add(
            presenter.states()
                // ################### FROZEN FUTURES ACCOUNT ###################
                .filter { it.remoteConfig() != null }
                .map { it.remoteConfig()!!.url.support }
                .take(1)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { supportUrl ->
                    frozenAccountDialog = FuturesFrozenAccountDialog(
                        view.context,
                        supportUrl = supportUrl,
                        onDismiss = { frozenAccountDialog?.dismiss() }
                    )
                }
        )

        // Continuing calls FuturesAccountManager.acceptTerms and, if its callback reports not
        // accepted, emits ActivationCancel. Dismissing the sheet emits ActivationCancel as well.
        disposables.add(
            presenter.states()
                // ################### FUTURES TERMS ###################
                .filter { it.remoteConfig() != null }
                .map { it.remoteConfig()!!.url.futuresSupport }
                .take(1)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { supportUrl ->
                    futuresTermsSheet = FuturesTermsBottomSheet(
                        view.context,
                        supportUrl = supportUrl,
                        onNext = {
                            FuturesAccountManager.acceptTerms { accepted ->
                                if (!accepted) {
                                    activationCancelProcessor.onNext(AccountSelectEvent.ActivationCancel)
                                }
                            }
                        }
                    ).apply {
                        setDismissListener { activationCancelProcessor.onNext(AccountSelectEvent.ActivationCancel) }
                    }
                }
        )

        // The adapter gets a new submission only when the accounts value differs, by equals, from
        // the previous one.
        disposables.add(
            presenter.states()
                // #################### ACCOUNT LIST ####################
                .map(AccountListState::accounts)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { accounts ->
                    accountAdapter.submit(accounts)
                }
        )

        // With a key selector, a state passes only when its balanceType differs from the last one.
        // For example, states Margin, Margin, Futures write the field twice, first Margin and then
        // Futures.
        disposables.add(
            presenter.states()
                // #################### BALANCE TYPE ####################
                .distinctUntilChanged { vm -> vm.balanceType() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { balanceType = it.balanceType() }
        )

        // Keyed on agreedToMarginTerms and then filtered on true, this fires once per change from
        // false to true, not on every later state that keeps the flag set.
        disposables.add(
            presenter.states()
                // ################ AGREED TO MARGIN TERMS ################
                .distinctUntilChanged { vm -> vm.agreedToMarginTerms() }
                .filter { it.agreedToMarginTerms() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Futures needs checks before closing, while any other type closes the screen
                    // at once.
                    val selectedType = it.balanceType()
                    if (selectedType == BalanceType.Futures) {
                        when {
                            // A frozen account shows the frozen dialog and cancels activation. If
                            // remote config has not arrived yet, the dialog is null and nothing is
                            // shown.
                            FuturesAccountManager.isAccountFrozen() -> {
                                frozenAccountDialog?.show()
                                activationCancelProcessor.onNext(AccountSelectEvent.ActivationCancel)
                            }
                            // A futures account without a contract shows the terms sheet, whose
                            // callbacks decide what follows; this branch does not close the
                            // screen.
                            !FuturesAccountManager.futuresAccount().hasContract -> {
                                futuresTermsSheet?.show()
                            }
                            else -> finishWithResult()
                        }
                    } else {
                        finishWithResult()
                    }
                }
        )
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Defaults to true when the Bundle lacks the key, as with the no-argument constructor.
        transferFrom = args.getBoolean(KEY_TRANSFER_FROM, true)
    }

    override fun getTitle(): String = "Account List Controller"

    /**
     * Passed to VerifyIdentityDialog as its isBackAllowed callback; the answer comes straight from
     * router.N().
     */
    private fun isBackAllowed(): Boolean = router.N()

    // Closes this screen and reports the chosen account to the target controller
    private fun finishWithResult() {
        // Copied to a local val so that the null check and the calls after it use the same
        // reference.
        val activity = activity
        if (activity != null) {
            ViewUtils.hideKeyboard(activity)
            activity.onBackPressed()
        }
        // The listener is notified even when there was no activity to close, and it receives the
        // stored balanceType, which may be null.
        if (targetController is AccountChangeListener) {
            (targetController as AccountChangeListener).onAccountChanged(transferFrom, balanceType)
        }
    }

}
