/*
 * Lets the user choose a trollbox username. Text edits and button taps are merged into intents for
 * the presenter. Three separate subscriptions to the presenter's states enable the submit button,
 * show a specific error message, and act on the save result. onBindView sets up the themed close
 * icon and a view-scoped subscription that realigns the input and hides any error while the user
 * types.
 */
package com.obvator.poloniex.main.trollbox.username

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.configure
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import com.obvator.poloniex.R
import com.obvator.poloniex.main.DeprecatedBaseController
import com.obvator.poloniex.main.bindView
import com.obvator.poloniex.theme.isDarkTheme
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

class CreateUsernameController : DeprecatedBaseController(), MviView<CreateUsernameState> {

    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val usernameInput by bindView<EditText>(R.id.et_username)
    private val startTrollinButton by bindView<Button>(R.id.btn_start_trollin)
    private val errorMessageTextView by bindView<TextView>(R.id.tv_error_message)

    lateinit var presenter: CreateUsernamePresenter

    /**
     * Each text change becomes UsernameChanged carrying the full current text, and each tap
     * becomes SetUsername. dismissDialogProcessor is merged in alongside. RxBinding's textChanges
     * also emits the current text as soon as it is subscribed.
     */
    override fun intents(): Flowable<MviIntent> = Flowable.merge(
        usernameInput.textChanges()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { CreateUsernameEvent.UsernameChanged(it.toString()) },
        startTrollinButton.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { CreateUsernameEvent.SetUsername },
        dismissDialogProcessor
    )

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach(this)

        // Reacts only when canSubmit flips. Each flip also hides any error shown.
        disposables.add(presenter.states()
            .map { it.canSubmit }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                errorMessageTextView.visibility = View.GONE
                startTrollinButton.isEnabled = it
            })
        // Not de-duplicated, so every error state shows the message again. The first true flag in
        // the order taken, invalid character, wrong length, banned wins. A state with hasError but
        // none of those flags gets the generic message.
        disposables.add(presenter.states()
            .filter { it.hasError }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                with(view) {
                    errorMessageTextView.text = if (it.nameIsTaken) {
                        context.getString(R.string.trollbox_username_error_already_taken)
                    } else if (it.nameContainsInvalidChar) {
                        context.getString(R.string.trollbox_username_error_invalid_char)
                    } else if (it.nameIsWrongLength) {
                        context.getString(R.string.trollbox_username_error_char_length)
                    } else if (it.nameIsBanned) {
                        context.getString(R.string.trollbox_username_error_banned)
                    } else {
                        context.getString(R.string.generic_error_message)
                    }
                    errorMessageTextView.visibility = View.VISIBLE
                }
            })
        // A null usernameSaved means no save result yet. A true result calls router.M() and a
        // false one shows the error dialog. distinctUntilChanged keeps an unchanged result in
        // later states from firing again.
        disposables.add(presenter.states()
            .filter { it.usernameSaved != null }
            .map { it.usernameSaved!! }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it) {
                    router.M()
                } else {
                    showErrorDialog()
                }
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.create_username_controller, container, false)
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        toolbar.configure(ToolbarMode.CLOSE, onNavigationClick = {
            router.M()
        })
        if (preferences.isDarkTheme()) {
            toolbar.setNavigationIcon(R.drawable.ic_close_24dp)
        } else {
            // On the light theme the same close icon is tinted white. If getDrawable returns null,
            // the navigation icon is cleared.
            val drawable = view.context.getDrawable(R.drawable.ic_close_24dp)
            val color = ContextCompat.getColor(view.context, R.color.white)
            drawable?.setTint(color)
            toolbar.navigationIcon = drawable
        }

        // Blank text, including whitespace only, aligns the input to the start. Any other text
        // centres it. Every edit hides the error until the next error state arrives.
        viewDisposables.add(usernameInput.textChanges()
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.isBlank()) {
                    usernameInput.gravity = Gravity.START
                } else {
                    usernameInput.gravity = Gravity.CENTER
                }
                errorMessageTextView.visibility = View.GONE
            })
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Pairs with presenter.attach in onAttach.
        presenter.detach()
    }

    override fun getTitle() = "Create Username Controller"

    companion object

}
