/*
 * Opens the sign-in activity under Robolectric and checks two screens of the reset flow: the reset
 * form's account check and the new-password step's match rule. Every click or text change is
 * followed by draining the main looper, so posted work has run before the assertions. The shown
 * screen is taken as the navigation host's primary fragment and cast to the expected type, so a
 * wrong destination fails with a cast error.
 */
package com.belbetor.authentication.resetpassword

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.R
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "Forgot password" on the sign-in screen opens the reset form, which checks the account
 * field before it asks the server; the new-password step checks the two entries against each other.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class ResetPasswordTest {

    // Robolectric installs none of the manifest's providers: start androidx.startup's as the
    // device does, so the Application's process-lifecycle observers run.
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Runs everything queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSignIn(): AuthenticationActivity {
        val intent = AuthenticationActivity.newIntent(RuntimeEnvironment.getApplication(), isLogin = true)
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * The navigation host keeps each destination as a child fragment, and its primary navigation
     * fragment is the one shown; !! fails when the host has none.
     */
    private fun AuthenticationActivity.current(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun forgotPasswordOpensResetFormThatRefusesAnEmptyAccount() {
        val activity = openSignIn()
        activity.findViewById<TextView>(R.id.forgotPassword).performClick()
        idle()

        val reset = activity.current() as ResetPasswordFragment
        // The error text view is looked up under the reset fragment's own view rather than the
        // activity's.
        val error = reset.requireView().findViewById<TextView>(R.id.tv_error)
        // With the field empty, the empty-address message is expected, and the state's
        // captchaParamItem must still be null afterwards.
        reset.binding.continueButton.performClick()
        idle()
        assertEquals(activity.getString(R.string.empty_email_address), error.text.toString())
        assertNull(reset.viewModel.state.value.captchaParamItem)

        // Text without an @ switches the message to the invalid-address one, and the state must
        // not be loading, which shows the check ran before any request.
        reset.binding.userInfoContainer.authInput.setText("trader.example.com")
        reset.binding.continueButton.performClick()
        idle()
        assertEquals(activity.getString(R.string.invalid_email_address), error.text.toString())
        assertFalse(reset.viewModel.state.value.isLoading)
    }

    @Test
    fun newPasswordStepWantsMatchingEntriesBeforeItSubmits() {
        val activity = openSignIn()
        // The step is opened directly through its navigation action, with its two arguments set by
        // hand.
        activity.navController.navigate(R.id.newPasswordAction, Bundle().apply {
            putString("ARG_EMAIL", "trader@example.com")
            putString("ARG_TOKEN", "reset-token")
        })
        idle()

        val step = activity.current() as NewPasswordFragment
        // The entries differ only in their last character, enough for the mismatch message.
        step.binding.passwordWidgetNew.passwordInput.viewInput.setText("Abcdefg1")
        step.binding.passwordWidgetConfirm.passwordInput.viewInput.setText("Abcdefg2")
        idle()
        assertEquals(activity.getString(R.string.inconsistent_password), step.binding.passwordWidgetConfirm.errorText.toString())
        assertFalse(step.binding.continueButton.isEnabled)

        // Making the entries equal must clear the error; a null or an empty errorText both count
        // as cleared.
        step.binding.passwordWidgetConfirm.passwordInput.viewInput.setText("Abcdefg1")
        idle()
        assertNull(step.binding.passwordWidgetConfirm.errorText?.toString()?.takeIf { it.isNotEmpty() })
        assertTrue(step.binding.continueButton.isEnabled)

        // A password that holds the account's e-mail breaks a rule, so the step stays closed.
        step.binding.passwordWidgetNew.passwordInput.viewInput.setText("trader@example.comA1")
        step.binding.passwordWidgetConfirm.passwordInput.viewInput.setText("trader@example.comA1")
        idle()
        assertFalse(step.binding.continueButton.isEnabled)
    }

    /**
     * The device key store is installed once, before any test of the class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
