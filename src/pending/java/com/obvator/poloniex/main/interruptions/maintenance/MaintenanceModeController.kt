/*
 * Shows the maintenance-mode screen with the toolbar visible and back navigation refused. Its
 * message has an embedded help-desk link that is clickable and coloured. On attach the view binds
 * to the injected presenter, and on detach it unbinds. While attached, it watches presenter states
 * and starts the main activity once a state reports canContinue. The view sends no intents to the
 * presenter, because its event stream is empty.
 */
package com.obvator.poloniex.main.interruptions.maintenance

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velrivex.design.extensions.applyColor
import com.velrivex.design.extensions.colorFromAttr
import com.velrivex.design.extensions.makeClickable
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MaintenanceModeBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.MainActivity

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class MaintenanceModeController : BaseController<MaintenanceModeBinding>(),
    MviView<MaintenanceModeState> {
    @Inject
    lateinit var presenter: MaintenanceModePresenter

    override val viewEvents: Flowable<MviIntent>
        get() = Flowable.empty()

    /**
     * True when the state's canContinue flag is set. Only such states lead to the main activity.
     */
    private fun isMaintenanceActive(state: MaintenanceModeState) = state.canContinue

    private fun openMainActivity(
        it: MaintenanceModeController,
        view: View,
        state: MaintenanceModeState
    ) {
        view.context.startActivity(MainActivity.createIntent(view.context))
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        presenter.bindView(this)

        // Return to the main screen as soon as the state allows it
        disposables.add(
            presenter.states()
                .filter { isMaintenanceActive(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs for each state that passes the filter while the subscription lives in
                    // the controller's disposables.
                    openMainActivity(this, view, it)
                }
        )
    }

    override fun onDetachView(view: View) {
        super.onDetachView(view)
        // Unbinding here pairs with the bindView call in onAttachView.
        presenter.unbindView()
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        // The link text is the support_twitter string. makeClickable makes it open the help-desk
        // page, and applyColor tints it with the theme's circleColorOrange attribute.
        val linkString = SpannableString(view.context.getString(R.string.support_twitter))
        val spannableString = linkString
            .makeClickable {
                val action = Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/helpdesk"))
                startActivity(action)
            }
            .applyColor(
                view.context,
                view.context.colorFromAttr(R.attr.circleColorOrange)
            )
        // expandTemplate puts the styled link in place of the template's ^1 placeholder and keeps
        // its spans.
        binding.messageText.text =
            TextUtils.expandTemplate(view.context.getString(R.string.messaging_maintenance_mode_body_template), spannableString)
        // Without LinkMovementMethod, the clickable span would not respond to taps.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = MaintenanceModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTitle(): String {
        return "Maintenance Mode Controller"
    }

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun isBackAllowed(): Boolean {
        // Back navigation is refused while this screen is shown.
        return false;
    }
}
