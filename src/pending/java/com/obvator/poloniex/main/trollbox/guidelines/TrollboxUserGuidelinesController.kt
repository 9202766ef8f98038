/*
 * Shows the trollbox community guidelines and keeps the agree button disabled until the text has
 * been scrolled to its end, or enables it at once when the text fits without scrolling. The screen
 * sends no intents of its own. It reads the presenter's state only when agree is tapped, and that
 * state picks the welcome-back screen or the username screen. onBindView builds the toolbar, the
 * linked standards text and the CustomTabsHelper, and onUnbindView unbinds that helper. onAttach
 * attaches the presenter and starts the subscriptions, and onDetach detaches the presenter and
 * removes the scroll listener.
 */
package com.obvator.poloniex.main.trollbox.guidelines

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.configure
import com.velrivex.design.extensions.makeClickable
import com.velrivex.design.extensions.resolveColor
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.view.clicks
import com.obvator.poloniex.R
import com.obvator.poloniex.main.DeprecatedBaseController
import com.obvator.poloniex.main.bindView
import com.obvator.poloniex.main.trollbox.username.CreateUsernameController
import com.obvator.poloniex.main.trollbox.welcome.TrollboxWelcomeBackController
import com.obvator.poloniex.theme.isDarkTheme
import com.obvator.poloniex.utils.CustomTabsHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

class TrollboxUserGuidelinesController : DeprecatedBaseController(), MviView<TrollboxUserGuidelinesState> {

    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val communityStandards by bindView<TextView>(R.id.tv_community_standards)
    private val scrollView by bindView<ScrollView>(R.id.scroll_view)
    private val agreeButton by bindView<Button>(R.id.btn_agree)

    /**
     * Created from the activity in onBindView and unbound in onUnbindView. It is assigned only
     * when activity is non-null.
     */
    private lateinit var customTabsHelper: CustomTabsHelper

    /**
     * Parsed from a string resource in onBindView. The link click and mayLaunchUrl both use this
     * same value.
     */
    private lateinit var communityStandardsUri: Uri
    /**
     * Held so a previous listener can be removed before a new one is added, and again in onDetach.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Must be assigned before onAttach, which calls attach on it straight away.
     */
    lateinit var presenter: TrollboxUserGuidelinesPresenter

    /**
     * Always empty: this screen pushes nothing to the presenter and only reads its states through
     * withLatestFrom when agree is tapped.
     */
    override fun intents(): Flowable<MviIntent> {
        return Flowable.empty<MviIntent>()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach(this)

        view.apply {
            // Each emission is mapped to whether the content child is taller than the ScrollView.
            // For example, a view height of 800 and a child of 1200 gives true. Because of
            // distinctUntilChanged, the branch below runs only when that answer changes.
            disposables.add(RxView.c(scrollView)
                .toFlowable(BackpressureStrategy.LATEST)
                .map { scrollView.height < scrollView.getChildAt(0).height }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { canScroll ->
                    if (canScroll) {
                        // Drops the earlier listener so two listeners are never registered at once
                        // after the content changes between fitting and overflowing.
                        if (scrollListener != null) {
                            scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                        }
                        // Enable the agree button only once the user has scrolled to the end
                        scrollListener = object : ViewTreeObserver.OnScrollChangedListener {
                            override fun onScrollChanged() {
                                // The end is reached when the child's bottom is within the visible
                                // window. With a child bottom of 1200, a height of 800 and a
                                // scrollY of 400, 1200 <= 1200 is true, so the button is enabled
                                // and the listener removes itself so this runs once.
                                if (scrollView.getChildAt(0).bottom <= scrollView.height + scrollView.scrollY) {
                                    agreeButton.isEnabled = true
                                    scrollView.viewTreeObserver.removeOnScrollChangedListener(this)
                                }
                            }
                        }
                        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
                    } else {
                        // The content fits, so there is nothing to scroll through and agreeing is
                        // allowed immediately.
                        agreeButton.isEnabled = true
                    }
                })
            // Each tap is paired with the presenter's latest state, and taps before any state has
            // arrived are dropped. distinctUntilChanged ignores a repeat tap while the state is
            // equal to the last one handled.
            disposables.add(agreeButton.clicks()
                .toFlowable(BackpressureStrategy.LATEST)
                .withLatestFrom(presenter.states(),
                    BiFunction<Unit, TrollboxUserGuidelinesState, TrollboxUserGuidelinesState> { _, vm -> vm })
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    if (state.hasUsername) {
                        // When hasUsername is true, customerInfo and its displayName must both be
                        // non-null, or the !! operators throw.
                        router.Z(RouterTransaction.with(
                            TrollboxWelcomeBackController(state.customerInfo!!.displayName!!, state.welcomeBackData)))
                    } else {
                        router.Z(RouterTransaction.with(CreateUsernameController()))
                    }
                })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.trollbox_user_guidelines_controller, container, false)
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        // The close icon is picked by theme: the plain icon for dark, the light variant otherwise.
        toolbar.configure(ToolbarMode.CLOSE, onNavigationClick = {
            router.M()
        })
        if (preferences.isDarkTheme()) {
            toolbar.setNavigationIcon(R.drawable.ic_close_24dp)
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_close_light_24dp)
        }
        // The click lambda inside reads customTabsHelper and communityStandardsUri only when
        // tapped, not while the text is built, so setting them below is early enough.
        communityStandards.text = buildCommunityStandardsMessage(view.context, view.context.getString(R.string.trollbox_guideline_community_standards_message))
        // LinkMovementMethod is what lets taps reach the clickable span inside the text.
        communityStandards.movementMethod = LinkMovementMethod.getInstance()
        // With no activity, neither the helper nor the URI is set.
        activity?.let {
            customTabsHelper = CustomTabsHelper(it)

            communityStandardsUri = Uri.parse(it.getString(R.string.trollbox_community_standards_url))
            // Hands the URI to the helper's mayLaunchUrl ahead of any tap on the link.
            customTabsHelper.mayLaunchUrl(communityStandardsUri)
        }
    }

    override fun onUnbindView() {
        super.onUnbindView()
        // Pairs with the helper created in onBindView.
        customTabsHelper.unbind()
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
        // Covers the case where the user never reached the end, when the listener is still
        // registered.
        scrollListener?.let { scrollView.viewTreeObserver.removeOnScrollChangedListener(it) }
    }

    override fun getTitle() = "Trollbox User Guidelines Controller"

    /**
     * Wraps the link label in a clickable span that opens communityStandardsUri. It colours the
     * label with colorAccent only when resolveColor returns a value. It then substitutes the label
     * for the template placeholder in message, keeping its spans.
     */
    private fun buildCommunityStandardsMessage(context: Context, message: String): CharSequence {
        val styledMessage = SpannableString(context.getString(R.string.trollbox_guideline_community_standards)).makeClickable(false) {
            customTabsHelper.openUrl(communityStandardsUri)
        }
        context.resolveColor(R.attr.colorAccent)?.let { color ->
            styledMessage.setSpan(ForegroundColorSpan(color), 0, styledMessage.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return TextUtils.expandTemplate(message, styledMessage)
    }

}
