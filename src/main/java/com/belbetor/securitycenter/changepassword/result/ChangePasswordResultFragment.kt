/*
 * Shows the success screen after a password change. On attach it shows a success toast and makes
 * Back finish the host activity. Its action button finishes the activity and then notifies the
 * host through Listener.
 */
package com.belbetor.securitycenter.changepassword.result

import android.content.Context
import androidx.activity.OnBackPressedCallback
import com.velrivex.design.view.PoloToast
import com.belbetor.common.BaseFragment
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentChangePasswordResultBinding

class ChangePasswordResultFragment : BaseFragment<FragmentChangePasswordResultBinding, ChangePasswordResultViewModel>(FragmentChangePasswordResultBinding::inflate) {

    interface Listener {

        fun onResultClosed()
    }

    var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement Listener, or this cast throws during attach.
        val temp = context as Listener
        listener = temp

        PoloToast.show(requireContext(), getString(R.string.password_modified), iconId = R.drawable.design_ic_circled_success)

        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }
        // The callback is registered with this fragment as its lifecycle owner, so it is removed
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun setUpViews() {
        binding.actionButton.setOnClickListener {
            // finish does not stop execution, so the listener is still notified afterwards, while
            // Back never calls onResultClosed.
            activity?.finish()
            listener?.onResultClosed()
        }
    }

    override fun observeData() {
    }
}
