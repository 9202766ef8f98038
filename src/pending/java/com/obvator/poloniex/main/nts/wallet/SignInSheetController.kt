package com.obvator.poloniex.main.nts.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvator.poloniex.databinding.SignInSheetControllerBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.register.SignupLauncher
import com.obvator.poloniex.main.register.launchSignup
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin

class SignInSheetController : BaseController<SignInSheetControllerBinding>() {

    override val screenName: String get() = "Sign In Sheet Controller"

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            SignInSheetControllerBinding.inflate(inflater, container, false)
                    .also { binding = it }
                    .root

    override fun initView(view: View) {
        super.initView(view)
        // binding is assigned in createView, so it is non-null here.
        binding!!.logInButton.setOnClickListener { launchLogin(LoginLauncher.Native(activity)) }
        binding!!.signUpButton.setOnClickListener { launchSignup(SignupLauncher.Native(activity)) }
    }

    companion object {
        val ACTIVE_TAB = "active_tab"
    }
}
