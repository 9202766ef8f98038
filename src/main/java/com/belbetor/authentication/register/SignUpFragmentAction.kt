/*
 * Bundles several no-argument sign-up actions into one callable, with the id choosing both the
 * action and the target's type. Ids 0 to 4 expect a SignUpFragment, and any other id expects a
 * SignUpViewModel. Most branches return Unit. Id 2 returns the bottom sheet it builds, and the
 * last branch returns a read-only view of the view model's terms URL flow.
 */
package com.belbetor.authentication.register

import androidx.navigation.fragment.findNavController
import com.velrivex.design.widgets.PopUpBottomSheet
import com.belbetor.authentication.R
import com.belbetor.commonui.country.CountrySelectionActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.asStateFlow

class SignUpFragmentAction(private val target: Any, private val actionId: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (actionId) {
            0 -> { // open the reward center page
                val fragment = target as SignUpFragment
                // The weak reference does not keep the activity from being garbage collected.
                fragment.authenticationActionProvider.deliverAuthResult(WeakReference(fragment.activity), "https://app.example/reward-center")
                Unit
            }
            1 -> { // navigate up, or finish the activity when nothing is left to pop
                val fragment = target as SignUpFragment
                // These checks skip navigation when the fragment or its activity is already going
                // away. runCatching swallows any exception that the navigation call throws.
                if (fragment.isAdded && !fragment.isDetached && !fragment.isRemoving) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        runCatching {
                            // navigateUp returns false when there is no destination to pop back
                            // to, and in that case the activity is finished.
                            if (!fragment.findNavController().navigateUp()) {
                                activity.finish()
                            }
                        }
                    }
                }
                Unit
            }
            2 -> { // errorBottomSheet
                val fragment = target as SignUpFragment
                PopUpBottomSheet(
                    fragment.requireContext(), iconRes = R.drawable.design_ic_circled_warning,
                    message = fragment.requireContext().getString(R.string.restrict_region_tips),
                    onDismiss = { SignUpFragmentAction(fragment, 1)() }
                ).apply {
                    // The OK button's handler is SignUpResponseHandler with id 0, which dismisses
                    // this sheet.
                    showOkButton(
                        fragment.requireContext().getText(R.string.understand_btn),
                        SignUpResponseHandler(this, 0)
                    )
                }
            }
            3 -> { // go to login
                val fragment = target as SignUpFragment
                fragment.findNavController().navigate(R.id.action_singup_to_login)
                Unit
            }
            4 -> { // selectCountry
                val fragment = target as SignUpFragment
                fragment.activityResultLauncher.launch(
                    CountrySelectionActivity.newIntent(fragment.requireContext(), "register")
                )
                Unit
            }
            else -> { (target as SignUpViewModel).termsUrlStateLazy.value.asStateFlow() }
        }
    }
}
