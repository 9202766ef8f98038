/*
 * Shows a returning user's name, taken from the controller's args, and turns a confirm tap into a
 * SetUsername event. That event is merged with dismissDialogProcessor into the intents the
 * presenter reads. On attach the controller subscribes to the presenter's states and keeps only a
 * non-null isSuccess. That value is handled on the main thread: success calls router.M(), and
 * failure shows an error dialog. The presenter must be assigned before onAttach, and onBindView
 * must have assigned btnClick before handleBack runs.
 */
package com.obvator.poloniex.main.trollbox.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.obvator.poloniex.R
import com.obvator.poloniex.main.DeprecatedBaseController
import com.obvator.poloniex.main.bindView
import com.obvator.poloniex.main.trollbox.username.CreateUsernameController
import com.obvator.poloniex.utils.ThemeUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

class TrollboxWelcomeBackController : DeprecatedBaseController, MviView<TrollboxWelcomeState> {

    /**
     * Declared lateinit, so it must be set before onAttach, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: TrollboxWelcomeBackPresenter

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val username: TextView by bindView(R.id.trollbox_username)
    private val letsTrollButton: Button by bindView(R.id.trollbox_run)
    private val changeUsername: TextView by bindView(R.id.trollbox_change_username)

    /**
     * A PublishProcessor does not buffer, so a tap made while nothing is subscribed to intents()
     * is dropped.
     */
    private val events = PublishProcessor.create<TrollboxWelcomeBackEvent.SetUsername>()

    // Runs on toolbar navigation and on back press.
    private lateinit var btnClick: () -> Unit

    /**
     * Both extensions read isSuccess; result uses !!, so it is only read after the hasResult
     * filter, as done in onAttach.
     */
    private val TrollboxWelcomeState.hasResult: Boolean get() = isSuccess != null
    private val TrollboxWelcomeState.result: Boolean get() = isSuccess!!

    constructor()

    /**
     * The keys "username" and "can_change" must match the ones read back in onBindView.
     */
    constructor(
        usernameText: String,
        aCanChange: Boolean
    ) : super(Bundle().apply {
        putString("username", usernameText)
        putBoolean("can_change", aCanChange)
    })

    /**
     * Always returns true, so back is consumed here; what it does depends on the current btnClick.
     */
    override fun handleBack(): Boolean {
        btnClick()
        return true
    }

    override fun intents(): Flowable<MviIntent> =
        Flowable.merge(events, dismissDialogProcessor)

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attachView(this)

        // distinctUntilChanged keeps repeated states with the same result from re-running
        // handleResult, so the error dialog is not shown twice for one attempt; a new attempt
        // clears the result first, so its outcome is handled again.
        disposables.add(
            presenter.states()
                .distinctUntilChanged { a, b -> a.isSuccess == b.isSuccess }
                .filter { it.hasResult }
                .map { it.result }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleResult(it) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.trollbox_welcome_back_controler, container, false)

    override fun onBindView(view: View) {
        super.onBindView(view)

        // If "username" is absent, name is null, and the let blocks below make both the button and
        // back do nothing.
        val name = args.getString("username")
        username.text = name
        toolbar.setupToolbar(ToolbarMode.CLOSE, onNavigationClick = { btnClick() })

        // In the dark theme the icon is used as is; otherwise it is tinted with text_body before
        // being set.
        if (ThemeUtils.isDarkTheme(preferences)) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        } else {
            val icon = view.context.getDrawable(R.drawable.ic_arrow_back)
            val color = androidx.core.content.ContextCompat.getColor(view.context, R.color.text_body)
            icon?.setTint(color)
            toolbar.navigationIcon = icon
        }

        // Before any result, back, toolbar navigation and the button all send the same SetUsername
        // event. A failed result later replaces only btnClick, so the button still resends the
        // name.
        btnClick = { name?.let { events.onNext(TrollboxWelcomeBackEvent.SetUsername(name)) } }
        letsTrollButton.setOnClickListener { name?.let { events.onNext(TrollboxWelcomeBackEvent.SetUsername(name)) } }

        val canChange = args.getBoolean("can_change")
        // getBoolean defaults to false, so without "can_change" the link stays hidden.
        changeUsername.visibility = if (canChange) View.VISIBLE else View.GONE
        changeUsername.setOnClickListener {
            router.M()
            router.U(
                RouterTransaction.with(CreateUsernameController())
            )
        }
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detachView()
    }

    /**
     * Called once per distinct non-null result. After a failure, back and toolbar navigation call
     * router.M() instead of resending.
     */
    private fun handleResult(success: Boolean) {
        if (success) {
            router.M()
        } else {
            showErrorDialog()
            btnClick = { router.M() }
        }
    }

    override fun getTitle() = "Trollbox Welcome Back Controller"

    companion object
}
