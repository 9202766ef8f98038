/*
 * Shows one currency asset: a list of items, a title, and either a single transaction button or an
 * expandable action button with withdraw, deposit and transfer actions. Clicks and the private
 * processors are merged in intents() into one stream for the presenter. Each aspect of the
 * presenter's view models is then rendered by its own subscription, mostly filtered and
 * deduplicated before moving to the main thread. i0 attaches the presenter and makes the
 * subscriptions, and s0 detaches it. onBindView builds the adapter, bottom sheets and click
 * listeners. Withdraw and deposit actions first check the customer's onboarding status and open
 * the identity verification sheet instead when verification or documents are still needed.
 */
package com.obvator.poloniex.main.assets

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.c_2
import com.bluelinelabs.conductor.i.e_2
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.hideAction
import com.velrivex.design.extensions.hideContainer
import com.velrivex.design.extensions.resolveDrawable
import com.velrivex.design.extensions.setUp
import com.velrivex.design.extensions.showAction
import com.velrivex.design.extensions.showContainer
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event.Navigation
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.Customer
import com.jakewharton.rxbinding2.view.clicks
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.AssetDetailsBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.assets.AssetDetailsEvent.CancelBottomSheetDimissedEvent
import com.obvator.poloniex.main.assets.AssetDetailsEvent.CancelWithdrawalEvent
import com.obvator.poloniex.main.assets.AssetDetailsEvent.ExpandedFabEvent
import com.obvator.poloniex.main.assets.AssetDetailsEvent.FabClickedEvent
import com.obvator.poloniex.main.assets.AssetDetailsEvent.RefreshDataEvent
import com.obvator.poloniex.main.deposit.depositTransaction
import com.obvator.poloniex.main.nts.transfer.transferBalanceController
import com.obvator.poloniex.main.onboarding.VerifyIdentityBottomSheet
import com.obvator.poloniex.main.transaction.CancelTransactionBottomSheet
import com.obvator.poloniex.main.withdrawal.withdrawalController
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.plusAssign
import java.lang.ref.WeakReference
import javax.inject.Inject

class AssetDetailsController : BaseController<AssetDetailsBinding>, MviView<AssetDetailsViewModel> {

  @Inject
  lateinit var presenter: AssetDetailsPresenter

  lateinit var assetDetailsAdapter: AssetDetailsAdapter

  private lateinit var verifyIdentityBottomSheet: VerifyIdentityBottomSheet

  /**
   * These processors let callbacks outside the click streams (transfer click, back press, action
   * clicks, pull to refresh) feed events into intents(). A PublishProcessor does not replay, so
   * anything sent before the presenter subscribes is lost.
   */
  private val expandedContainerProcessor: PublishProcessor<ExpandedFabEvent> = PublishProcessor.create()
  private val cancelWithdrawalProcessor: PublishProcessor<CancelWithdrawalEvent> = PublishProcessor.create()
  private val cancelDismissedProcessor: PublishProcessor<CancelBottomSheetDimissedEvent> = PublishProcessor.create()
  private val isRefreshingProcessor: PublishProcessor<RefreshDataEvent> = PublishProcessor.create()

  /**
   * Kept in a field so that s0 removes the same listener instance that i0 added; a fresh lambda
   * would not match and the listener would stay registered.
   */
  private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onScrollChanged() }

  /**
   * Both sheets are nullable and are only reached through ?. calls, so those calls do nothing
   * while a sheet is unset.
   */
  private var cancelTransactionBottomSheet: CancelTransactionBottomSheet? = null
  private var simpleBottomSheet: SimpleBottomSheet? = null

  /**
   * The currency code travels in the args bundle under KEY_ASSET_DETAIL_CURRENCY_CODE, so it is
   * still there when the controller is recreated through the no-argument constructor.
   */
  constructor(currencyCode: String) : super(Bundle().apply { putString(KEY_ASSET_DETAIL_CURRENCY_CODE, currencyCode) })
  constructor() : super()

  init {
    // With RETAIN_DETACH, Conductor keeps the view when the controller detaches instead of
    // destroying it.
    retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
  }

  override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
    // The binding is stored before the root is returned, because every later method reads it
    // through the binding property.
    binding = AssetDetailsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun i0(view: View) {
    super.i0(view)
    // The presenter is attached before any viewModels() subscription below is made, and it is
    // detached again in s0.
    presenter.attachView(this)

    // The listener lets the toolbar's selected state follow the list's scroll position.
    binding.recyclerView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

    // Show/hide pull-to-refresh loader indicator
    disposables += presenter.viewModels()
      .map { it.isRefreshing }
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { updateRefreshing(it) }

    // distinctUntilChanged compares the whole Triple by equality. The adapter is therefore
    // resubmitted only when the items or either flag actually change.
    disposables += presenter.viewModels()
      .filter { !it.isRefreshing} // Do not override data while it is refreshing
      .map {
        buildAssetState(view, it)
      }
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(::applyAssetState)

    disposables += presenter.viewModels()
      .filter { it.currency != null }
      .map { it.currency!! }
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { currency -> updateTitle(view, currency) }

    // Once the action button is ready, the first distinct (expanded, hasWallet) pair is dropped so
    // the opening state plays no animation. For example, (false, true) is skipped, and a later
    // (true, true) expands the menu including the transfer action.
    disposables += presenter.viewModels()
      .filter { it.isFabReady }
      .map { it.isFabExpanded to it.hasWallet }
      .distinctUntilChanged()
      .skip(1) // Skip the initial state
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { (isFabExpanded, hasWallet) -> applyFabFlags(isFabExpanded to hasWallet) }

    // Both action clicks are mapped to their view ids so that one subscriber handles them.
    // withLatestFrom drops any click made before a view model with both customer and currency has
    // been emitted. doOnNext asks for the menu to collapse before navigating.
    disposables += Flowable.merge(
        binding.walletFabActions.fab1.clicks().toFlowable(BackpressureStrategy.LATEST).map { R.id.fab1 },
        binding.walletFabActions.fab2.clicks().toFlowable(BackpressureStrategy.LATEST).map { R.id.fab2 }
      )
      .withLatestFrom(presenter.viewModels().filter { it.customer != null && it.currency != null }, BiFunction { id: Int, viewModel: AssetDetailsViewModel -> id to viewModel })
      .doOnNext { expandedContainerProcessor.onNext(ExpandedFabEvent(false)) }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { (id, viewModel) ->
        val currency = viewModel.currency!!
        val customer = viewModel.customer!!

        // This is the onboarding gate: while verification or a document upload is still needed,
        // the action opens the identity sheet instead of navigating.
        if (customer.onboardingStatus == Customer.OnboardingStatus.VerificationNeeded || customer.onboardingStatus == Customer.OnboardingStatus.DocumentUploadNeeded) {
          val onboardingStatus = viewModel.customer!!.onboardingStatus

          // let guards against a null status, so the sheet is opened only when one is present.
          onboardingStatus?.let {
            verifyIdentityBottomSheet.setOnboardingStatus(it)
            verifyIdentityBottomSheet.open()
          }

        } else if (id == R.id.fab1) {
          // fab1 opens the withdrawal screen with a close-style toolbar; any other id (fab2) opens
          // the deposit flow.
          router?.U(
            RouterTransaction.with(
              withdrawalController(currency.code, ToolbarMode.CLOSE, Navigation.WithdrawModule.AssetDetail)
            )
              .h(e_2())
              .f(e_2())
          )
        } else {
          router?.U(
            depositTransaction(currency.code, Navigation.DepositDetailsModule.AssetDetail)
          )
      }
    }

    // cancelVisible only enables or disables the confirm button of an open cancel sheet; it never
    // shows or hides the sheet.
    disposables += presenter.viewModels()
      .map { it.cancelVisible }
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { isVisible -> updateCancelBottomSheet(this, isVisible) }

    // The filter comes after distinctUntilChanged, so the toast appears only on a change to true.
    // Repeated true values do not show it again.
    disposables += presenter.viewModels()
      .map { it.dialogVisible }
      .distinctUntilChanged()
      .filter { it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { showCancelToast(view, it) }

    // Show withdrawal info
    disposables += presenter.viewModels()
      .distinctUntilChanged { viewModel -> viewModel.withdrawalMessage != null }
      .filter { it.withdrawalMessage != null }
      .map { it.withdrawalMessage!!.message }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        // Upstream, distinctUntilChanged keys on whether a message exists, not on its text. A
        // second message arriving while the first is still set is therefore not shown until the
        // message has gone back to null.
        cancelTransactionBottomSheet?.dismiss()
        showMessage(message = it)
      }

    // The label and icon are set only from loaded view models and switch together: when canDeposit
    // is true they show receive, and when it is false they show withdraw.
    disposables += presenter.viewModels()
      .filter { it.isLoaded }
      .map { it.canDeposit }
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { canDeposit ->
        binding.transactionButtonText.text = view.context.getString(if (canDeposit) R.string.receive else R.string.withdraw)
        binding.transactionButtonIcon.setImageResource(if (canDeposit) R.drawable.ic_deposit else R.drawable.ic_withdrawal)
      }

    // The transfer action's container is shown only when the asset has a wallet.
    disposables += presenter.viewModels()
      .map { it.hasWallet }
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { hasWallet ->
        binding.walletFabActions.fab3Container.visibility = if (hasWallet) View.VISIBLE else View.GONE
      }

    // This is the single-button path, used when only one of deposit or withdraw is allowed. It
    // reads the latest valid view model at click time, just like the action button path.
    disposables += binding.transactionButtonContainer.clicks()
      .toFlowable(BackpressureStrategy.LATEST)
      .withLatestFrom(presenter.viewModels().filter { it.customer != null && it.currency != null },
        BiFunction { _: Unit, viewModel: AssetDetailsViewModel -> viewModel })
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { viewModel ->
        val canDeposit = viewModel.canDeposit
        val currency = viewModel.currency!!
        val customer = viewModel.customer!!

        // This is the same onboarding gate as for the action button, so both entry points block
        // unverified customers.
        if (customer.onboardingStatus == Customer.OnboardingStatus.VerificationNeeded || customer.onboardingStatus == Customer.OnboardingStatus.DocumentUploadNeeded) {
          val onboardingStatus = viewModel.customer!!.onboardingStatus

          onboardingStatus?.let {
            verifyIdentityBottomSheet.setOnboardingStatus(it)
            verifyIdentityBottomSheet.open()
          }

        } else {
          // When canDeposit is false, the button means withdraw, which matches the label set
          // above.
          if (!canDeposit) {
            router?.U(
              RouterTransaction.with(
                withdrawalController(currency.code, navigationEvent = Navigation.WithdrawModule.AssetDetail)
              )
                .h(c_2())
                .f(c_2())
            )
          } else {
            router?.U(
              depositTransaction(currency.code, Navigation.DepositDetailsModule.AssetDetail)
            )
          }
        }
      }

    // There is no deduplication here, so every emitted view model that carries an error shows its
    // message again.
    disposables += presenter.viewModels()
      .filter { it.error != null }
      .map { it.error!! }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { error -> showMessage(message = error.message) }
  }

  /**
   * This sets up the toolbar, refresh, adapter, swipe handling and transfer click each time the
   * view is bound. These are separate from the stream subscriptions made in i0.
   */
  override fun onBindView(view: View) {
    super.onBindView(view)

    binding.toolbar
      .setUp(
        mode = ToolbarMode.BACK,
        onMenuClick = { activity?.onBackPressed() }
      )

    binding.swipeRefreshLayout.setOnRefreshListener(::onRefresh)

    // A single error sheet is built per bind. It is shown for any currency whose loading error the
    // adapter reports, and the reported code is ignored.
    simpleBottomSheet = SimpleBottomSheet(view.context).apply {
      setTitleText(view.context.getString(R.string.assets_loading_data_error_title))
      setMessageText(view.context.getString(R.string.assets_loading_data_error_message))
    }

    // Initialize assets adapter
    assetDetailsAdapter = AssetDetailsAdapter(
      this,
      router,
      object : AssetDetailsAdapter.Listener {
        override fun onLoadingError(currencyCode: String) {
          simpleBottomSheet?.show()
        }
      }
    )

    // Assign adapter to the assets list
    binding.recyclerView.adapter = assetDetailsAdapter
    binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
    // The swipe handling comes from SwipeCallback, which is given both the view and this
    // controller.
    ItemTouchHelper(SwipeCallback(view, this))
      .attachToRecyclerView(binding.recyclerView)

    // Transfer transaction
    binding
      .walletFabActions
      .fab3
      .setOnClickListener { onTransferClick(it) }
  }

  /**
   * This only emits the event. The spinner is turned off later through isRefreshing in the view
   * models.
   */
  private fun onRefresh() {
    isRefreshingProcessor.onNext(RefreshDataEvent)
  }

  /**
   * The currency code comes from args. The menu is collapsed after the navigation has been pushed.
   */
  private fun onTransferClick(view: View) {
    router?.U(
      RouterTransaction.with(
        transferBalanceController(
          args.getString(KEY_ASSET_DETAIL_CURRENCY_CODE),
          Navigation.TransferBalanceModule.AssetDetail
        )
      )
        .h(e_2())
        .f(e_2())
    )
    expandedContainerProcessor.onNext(ExpandedFabEvent(false))
  }

  override fun handleBack(): Boolean {
    // While the expanded menu is showing, back collapses it and consumes the press instead of
    // leaving the screen.
    return if (binding.expandedFabContainer.visibility == View.VISIBLE) {
      expandedContainerProcessor.onNext(ExpandedFabEvent(false))
      true
    } else {
      super.handleBack()
    }
  }

  override fun onContextAvailable(context: Context) {
    super.onContextAvailable(context)
    // The sheet is created here because it needs a Context. The click subscribers call it through
    // a lateinit field, so it must exist before they run.
    verifyIdentityBottomSheet = VerifyIdentityBottomSheet(context)
    verifyIdentityBottomSheet.attachRouter(router)
  }

  override fun r0(view: View) {
    // Any running rotation is cancelled before the base method runs, so its listener does not fire
    // on a view that is going away.
    binding.fab.animate().cancel()
    super.r0(view)
  }

  override fun s0(view: View) {
    super.s0(view)
    presenter.detachView()

    // This removes the same instance that was added in i0.
    binding.recyclerView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
  }

  /**
   * All user and internal events reach the presenter through this single merged stream; clicks
   * keep only the latest value under backpressure.
   */
  override fun intents(): Flowable<MviIntent> {
    return Flowable.mergeArray(
      // Show/hide FAB
      binding
        .fab
        .clicks()
        .toFlowable(BackpressureStrategy.LATEST)
        .map { FabClickedEvent },

      // Collapse FAB
      binding
        .expandedFabContainer
        .clicks()
        .toFlowable(BackpressureStrategy.LATEST)
        .map { ExpandedFabEvent(false) },

      expandedContainerProcessor,
      cancelWithdrawalProcessor,
      cancelDismissedProcessor,
      isRefreshingProcessor,
      dismissDialogProcessor
    )
  }

  override fun screenName(): String? = "Asset Details Controller"

  /**
   * The fabClicked flag is the hasWallet value passed in from applyFabFlags, and it decides
   * whether the transfer action is revealed. The button rotates 90 degrees after 25 ms over 225
   * ms, and its icon switches to close as the rotation starts.
   */
  private fun expandFab(fabClicked: Boolean) {
    binding.expandedFabContainer.showContainer()
    binding.walletFabActions.fab1Container.showAction()
    binding.walletFabActions.fab2Container.showAction()

    if (fabClicked) {
      binding.walletFabActions.fab3Container.showAction()
    }

    /* Rotate the FAB and switch it to the close icon. */
    binding.fab
      .animate()
      .rotationBy(90f)
      .setStartDelay(25)
      .setDuration(225)
      .setListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationStart(animator: Animator) {
          binding.fab.setImageResource(R.drawable.ic_close)
        }

      })
      .start()
  }

  /**
   * Actions are hidden in the reverse order of expandFab. The rotation of -90 degrees (75 ms
   * delay, 200 ms long) undoes the expand rotation.
   */
  private fun collapseFab(fabClicked: Boolean) {
    if (fabClicked) {
      binding.walletFabActions.fab3Container.hideAction()
    }

    binding.walletFabActions.fab2Container.hideAction()
    binding.walletFabActions.fab1Container.hideAction()
    binding.expandedFabContainer.hideContainer()

    binding.fab
      .animate()
      .rotationBy(-90f)
      .setStartDelay(75)
      .setDuration(200)
      .setListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
          // The animation can end after the view is gone, so the binding is checked before the
          // icon is restored.
          if (bindingOrNull != null) {
            val context = binding.root.context
            // Resolve the FAB icon from a theme attribute
            val drawable = context.resolveDrawable(2130970190)
            if (drawable != null) {
              binding.fab.setImageDrawable(drawable)
            }
          }
        }
      })
      .start()
  }

  private fun updateRefreshing(refreshing: Boolean) {
    binding.swipeRefreshLayout.isRefreshing = refreshing
  }

  private fun updateTitle(view: View, currency: Currency) {
    binding.toolbar.title = view.context.getString(R.string.asset_details_title, currency.code, currency.name)
  }

  /**
   * canScrollVertically(-1) is true whenever the list is not at its top, so the toolbar is
   * selected only while the content is scrolled.
   */
  private fun onScrollChanged() {
    if (bindingOrNull != null) {
      binding.toolbar.isSelected = binding.recyclerView.canScrollVertically(-1)
    }
  }

  private fun updateCancelBottomSheet(controller: AssetDetailsController, isVisible: Boolean) {
    // The controller is passed in explicitly, but callers pass this, so the sheet touched is this
    // controller's own.
    controller.cancelTransactionBottomSheet?.setConfirmEnabled(isVisible)
  }

  private fun showCancelToast(view: View, it: Boolean) {
    cancelTransactionBottomSheet?.dismiss()
    Toast.makeText(view.context, view.context.getString(R.string.cancel_text), Toast.LENGTH_LONG).show()
  }

  private fun applyFabFlags(pair: Pair<Boolean, Boolean>) {
    val (isFabExpanded, hasWallet) = pair

    if (isFabExpanded) {
      expandFab(hasWallet)
    } else {
      collapseFab(hasWallet)
    }
  }

  /**
   * With exactly one of deposit or withdraw allowed, the single button is shown. With both, the
   * action button is shown; with neither, nothing changes. The visibility checks stop the entry
   * animation from replaying on every new state.
   */
  private fun applyAssetState(it: Triple<List<Any>, Boolean, Boolean>) {
    val (items, canDeposit, canWithdraw) = it

    assetDetailsAdapter.submit(items)

    if (canDeposit && !canWithdraw || !canDeposit && canWithdraw) {
      if (binding.transactionButtonContainer.visibility != View.VISIBLE) {
        showTransactionButtons()
      }
    } else if (canDeposit && canWithdraw) {
      if (binding.fab.visibility != View.VISIBLE) {
        showFab()
      }
    }
  }

  /**
   * The transaction button is hidden when the slide starts. The binding is held weakly so the
   * listener does not keep it alive after the view is released.
   */
  private fun showFab() {
    val fabAnimation = AnimationUtils
      .loadAnimation(binding.fab.context, R.anim.slide_up_show)
      .apply {
        startOffset = 200
        setAnimationListener(object: Animation.AnimationListener {
          private val bindingRef = WeakReference(bindingOrNull)

          override fun onAnimationRepeat(animation: Animation?) {}
          override fun onAnimationStart(animation: Animation?) {
            bindingRef.get()?.transactionButtonContainer?.visibility = View.GONE
          }
          override fun onAnimationEnd(animation: Animation?) {
            bindingRef.get()?.fab?.show()
          }
        })
      }

    // show() is called immediately and again when the animation ends.
    binding.fab.run {
      startAnimation(fabAnimation)
      show()
    }
  }

  /**
   * The container is made visible at once so the 200 ms-offset slide can play, and it is set
   * visible again when the slide ends.
   */
  private fun showTransactionButtons() {
    val fabAnimation = AnimationUtils
      .loadAnimation(binding.fab.context, R.anim.slide_up_show)
      .apply {
        startOffset = 200
        setAnimationListener(object : Animation.AnimationListener {
          override fun onAnimationRepeat(animation: Animation?) {}
          override fun onAnimationStart(animation: Animation?) {}
          override fun onAnimationEnd(animation: Animation?) {
            binding.transactionButtonContainer.visibility = View.VISIBLE
          }
        })
      }

    binding.transactionButtonContainer.run {
      startAnimation(fabAnimation)
      visibility = View.VISIBLE
    }
  }

  /**
   * The items are built with the view's context, and the two flags are copied as they are, giving
   * the Triple compared in i0.
   */
  private fun buildAssetState(
    view: View,
    viewModel: AssetDetailsViewModel
  ): Triple<List<Any>, Boolean, Boolean> {
    return Triple(
      first = viewModel.getItems(view.context),
      second = viewModel.canDeposit,
      third = viewModel.canWithdraw
    )
  }

  companion object {
    /**
     * The argument key is shared by the currency-code constructor and onTransferClick.
     */
    internal const val KEY_ASSET_DETAIL_CURRENCY_CODE = "asset_detail_currency_code"
  }

}
