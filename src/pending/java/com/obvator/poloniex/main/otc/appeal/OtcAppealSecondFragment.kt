/*
 * Drives the second step of an OTC appeal: it reads the order id, appeal code and order time from
 * its arguments, passes them to the view model, and starts the appeal list request. It then
 * mirrors the view model's state into the form. The selected reason controls which extra fields
 * show, the proof URLs rebuild the picture grid, and an enabled flag drives the submit button. A
 * per-second countdown, measured from the order time, appends mm:ss to the submit label until it
 * reaches zero. Edits to the input text are written into the view model's remark.
 */
package com.obvator.poloniex.main.otc.appeal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OtcAppealSecondFragmentBinding
import com.belbetor.common.BaseFragment
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class OtcAppealSecondFragment: BaseFragment<OtcAppealSecondFragmentBinding, OtcAppealSecondVM>(
    OtcAppealSecondFragmentBinding::inflate
) {

    private val picAdapter: OtcAppealPicAdapter by lazy(OtcAppealSecondClickCallback(this, 1))

    /**
     * Set by updateCountdown. It is true once the remaining time is zero or negative, including
     * when no order time was passed.
     */
    var countdownFinished = false

    override fun setUpViews() {
        binding.toolbar.setupToolbar(mode = ToolbarMode.BACK, clickLeft = OtcAppealSecondClickCallback(this, 4))

        // Bundle.getInt returns 0 for a missing key, so the code is null only when the fragment
        // has no arguments at all.
        viewModel.appealCode = arguments?.getInt(ARG_CODE)
        viewModel.refreshSubmitEnabled()
        // The appeal list is only requested when an order id was supplied. Without one, appealId
        // keeps whatever value the view model already holds.
        arguments?.getString(ARG_ORDER_ID)?.let {
            viewModel.appealId = it
            viewModel.getAppealList(defaultOnError)
        }

        ViewUtils.onClick(binding.reason, OtcAppealSecondClickCallback(this, 5))
        ViewUtils.onClick(binding.specific, OtcAppealSecondClickCallback(this, 6))
        ViewUtils.onClick(binding.btnSubmit, OtcAppealSecondClickCallback(this, 0))
        // A horizontal flexbox places the proof thumbnails side by side and wraps them onto new
        // rows when the width runs out.
        binding.listPic.layoutManager = FlexboxLayoutManager(context, RecyclerView.HORIZONTAL)
        binding.listPic.adapter = picAdapter
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke overwrites remark, so the view model always holds the current
                // text, or null for a null sequence.
                viewModel.remark = s?.toString()
                // Example: 12 typed characters show "12/100".
                binding.inputCount.text = "${s?.length ?: 0}/100"

                // An empty field uses the regular font and any text switches to semibold. Only the
                // zero length is special.
                when (s?.length ?: 0) {
                    0 -> {
                        binding.input.setTypeface(
                            ResourcesCompat.getFont(
                                binding.root.context,
                                R.font.design_sourcesans3_regular
                            )
                        )
                    }
                    else -> {
                        binding.input.setTypeface(
                            ResourcesCompat.getFont(
                                binding.root.context,
                                R.font.design_sourcesans3_semibold
                            )
                        )
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.input.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, p1: Boolean) {
                binding.layoutInput.isSelected = p1
            }

        }


        binding.specific.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // toString on a null Editable gives "null", so only a non-null empty Editable
                // picks the regular font here.
                val len = s.toString().length
                when (len) {
                    0 -> SdkHelpers.setFontRes(
                        binding.root,
                        R.font.design_sourcesans3_regular,
                        binding.specific
                    )
                    else -> SdkHelpers.setFontRes(
                        binding.root,
                        R.font.design_sourcesans3_semibold,
                        binding.specific
                    )
                }
            }
        })

        // The order time is in epoch milliseconds. A missing value or 0 skips the countdown and
        // shows the plain submit label.
        val timeMs = arguments?.getLong(ARG_ORDER_TIME, 0L) ?: 0L
        if (0L == timeMs) {
            updateCountdown(0L)
        } else {
            // Appeal can be submitted 300 seconds after the order time
            val secondsLeft = timeMs / 1000L + 300L - System.currentTimeMillis() / 1000L
            // Example: an order time of 1,000,000 ms gives 1,300 s. At a current time of 1,100,000
            // ms the result is 1,300 − 1,100 = 200 seconds left.
            if (secondsLeft <= 0L) {
                updateCountdown(0L)
            } else {
                // The interval emits its first tick immediately and stops after secondsLeft + 1
                // ticks, so with 200 seconds left it emits 201 values, one per second. The
                // coroutine is tied to the fragment's lifecycleScope.
                lifecycleScope.launch {
                    SdkHelpers.toMainThreadFlow(
                        Flowable.interval(0, 1, TimeUnit.SECONDS)
                            .take(secondsLeft + 1L)
                            .map(DurationCallback(secondsLeft, 0)::invoke),
                        "observeOn(...)"
                    ).collectLatest {
                        updateCountdown(it)
                    }
                }
            }
        }

        // Seeds the counter, because the watcher above only runs when the text changes.
        binding.inputCount.text = "0/100"
    }

    override fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each distinct reason item resets the dependent sections. When a secondary reason
                // list exists, any earlier secondary choice and its text are cleared and submit
                // availability is recomputed.
                viewModel.state.mapNotNull { it.item }.distinctUntilChanged().collectLatest {
                    binding.reason.text = it.value
                    when {
                        it.secondReason.isNullOrEmpty() -> {
                            binding.specificTitle.isVisible = false
                            binding.specific.isVisible = false
                        }
                        else -> {
                            binding.specificTitle.isVisible = true
                            binding.specific.isVisible = true
                            viewModel.reasonCode = null
                            viewModel.refreshSubmitEnabled()
                            binding.specific.text = null
                        }
                    }

                    when (it.isNeedReasonFlag) {
                        false -> {
                            binding.descirbeTitle.isVisible = false
                            binding.layoutInput.isVisible = false
                            // A hidden description field must not leave stale text to be
                            // submitted, so remark is dropped.
                            viewModel.remark = null

                        }
                        true -> {
                            binding.descirbeTitle.isVisible = true
                            binding.layoutInput.isVisible = true
                        }
                    }
                    when (it.isNeedProofFlag) {
                        false -> {
                            binding.uploadTitle.isVisible = false
                            binding.listPic.isVisible = false
                        }
                        true -> {
                            binding.uploadTitle.isVisible = true
                            binding.listPic.isVisible = true
                            updateProofCount()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The button follows appealEnable only while the view is at least STARTED. The
                // other two collectors run from CREATED.
                viewModel.state.mapNotNull { it.appealEnable }.distinctUntilChanged().collectLatest {
                    binding.btnSubmit.isEnabled = it
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.mapNotNull { it.urls }.distinctUntilChanged().collectLatest { urls ->
                    val adds = ArrayList<OtcAppealPicAdapter.Item>()
                    // The demo picture comes from the state's current item at the moment the URLs
                    // change. Type 1 is the demo, type 2 an uploaded URL, and the default Item is
                    // the add slot.
                    viewModel.state.value.item?.let {
                        if (it.proofDemo.isNotEmpty()) {
                            adds.add(OtcAppealPicAdapter.Item(1, it.proofDemo))
                        }
                    }
                    val newList = urls.map { OtcAppealPicAdapter.Item(2, it) }
                    adds.addAll(newList)
                    // At most 3 proof pictures; show the add item while below the limit
                    if (urls.size < 3) {
                        adds.add(OtcAppealPicAdapter.Item())
                    }

                    val diff = DiffUtil.calculateDiff(
                        OtcAppealPicAdapter.ItemDiffCallback(
                            picAdapter.items,
                            adds
                        )
                    )

                    picAdapter.items = adds
                    diff.dispatchUpdatesTo(picAdapter)
                    updateProofCount()
                }
            }
        }

    }

    fun updateProofCount() {
        // A null URL list counts as zero, giving a title such as "<desc>(0/3)". With two uploads
        // it reads "(2/3)".
        val count = viewModel.state.value.urls?.size ?: 0
        binding.uploadTitle.text = "${viewModel.state.value.item?.proofDesc}(${count}/3)"
    }

    fun updateCountdown(diff: Long) {
        countdownFinished = diff <= 0L
        if (countdownFinished) {
            binding.btnSubmit.text = getString(R.string.submit_appeal)
        } else {
            binding.btnSubmit.text =
                getString(R.string.submit_appeal) + "(${String.format("%02d:%02d", diff / 60, diff % 60)})"

        }
    }

    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_grayBackground)




    companion object {
        private const val ARG_ORDER_ID = "orderId"
        private const val ARG_CODE = "code"
        private const val ARG_ORDER_TIME = "orderTime"

        // Builds the fragment with its three arguments. The order time is expected in
        // milliseconds, and passing 0 disables the countdown.
        fun newFragment(orderId: String, code: Int, orderTime: Long): Fragment =
            OtcAppealSecondFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ORDER_ID, orderId)
                    putInt(ARG_CODE, code)
                    putLong(ARG_ORDER_TIME, orderTime)
                }
            }
    }
}
