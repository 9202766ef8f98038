/*
 * Shows a help screen whose continue button shows a loading state and calls start on the view
 * model's e() result, then reacts to scan steps. onViewCreated subscribes scanStepObserver to the
 * activity-scoped view model's i. On ATTACH_ACTIVITY the observer attaches the host activity. On
 * RETRY it reads the stored "currentRetryData" and passes an error state to callback. That error
 * state's button either retries with the same reason or leads back to document selection, and
 * onDestroyView removes the observer again.
 */
package com.ixrerex.defaultui.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.ixrerex.commons.log.Log
import com.ixrerex.defaultui.R
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.retry.IxrerexRetryReason
import com.ixrerex.sdk.views.IxrerexActivityAttacher
import ixrerex.dui.W
import ixrerex.dui.Y
import ixrerex.dui.addPolicyLinks

class EidasHelpFragment : BaseFragment() {

    private val ixrerexViewModel: Y by activityViewModels()

    private lateinit var continueButton: MaterialButton
    /**
     * After calling a(), clears i and j before setting h to SELECTION_DOCUMENT, so both are null
     * by the time that step is published.
     */
    private val userCancellationClickListener = View.OnClickListener { v ->
        ixrerexViewModel.a()
        ixrerexViewModel.run {
            i.value = null
            j.value = null
            Log.v("SdkState: ViewModel set SELECTION_DOCUMENT")
            h.value = W.SELECTION_DOCUMENT
        }
    }

    /**
     * Does nothing when no retry data is stored; otherwise it hands that same reason to retry and
     * hides the loading overlay.
     */
    private val retryClickListener = View.OnClickListener { v ->
        when (val retryReason = ixrerexViewModel.a["currentRetryData"] as IxrerexRetryReason?) {
            null -> Unit // ignore
            else -> {
                ixrerexViewModel.e()?.retry(retryReason)
                callback?.hideLoading()
            }
        }
    }


    private val scanStepObserver = Observer<IxrerexScanStep> { scanStep ->
        Log.i("EidasHelpFragment", "Event ${scanStep?.name} received")
        val ixrerexViewModel = this.ixrerexViewModel
        when (scanStep) {
            IxrerexScanStep.ATTACH_ACTIVITY -> {
                activity?.let { activity ->
                    ixrerexViewModel.e()?.let { sdkPart ->
                        IxrerexActivityAttacher(activity).attach(sdkPart)
                    }
                }
            }

            IxrerexScanStep.RETRY -> {
                when (val retryReason = ixrerexViewModel.a["currentRetryData"] as IxrerexRetryReason?) {
                    null -> Unit // ignore
                    else -> {
                        // A reason with code 2 gets a fixed title and a confirm button that runs
                        // the cancellation listener; any other code shows the reason's own message
                        // with the default retry button.
                        val loadingState = if (retryReason.code == 2) {
                            buildErrorState(
                                title = getString(R.string.ixrerex_di_back_to_document_selection),
                                buttonTextResId = R.string.ixrerex_id_confirm_button_confirm,
                                clickListener = userCancellationClickListener
                            )
                        } else {
                            buildErrorState(
                                title = retryReason.message,
                                clickListener = retryClickListener
                            )
                        }
                        callback?.updateLoadingState(loadingState)
                    }
                }
            }

            else -> {
                // Ignore
            }
        }
    }

    private val continueClickListener = View.OnClickListener { view ->
        showLoading(continueButton)
        ixrerexViewModel.e()?.start()
    }

    /**
     * Tablets return null and keep any orientation; phones are locked to portrait.
     */
    override fun getRequestedOrientation() = if (isTabletDevice()) null else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    override fun createLayout(inflater: LayoutInflater, container: ViewGroup?) = inflater.inflate(
        R.layout.ixrerex_fragment_eidas_help,
        container,
        false
    ).apply {
        continueButton = this.findViewById(R.id.btn_continue)
        continueButton.setOnClickListener(continueClickListener)
        val descriptionView = this.findViewById<AppCompatTextView>(R.id.eidas_description)
        // When the fragment has no context, the description keeps whatever text the layout gave
        // it.
        this@EidasHelpFragment.context?.let { context ->
            descriptionView.text = formatEidasDescription(context)
        }
        this.findViewById<AppCompatTextView?>(R.id.eidas_title)?.addPolicyLinks()
    }

    /**
     * Bolds every quoted passage and the last non-blank paragraph of the description. Each newline
     * is doubled first so that "\n\n" separates paragraphs; for example "A\nB" becomes "A\n\nB",
     * whose last paragraph is "B".
     */
    fun formatEidasDescription(context: Context): SpannableStringBuilder {
        val originalText = context.getString(R.string.ixrerex_eidas_description).replace("\n", "\n\n")
        val spannableStringBuilder = SpannableStringBuilder(originalText)

        // Each alternative lazily matches the shortest non-empty text between one pair of quote
        // marks, quotes included. The first alternative accepts either straight quote, but the \1
        // backreference requires the same mark on both sides.
        val regex = Regex(
            "(['\"])(.+?)\\1" +
                    "|“(.+?)”" +
                    "|„(.+?)“" +
                    "|„(.+?)”" +
                    "|‚(.+?)’" +
                    "|«(.+?)»" +
                    "|‹(.+?)›" +
                    "|「(.+?)」" +
                    "|『(.+?)』"
        )

        // Match ranges are inclusive, so last + 1 gives the exclusive span end.
        regex.findAll(originalText).forEach { match ->
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // findLast skips blank trailing pieces, such as those left when the text ends in a
        // newline. Nothing but blank text follows that paragraph, so lastIndexOf finds its real
        // position.
        val lastParagraph = originalText.split("\n\n").findLast { it.isNotBlank() }
        lastParagraph?.let {
            val startIndex = originalText.lastIndexOf(it)
            val endIndex = startIndex + it.length
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableStringBuilder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties updates to the view; onDestroyView also removes
        // the observer explicitly.
        ixrerexViewModel.i.observe(viewLifecycleOwner, scanStepObserver)
    }


    override fun onDestroyView() {
        ixrerexViewModel.i.removeObserver(scanStepObserver)
        super.onDestroyView()
    }

    /**
     * Defaults give an empty description and the retry button label.
     */
    private fun buildErrorState(
        title: String,
        description: String = "",
        @StringRes buttonTextResId: Int = R.string.ixrerex_button_retry,
        clickListener: View.OnClickListener
    ) = LoadingView.State(LoadingView.ViewState.ERROR, title, description, buttonTextResId, clickListener)
}
