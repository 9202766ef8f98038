/*
 * Drives the home screen header, which switches between a signed-in panel and a guest panel with
 * login and sign-up links. Taps on the avatars, login, sign-up and search views push settings,
 * sign-in, registration or search controllers onto the router passed in. The presenter's state is
 * reduced to a signed-in flag, deduplicated and applied on the main thread. The presenter is bound
 * on attach and unbound on detach, and the view sends it no intents.
 */
package com.obvator.poloniex.main.home.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.h_2
import com.bluelinelabs.conductor.i.b_2
import com.bluelinelabs.conductor.i.c_2
import com.bluelinelabs.conductor.i.e_2
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.cylabex.utils.extensions.core.onClick
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.HomeLoginBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.nts.trade.toast.CustomToast
import com.obvator.poloniex.main.register.RegisterController
import com.obvator.poloniex.main.search.SearchController
import com.obvator.poloniex.main.settings.SettingsController
import com.obvator.poloniex.main.signin.SignInController

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeLoginController() : BaseController<HomeLoginBinding>(), MviView<HomeLoginState> {

    /**
     * The property initializer runs during this() and sets router to null first, so this
     * assignment is what keeps the passed router; with the no-arg constructor router stays null
     * and every tap handler below does nothing.
     */
    constructor(navRouter: Router) : this() {
        this.router = navRouter
    }

    private var router: Router? = null

    /**
     * Must be assigned before onBindView, onAttachView or onDetachView run, since reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: HomeLoginPresenter
    /**
     * Last applied signed-in value, compared in updateSignedInState to detect a change from true
     * to false.
     */
    private var signedIn = false

    private fun pushSearchController() {
        router?.U(h_2.a(SearchController(), b_2(), b_2()))
    }

    private fun pushSettingsController() {
        router?.U(
            RouterTransaction.with(SettingsController())
                .h(c_2())
                .f(c_2())
        )
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        binding.userHead.onClick {
            pushSettingsController()
        }
        binding.userHeadLogin.onClick {
            pushSettingsController()
        }
        binding.tvLogin.onClick {
            router?.U(
                RouterTransaction.with(SignInController())
                    .h(e_2())
                    .f(e_2())
            )
        }
        binding.tvSignup.onClick {
            router?.U(
                RouterTransaction.with(RegisterController())
                    .h(e_2())
                    .f(e_2())
            )
        }
        binding.llSearch.onClick {
            pushSearchController()
        }
        binding.ivSearch.onClick {
            pushSearchController()
        }

        // distinctUntilChanged passes only changes of the flag, so the sequence false, true, true,
        // false calls updateSignedInState three times and shows one logout toast.
        disposables.add(presenter.state
            .map { it.isSignedIn() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::updateSignedInState))
    }

    /**
     * Empty, so the presenter receives no intents from this view and is only observed.
     */
    override fun intents(): Flowable<MviIntent> {
        return Flowable.empty()
    }


    private fun updateSignedInState(signedIn: Boolean) {
        if (signedIn) {
            this.signedIn = true
            binding.llLoginUser.visibility = View.VISIBLE
            binding.llGuestUser.visibility = View.GONE
            // The signed-in avatar shows only when the core's isAllowShowMysterious flag is set.
            if (PoloniexApplication.getCore().isAllowShowMysterious()) {
                binding.userHeadLogin.visibility = View.VISIBLE
            } else {
                binding.userHeadLogin.visibility = View.GONE
            }
        } else {
            // Only a user who was signed in before sees the logout notice
            if (this.signedIn){
                CustomToast(binding.root.context, true, binding.root.context.getString(R.string.logout_success)).show()
            }
            this.signedIn = false
            binding.llLoginUser.visibility = View.GONE
            binding.llGuestUser.visibility = View.VISIBLE
        }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        presenter.bind(this)
    }

    override fun onDetachView(view: View) {
        super.onDetachView(view)
        presenter.unbind()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): View {
        // Passing false leaves attaching the inflated view to the container to the caller.
        this._binding = HomeLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTitle(): String = "Home Login Controller"
}
