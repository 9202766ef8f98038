/*
 * Shows a sheet with log-in and sign-up buttons. createView inflates the layout and stores its
 * binding, and initView, which has to run after it, gives each button its own
 * SignInSignUpClickListener bound to this controller.
 */
package com.obvator.poloniex.main.nts.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch3.SignInSignUpClickListener
import com.obvator.poloniex.databinding.SignInSheetControllerBinding
import com.obvator.poloniex.main.BaseController

class SignInSheetController : BaseController<SignInSheetControllerBinding>() {

    override val screenName: String get() = "Sign In Sheet Controller"

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            SignInSheetControllerBinding.inflate(inflater, container, false)
                    .also { binding = it }
                    .root

    override fun initView(view: View) {
        super.initView(view)
        // binding is assigned in createView, so it is non-null here.
        binding!!.logInButton.setOnClickListener(SignInSignUpClickListener(this, 0))
        // Uses the same listener type as the log-in button; the two differ only in the integer
        // argument.
        binding!!.signUpButton.setOnClickListener(SignInSignUpClickListener(this, 1))
    }

    companion object {
        const val ACTIVE_TAB = "active_tab"
    }
}
