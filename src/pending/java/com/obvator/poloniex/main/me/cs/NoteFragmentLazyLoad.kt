/*
 * Extension functions on NoteFragment that feed two flows into its views and handle a successful
 * note submission. Each collector runs only while the owner is at least in the given lifecycle
 * state, and restarts when it returns there. PDF items are diffed into the adapter, and the
 * customer's masked email switches between the email text and the bind-email prompt. A successful
 * submit stops the button's loading state, shows a toast and navigates back.
 */
package com.obvator.poloniex.main.me.cs

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.SubmitNoteBean
import com.obvator.poloniex.R
import com.obvator.poloniex.main.me.cs.adapter.PdfFileAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NoteFragment.collectPdfItems(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<List<PdfFileAdapter.PdfItem>>) {
    // Suspends until the owner is destroyed, so callers should launch this in its own coroutine.
    owner.repeatOnLifecycle(state) {
        flow.collectLatest { items -> renderPdfItems(items) }
    }
}

internal fun NoteFragment.renderPdfItems(items: List<PdfFileAdapter.PdfItem>) {
    val adapter = pdfFileAdapter
    val mutableItems = items.toMutableList()
    val list = mutableItems.toMutableList()
    // The diff must be computed against the adapter's current items before they are replaced on
    // the next line.
    val diffResult = DiffUtil.calculateDiff(PdfFileAdapter.PdfDiffCallback(adapter.items, list))
    adapter.items = list
    diffResult.dispatchUpdatesTo(adapter)
    val recyclerView = binding.rvPdf
    // An empty list hides the list entirely.
    recyclerView.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
}

internal suspend fun NoteFragment.collectEmail(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<Customer>) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest { customer -> renderEmail(customer) }
    }
}

internal fun NoteFragment.renderEmail(customer: Customer) {
    val maskEmail = customer.accountInfo?.maskEmail
    // A null accountInfo, or a blank masked email, counts as having no email, so the bind prompt
    // is shown.
    val hasEmail = !maskEmail.isNullOrBlank()
    val appCompatTextView = binding.tvEmail
    appCompatTextView.visibility = if (hasEmail) View.VISIBLE else View.GONE
    binding.tvEmail.text = maskEmail
    val appCompatTextView2 = binding.tvBindEmail
    appCompatTextView2.visibility = if (hasEmail) View.GONE else View.VISIBLE
    // Runs after the email views are updated, so the submit state follows the new email.
    updateSubmitState()
}

internal fun NoteFragment.onSubmitSuccess(bean: SubmitNoteBean) {
    binding.loadingButton.hideLoading()
    val requireContext = requireContext()
    // The text argument is left at its default; only the icon is passed
    PoloToast.showResource(requireContext, R.string.submit_note_success, iconId = R.drawable.design_ic_toast_success)
    val it = activity
    // The activity is null when the fragment is detached, and then no back navigation happens.
    if (it != null) {
        it.onBackPressed()
    }
}
