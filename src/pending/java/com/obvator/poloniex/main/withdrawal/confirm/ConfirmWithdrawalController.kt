/*
 * Shows a pending withdrawal for review and turns the user's confirm and cancel taps into intents
 * for ConfirmWithdrawalPresenter. Taps flow through two PublishProcessors merged in intents(). The
 * presenter's ConfirmWithdrawalState stream is split in onAttach into separate subscriptions, each
 * observed on the main thread and each driving one piece of UI such as button state, content,
 * progress, messages or navigation. The custom tab helper and bottom sheet live from
 * onContextAvailable to onContextUnavailable, while the presenter is attached in onAttach and
 * detached in onDestroyView.
 */
package com.obvator.poloniex.main.withdrawal.confirm

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.c_2
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setEnabledState
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.RetrievedWithdrawal
import com.google.android.material.snackbar.Snackbar
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ConfirmWithdrawalBinding
import com.obvator.poloniex.databinding.ReviewWithdrawalContentBinding
import com.obvator.poloniex.formatting.format
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.transaction.CancelTransactionBottomSheet
import com.obvator.poloniex.main.transaction.TransactionDetail
import com.obvator.poloniex.main.transaction.TransactionDetailController
import com.obvator.poloniex.main.transaction.TransactionType
import com.obvator.poloniex.utils.CustomTabsHelper
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

class ConfirmWithdrawalController : BaseController<ConfirmWithdrawalBinding>, MviView<ConfirmWithdrawalState> {

    // Content views bound from the root of the inflated layout
    private var _binding: ReviewWithdrawalContentBinding? = null
    /**
     * Reading binding before onCreateView has assigned _binding throws a NullPointerException
     * through the !! operator.
     */
    val binding get() = _binding!!

    /**
     * lateinit, so it must be assigned before onAttach, where presenter.attach is the first
     * access; otherwise an UninitializedPropertyAccessException is thrown.
     */
    lateinit var presenter: ConfirmWithdrawalPresenter

    private lateinit var customTabsHelper: CustomTabsHelper
    /**
     * Both helpers are created in onContextAvailable; the warmUp call in onViewBound and the
     * cancel button handler depend on that having run first.
     */
    private lateinit var cancelBottomSheet: CancelTransactionBottomSheet

    /**
     * PublishProcessor keeps no backlog, so a tap emitted while nothing subscribes to intents() is
     * lost.
     */
    private val cancelWithdrawalProcessor = PublishProcessor.create<ConfirmWithdrawalEvent.CancelWithdrawalClicked>()
    private val confirmWithdrawalProcessor = PublishProcessor.create<ConfirmWithdrawalEvent.ConfirmWithdrawalClicked>()

    constructor() : super()
    /**
     * Stores the hash in the args bundle, where ConfirmWithdrawalModule.provideWithdrawalHash
     * reads it back under the same literal key.
     */
    constructor(withdrawalHash: String) : super(Bundle().apply {
        putString(ARG_WITHDRAWAL_HASH, withdrawalHash)
    })

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        viewBinding.toolbar.setupToolbar(
            mode = ToolbarMode.CLOSE,
            onBackPress = { activity?.onBackPressed() }
        )

        // Prepares the custom tab ahead of openHashInBrowser.
        customTabsHelper.warmUp()

        // The cancel button only opens the sheet; the cancel intent itself is emitted later from
        // the sheet's CancelListener.
        viewBinding.cancelButton.setOnClickListener { onCancelSheetClicked(it) }
        viewBinding.confirmButton.setOnClickListener { onConfirmClicked(it) }
    }

    /**
     * Combines dismissDialogProcessor() with both tap processors into the one intent stream the
     * presenter consumes.
     */
    override fun intents(): Flowable<MviIntent> {
        return Flowable.merge(
            dismissDialogProcessor(),
            cancelWithdrawalProcessor,
            confirmWithdrawalProcessor
        )
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        presenter.attach(this)

        // distinctUntilChanged passes only changes of isConfirmEnabled, so the button is not reset
        // on every state emission.
        disposables.add(presenter.state()
            .map(ConfirmWithdrawalState::isConfirmEnabled)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setConfirmButtonEnabled(it) })

        disposables.add(presenter.state()
            .map(ConfirmWithdrawalState::isCancelling)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateCancelSheet(it) })

        // Rebinds only when the withdrawal differs by equals from the last one bound; for example,
        // a state that changes only isLoading leaves the content untouched.
        disposables.add(presenter.state()
            .filter { it.hasWithdrawalData }
            .map { it.requireWithdrawalData }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindWithdrawal(view, it) })

        // The snackbar shows once per attach, for the first state where isValid is true and
        // withdrawal is non-null.
        disposables.add(presenter.state()
            .filter { it.isWithdrawalReady }
            .take(1)
            .map { it.requireWithdrawal }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showConfirmationSnackbar(view, this, it) })

        // Only the first state with isDismissRequested set triggers dismissCancelSheet; later
        // states still carrying the flag are ignored.
        disposables.add(presenter.state()
            .filter(ConfirmWithdrawalState::isDismissRequested)
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { dismissCancelSheet(it) })

        // take(1) opens the page for the first state with isConfirmed false, once per attach.
        disposables.add(presenter.state()
            .filter { it.isPendingBrowserOpen }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openHashInBrowser(view, it) })

        disposables.add(presenter.state()
            .map(ConfirmWithdrawalState::isLoading)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showProgress(it) })

        // distinctUntilChanged runs before the filter, so a null between two equal keys resets the
        // comparison; keys "a", null, "a" show the message twice, while "a", "a" shows it once.
        disposables.add(presenter.state()
            .distinctUntilChanged(ConfirmWithdrawalState::hashKey)
            .filter { it.hasHash }
            .map { it.requireHash }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showHashMessage(it) })

        // Uses the same ordering on errorKey, so an identical error appears again only if a state
        // with a different errorKey comes in between.
        disposables.add(presenter.state()
            .distinctUntilChanged(ConfirmWithdrawalState::errorKey)
            .filter { it.hasError }
            .map { it.requireError }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showErrorMessage(it) })

        // Pops once per attach on the first completed state.
        disposables.add(presenter.state()
            .filter(ConfirmWithdrawalState::isCompleted)
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { popOnCompleted(it) })
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        customTabsHelper = CustomTabsHelper(context)
        // This callback is the only producer of CancelWithdrawalClicked, so cancelling needs the
        // cancel button and then the sheet's own action.
        cancelBottomSheet = CancelTransactionBottomSheet(context, object : CancelTransactionBottomSheet.CancelListener {
            override fun cancel() {
                cancelWithdrawalProcessor.onNext(ConfirmWithdrawalEvent.CancelWithdrawalClicked)
            }
        })
    }

    override fun onContextUnavailable() {
        super.onContextUnavailable()

        // Releases the helper and hides the sheet so that neither outlives the context they were
        // built with.
        customTabsHelper.release()
        cancelBottomSheet.hide()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        // Detaching here, rather than in onDetach, keeps the presenter attached while the view
        // merely detaches.
        presenter.detach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // Both bindings wrap the same root, so the confirm layout must contain the views that
        // ReviewWithdrawalContentBinding looks up.
        viewBinding = ConfirmWithdrawalBinding.inflate(inflater, container, false)
        _binding = ReviewWithdrawalContentBinding.bind(viewBinding.root)
        return viewBinding.root
    }

    override fun getScreenName(): String {
        return "Confirm Withdrawal Controller"
    }

    companion object {
        private const val ARG_WITHDRAWAL_HASH = "withdrawal_hash"

        private fun ConfirmWithdrawalController.onCancelSheetClicked(view: View) {
            cancelBottomSheet.show()
        }

        private fun ConfirmWithdrawalController.onConfirmClicked(view: View) {
            confirmWithdrawalProcessor.onNext(ConfirmWithdrawalEvent.ConfirmWithdrawalClicked)
        }

        private fun ConfirmWithdrawalController.setConfirmButtonEnabled(enabled: Boolean) {
            viewBinding.confirmButton.setEnabledState(enabled)
        }

        /**
         * Passes isCancelling straight through, so the sheet's confirm control is enabled exactly
         * while isCancelling is true.
         */
        private fun ConfirmWithdrawalController.updateCancelSheet(cancelling: Boolean) {
            cancelBottomSheet.setConfirmEnabled(cancelling)
        }

        /**
         * Each run shows the content and enables both buttons regardless of isConfirmEnabled,
         * which setConfirmButtonEnabled reapplies only when it changes.
         */
        private fun ConfirmWithdrawalController.bindWithdrawal(
            view: View,
            withdrawal: RetrievedWithdrawal
        ) = with(viewBinding) {
            toolbar.title = view.context.getString(R.string.review_withdrawal_screen_title, withdrawal.name)
            contentContainer.isVisible = true
            confirmButton.isEnabled = true
            cancelButton.isEnabled = true

            // Payment id name and memo are shown only as a pair: if either is null both views are
            // hidden, so a memoId with a null paymentIdName hides the memo too.
            if (withdrawal.paymentIdName == null || withdrawal.memoId == null) {
                binding.paymentIdName.isGone = true
                binding.memoId.isGone = true
            } else {
                binding.paymentIdName.text = withdrawal.paymentIdName
                binding.memoId.text = withdrawal.memoId
            }

            binding.address.text = withdrawal.address
            // Amount, fee and total share the withdrawal's currencyCode and CRYPTO formatting;
            // total is taken from the model, not summed here.
            binding.amount.text = MoneyFormatter.format(
                view.context,
                Money(withdrawal.amount, withdrawal.currencyCode),
                MoneyFormatter.CurrencyType.CRYPTO
            )
            binding.fee.text = MoneyFormatter.format(
                view.context,
                Money(withdrawal.fee, withdrawal.currencyCode),
                MoneyFormatter.CurrencyType.CRYPTO
            )
            binding.total.text = MoneyFormatter.format(
                view.context,
                Money(withdrawal.total, withdrawal.currencyCode),
                MoneyFormatter.CurrencyType.CRYPTO
            )
        }

        /**
         * Not an extension, so the controller is passed in explicitly; the Open action reaches
         * openTransactionDetail through it, and controller.router?.M() runs right after show()
         * without waiting for the action.
         */
        private fun showConfirmationSnackbar(
            view: View,
            controller: ConfirmWithdrawalController,
            withdrawal: RetrievedWithdrawal
        ) {
            Snackbar.make(
                view,
                view.context.getString(R.string.withdrawal_created_message, withdrawal.name),
                Snackbar.LENGTH_LONG
            ).apply {
                setAction(R.string.open) {
                    controller.openTransactionDetail(withdrawal, it)
                }
            }.show()

            controller.router?.M()
        }

        @Suppress("UNUSED_PARAMETER")
        private fun ConfirmWithdrawalController.openTransactionDetail(
            withdrawal: RetrievedWithdrawal,
            snackbar: View
        ) {
            // Opens the detail screen for this withdrawal's withdrawalNumber with type WITHDRAWAL.
            router.U(
                RouterTransaction.with(
                    TransactionDetailController(
                        TransactionDetail(withdrawal.withdrawalNumber, TransactionType.WITHDRAWAL)
                    )
                ).h(c_2()).f(c_2())
            )
        }

        @Suppress("UNUSED_PARAMETER")
        private fun ConfirmWithdrawalController.dismissCancelSheet(q: ConfirmWithdrawalState) {
            cancelBottomSheet.hide()
            router?.M()
        }

        private fun ConfirmWithdrawalController.openHashInBrowser(
            view: View,
            q: ConfirmWithdrawalState
        ) {
            // Builds the URL by formatting the confirm_withdrawal string resource with
            // withdrawalHash, then hands it to the custom tab helper before calling router.N().
            customTabsHelper.openUri(
                Uri.parse(view.context.getString(R.string.confirm_withdrawal, q.withdrawalHash))
            )
            router.N()
        }

        private fun ConfirmWithdrawalController.showProgress(loading: Boolean) {
            viewBinding.progressBar.isVisible = loading
        }

        /**
         * Both message helpers pass null as the first argument and the key unchanged as the
         * second.
         */
        private fun ConfirmWithdrawalController.showHashMessage(hashKey: String) {
            showMessage(null, hashKey)
        }

        private fun ConfirmWithdrawalController.showErrorMessage(errorKey: String) {
            showMessage(null, errorKey)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun ConfirmWithdrawalController.popOnCompleted(q: ConfirmWithdrawalState) {
            router?.M()
        }

        /**
         * These casts rely on the preceding filter; each subscription checks hasHash, hasError,
         * hasWithdrawalData or isWithdrawalReady first, so only non-null values reach them.
         */
        private val ConfirmWithdrawalState.requireHash get() = hashKey as String
        private val ConfirmWithdrawalState.requireError get() = errorKey as String
        private val ConfirmWithdrawalState.requireWithdrawal get() = withdrawal as RetrievedWithdrawal
        private val ConfirmWithdrawalState.requireWithdrawalData get() = withdrawal as RetrievedWithdrawal
        private val ConfirmWithdrawalState.hasHash get() = hashKey != null
        private val ConfirmWithdrawalState.hasError get() = errorKey != null
        private val ConfirmWithdrawalState.hasWithdrawalData get() = withdrawal != null

        // Only an explicit false opens the confirmation page; null is ignored
        private val ConfirmWithdrawalState.isPendingBrowserOpen get() = isConfirmed == false
        /**
         * Requires both isValid and a loaded withdrawal, so a valid state without data does not
         * trigger the snackbar.
         */
        private val ConfirmWithdrawalState.isWithdrawalReady: Boolean get() = isValid && withdrawal != null
    }
}
