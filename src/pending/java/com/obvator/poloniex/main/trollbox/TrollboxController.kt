/*
 * Drives the chat screen by turning presenter state into view changes and user actions into
 * events. bindInflatedView builds the views and helpers. attachInflatedView then subscribes seven
 * streams on the main thread, and each one maps a slice of state (sign-in sheet, username button,
 * current name, messages, error, ban, onboarding) to a setter. createEventStream merges one
 * UserVisible with every SendMessage pushed through sendMessageProcessor. Ban, onboarding and
 * sign-in screens are pushed onto childRouter inside binding.container, and the setters toggle
 * that container's visibility.
 */
package com.obvator.poloniex.main.trollbox

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setToolbarMode
import com.velrivex.design.utils.ViewUtils
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Tier
import com.obvator.poloniex.databinding.ControllerTrollboxBinding
import com.obvator.poloniex.main.BaseController2
import com.obvator.poloniex.main.DeprecatedBaseController
import com.obvator.poloniex.main.trollbox.adapter.TrollboxMessageAdapter
import com.obvator.poloniex.main.trollbox.ban.TrollboxBanController
import com.obvator.poloniex.main.trollbox.guidelines.TrollboxUserGuidelinesController
import com.obvator.poloniex.main.trollbox.onboarding.OnboardingController
import com.obvator.poloniex.main.trollbox.onboarding.OnboardingRetryController
import com.obvator.poloniex.main.trollbox.signin.SignInBottomSheetController
import com.obvator.poloniex.utils.CustomTabsHelper
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

class TrollboxController : BaseController2<ControllerTrollboxBinding>(), MviView<TrollboxState> {

    override lateinit var presenter: TrollboxPresenter

    /**
     * A PublishProcessor passes on only the items emitted after a subscriber is attached, so sends
     * made before the event stream is subscribed are not replayed.
     */
    private val sendMessageProcessor = PublishProcessor.create<TrollboxEvent.SendMessage>()

    private lateinit var messageAdapter: TrollboxMessageAdapter

    /**
     * Set by sendMessage so that the next message list jumps to position 0 even when the user has
     * scrolled away from it; showMessages clears it.
     */
    private var scrollToTopPending = false

    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var childRouter: Router

    /**
     * Nullable because it exists only after bindInflatedView runs; q0 releases it with a safe
     * call.
     */
    private var inputHelper: CustomTabsHelper? = null

    override val title: String
        get() = "Troll Box Controller"

    init {
        // RETAIN_DETACH makes Conductor keep the view instead of releasing it when the controller
        // is detached.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override fun getLayoutId() = 2131558901

    override fun createEventStream(): Flowable<MviIntent> {
        // just emits UserVisible once for each subscription to the merged stream.
        val activeScreen = Flowable.just<TrollboxEvent.UserVisible>(TrollboxEvent.UserVisible)
        return Flowable.mergeArray(activeScreen, sendMessageProcessor)
    }

    override fun attachInflatedView(view: View) {
        super.attachInflatedView(view)
        // distinctUntilChanged stops repeated states with the same flag from pushing the sheet
        // again.
        disposables.add(
            presenter.state()
                .map { it.showSignInBottomSheet }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setSignInBottomSheetVisibility)
        )
        // The username bar is toggled only once both customer and customerInfo are present, so it
        // does not flicker before they load.
        disposables.add(
            presenter.state()
                .filter(this::hasCustomerAndInfo)
                .map { it.createUsernameVisible }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setCreateUsernameVisibility)
        )
        // hasDisplayName tests the same customerInfo?.displayName chain that the map dereferences
        // with !!. With no distinctUntilChanged here, every state that has a name re-sets the
        // highlight.
        disposables.add(
            presenter.state()
                .filter(this::hasDisplayName)
                .map { it.customerInfo!!.displayName!! }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setCurrentUsername)
        )
        // Empty lists are filtered out, so an empty message list never reaches the adapter.
        disposables.add(
            presenter.messages()
                .filter(this::hasMessages)
                .map { it.messages }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMessages)
        )
        disposables.add(
            presenter.state()
                .map { it.error }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setErrorVisibility)
        )
        // Only banned states pass, and the ban screen is pushed again only when banTimestamp
        // changes.
        disposables.add(
            presenter.state()
                .filter(this::isBanned)
                .map { it.banTimestamp }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBanScreen)
        )
        // hasCustomer guarantees the cast succeeds. distinctUntilChanged compares the Pair by
        // equals, so onboarding is re-evaluated only when the customer or the flag differs.
        disposables.add(
            presenter.state()
                .filter(this::hasCustomer)
                .map { Pair(it.customer as Customer, it.onboardingFlag) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showOnboardingController)
        )
    }

    override fun bindInflatedView(view: View) {
        super.bindInflatedView(view)
        // Must come before any use of binding below.
        setBinding(ControllerTrollboxBinding.bind(view))

        val cx = view.context
        inputHelper = CustomTabsHelper(cx)

        binding
            .toolbar
            .setToolbarMode(
                ToolbarMode.BACK,
                onNavigationClick = { activity?.onBackPressed() }
            )
        binding.toolbar.visibility = View.VISIBLE
        // setup runs before the adapter that receives the helper is created.
        inputHelper!!.setup()

        // Tapping a sender appends a mention to the current text, e.g. "hi" with sender bob
        // becomes "hi@bob ", then moves the cursor to the end and opens the keyboard.
        messageAdapter = TrollboxMessageAdapter(inputHelper!!) { senderName ->
            binding.trollboxMessage.setText(StringBuilder(binding.trollboxMessage.text).append("@$senderName "))
            placeCursorAtEnd()
            activity?.let { ViewUtils.showKeyboard(it, binding.message) }
        }
        binding.messagesRecyclerView.adapter = messageAdapter
        linearLayoutManager = LinearLayoutManager(view.context)
            .apply { reverseLayout = true }
        binding.messagesRecyclerView.layoutManager = linearLayoutManager
        // Child controllers for ban, onboarding and sign-in are hosted in binding.container.
        childRouter = getChildRouter(binding.container)

        with(binding) {
            createUsernameButton.setOnClickListener(this@TrollboxController::openUserGuidelines)
            sendButton.setOnClickListener(this@TrollboxController::sendMessage)
        }
    }

    protected override fun i0(view: View) {
        super.i0(view)
        // Paired with s0, which detaches the presenter again.
        presenter.attach(this)
    }

    protected override fun s0(view: View) {
        super.s0(view)
        presenter.detach()
    }

    protected override fun q0() {
        super.q0()
        // Frees the helper created in bindInflatedView.
        inputHelper?.release()
    }

    private fun hasCustomerAndInfo(state: TrollboxState) =
        state.customerInfo != null && state.customer != null

    /**
     * true hides the keyboard, shows the create-username button and hides the text field and send
     * button; false does the reverse. Both branches show inputDivider and inputContainer, which
     * undoes the hiding done when the sign-in sheet is shown.
     */
    private fun setCreateUsernameVisibility(showCreateUsernameButton: Boolean) {
        if (showCreateUsernameButton) {
            activity?.let(ViewUtils.Companion::hideKeyboard)
            with (binding) {
                createUsernameButton.visibility = View.VISIBLE
                inputDivider.visibility = View.VISIBLE
                inputContainer.visibility = View.VISIBLE
                trollboxMessage.visibility = View.GONE
                sendButton.visibility = View.GONE
            }
        } else {
            with (binding) {
                createUsernameButton.visibility = View.GONE
                inputDivider.visibility = View.VISIBLE
                inputContainer.visibility = View.VISIBLE
                trollboxMessage.visibility = View.VISIBLE
                sendButton.visibility = View.VISIBLE
            }
        }
    }

    private fun hasDisplayName(state: TrollboxState) = state.customerInfo?.displayName != null

    private fun openUserGuidelines(view: View) {
        router?.U(RouterTransaction.with(TrollboxUserGuidelinesController()))
    }

    private fun sendMessage(view: View) {
        // Returns early when no view is attached, because binding is read below.
        this.view ?: return
        val message = binding.trollboxMessage.text.toString()
        sendMessageProcessor.onNext(TrollboxEvent.SendMessage(message))
        binding.trollboxMessage.setText("")
        // Ensures the list scrolls to the newest item once the sent message comes back.
        scrollToTopPending = true
    }

    private fun placeCursorAtEnd() {
        // setSelection(length) puts the cursor after the last character; it is skipped when the
        // field is empty.
        if (binding.trollboxMessage.text.isNotEmpty()) {
            binding.trollboxMessage.setSelection(binding.trollboxMessage.text.length)
        }
    }

    private fun setCurrentUsername(username: String) {
        messageAdapter.setHighlightUsername(username)
    }

    private fun hasMessages(state: TrollboxState): Boolean {
        return state.messages.isNotEmpty()
    }

    private fun showMessages(messages: List<TrollboxMessage>) {
        // Computed before submitMessages, so it reflects where the user was before the update.
        // Positions 0 through 3 count as near the newest end.
        val isFirstMessageVisible =
            linearLayoutManager.findFirstVisibleItemPosition() == 0 ||
                    linearLayoutManager.findFirstVisibleItemPosition() == 1 ||
                    linearLayoutManager.findFirstVisibleItemPosition() == 2 ||
                    linearLayoutManager.findFirstVisibleItemPosition() == 3

        messageAdapter.submitMessages(messages)
        // Example: at first visible position 2 the list smooth-scrolls to 0; at position 10 right
        // after a send it jumps to 0; at position 10 with no pending send it stays put.
        if (isFirstMessageVisible) {
            binding.messagesRecyclerView.smoothScrollToPosition(0)
            scrollToTopPending = false
        } else if (scrollToTopPending) {
            binding.messagesRecyclerView.scrollToPosition(0)
            // The flag is cleared on either branch, so it does not carry over to a later update.
            scrollToTopPending = false
        }
    }

    private fun setErrorVisibility(error: Boolean) {
        binding.errorContainer.visibility = if (error) View.VISIBLE else View.GONE
    }

    private fun isBanned(state: TrollboxState): Boolean {
        return state.banned
    }

    private fun showBanScreen(banTimestamp: Long) {
        // The keyboard is hidden so that it does not cover the ban screen.
        activity?.let(ViewUtils.Companion::hideKeyboard)
        childRouter.e0(
            RouterTransaction.with(TrollboxBanController(banTimestamp).apply {
                // On dismiss the child router runs M and the container is hidden again.
                setOnDismiss {
                    childRouter.M()
                    binding.container.visibility = View.GONE
                }
            })
        )
        binding.container.visibility = View.VISIBLE
    }

    private fun hasCustomer(state: TrollboxState): Boolean {
        return state.customer != null
    }

    private fun showOnboardingController(pair: Pair<Customer, Boolean>) {
        val customer = pair.first
        // The branches are tested in order, so onboardingFlag wins whatever the status is.
        // Example: PendingT3 at Tier0 gives OnboardingController, PendingT3 at any other tier
        // gives null, and VerificationNeeded gives OnboardingRetryController at any tier.
        val nextController: DeprecatedBaseController? =
            when {
                pair.second -> {
                    OnboardingController()
                }
                customer.onboardingStatus == Customer.OnboardingStatus.PendingT3 -> {
                    if (customer.tier == Tier.TierName.Tier0) OnboardingController() else null
                }
                customer.onboardingStatus == Customer.OnboardingStatus.FailedT3 -> {
                    if (customer.tier == Tier.TierName.Tier0) OnboardingRetryController() else null
                }
                customer.onboardingStatus == Customer.OnboardingStatus.VerificationNeeded -> {
                    OnboardingRetryController()
                }
                customer.onboardingStatus == Customer.OnboardingStatus.DocumentUploadNeeded -> {
                    OnboardingController(true)
                }
                else -> {
                    null
                }
            }
        // With null nothing is pushed and the container's visibility is left unchanged.
        if (nextController != null) {
            childRouter.e0(RouterTransaction.with(nextController))
            binding.container.visibility = View.VISIBLE
        }
    }

    private fun setSignInBottomSheetVisibility(showSignInBottomSheet: Boolean) {
        if (showSignInBottomSheet) {
            // The sheet is pushed only when childRouter.u() returns false.
            if (!childRouter.u()) {
                childRouter.e0(RouterTransaction.with(SignInBottomSheetController()))
            }
            binding.container.visibility = View.VISIBLE
            // The input row is hidden while the sheet is showing.
            binding.inputDivider.visibility = View.GONE
            binding.inputContainer.visibility = View.GONE
        } else {
            // Hides the whole container, including any other child controller shown in it.
            binding.container.visibility = View.GONE
        }
    }
}
