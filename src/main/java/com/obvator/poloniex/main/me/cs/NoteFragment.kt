/*
 * Runs a screen for writing a support note: the user attaches photos and documents, types a
 * description and submits it. setUpViews wires the two lists, the description watcher and the
 * click handlers. loadLazily starts five collectors on the view model's state, success and error
 * flows, and each one runs only while the view is at least STARTED. Photo and document lists are
 * diffed against each adapter's current _items before being swapped in. The submit button is
 * enabled only when a visible non-blank email and a non-blank description are both present.
 */
package com.obvator.poloniex.main.me.cs

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentNoteBinding
import com.obvator.poloniex.main.me.MeResultHandler
import com.obvator.poloniex.main.me.cs.adapter.PdfFileAdapter
import com.obvator.poloniex.main.me.cs.adapter.UploadPhotoAdapter
import com.obvator.poloniex.utils.GridSpaceItemDecoration
import com.obvator.poloniex.utils.SpaceItemDecoration
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class NoteFragment :
    BaseLazyLoadFragment<FragmentNoteBinding, NoteViewModel>(FragmentNoteBinding::inflate) {

    companion object {
        const val ZERO_INDEX = 0
        /**
         * Sets an empty Bundle so that arguments is non-null for the new instance.
         */
        fun create(): NoteFragment {
            return NoteFragment().apply {
                arguments = Bundle()
            }
        }
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Registered as a field initializer so it exists before the fragment is created; the callback
     * passes a null uri on to updatePdfItems when the picker is cancelled.
     */
    private val pickDocumentLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        viewModel.updatePdfItems(uri)
    }

    /**
     * Built lazily on first use in setUpViews; an upload tap opens the album and hands each picked
     * uri to addPickedMedia.
     */
    private val uploadPhotoAdapter: UploadPhotoAdapter by lazy {
        UploadPhotoAdapter(
            onUploadClicked = { openAlbum { uri -> viewModel.addPickedMedia(uri, false) } },
            onDeleteClicked = { item -> viewModel.deletePhotoUpload(item) },
            onItemClicked = { MeResultHandler(4)(it) },
        )
    }
    private val pdfFileAdapter: PdfFileAdapter by lazy {
        PdfFileAdapter(onDeleteClicked = { item -> viewModel.deletePdfUpload(item) })
    }

    override fun loadLazily() {
        // distinctUntilChanged stops unrelated state changes from re-diffing the lists, and
        // mapNotNull keeps the email views untouched until a customer is present.
        val imageFlow = viewModel.state.map { it.uploadItems }.distinctUntilChanged()
        val pdfFlow = viewModel.state.map { it.pdfItems }.distinctUntilChanged()
        val customerFlow = viewModel.state.mapNotNull { it.customer }.distinctUntilChanged()
        val noteSuccess = viewModel.submitFlow
        val errorFlow = viewModel.errorFlow

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                imageFlow.collectLatest {
                    // Diff the old and new photo lists so only changed items are rebound
                    val newItems = ArrayList(it)
                    val diffResult = DiffUtil.calculateDiff(
                        uploadPhotoAdapter.ItemDiffCallback(uploadPhotoAdapter._items, newItems)
                    )
                    // Order matters: the diff is computed against the old _items, the list is
                    // swapped, and only then are updates dispatched, so the adapter reads the new
                    // data when it rebinds.
                    uploadPhotoAdapter._items = newItems
                    diffResult.dispatchUpdatesTo(uploadPhotoAdapter)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pdfFlow.collectLatest {
                    // Same diff, swap and dispatch sequence as the photo list, applied to the
                    // document adapter.
                    val newItems = ArrayList(it)
                    val diffResult = DiffUtil.calculateDiff(
                        pdfFileAdapter.PdfDiffCallback(pdfFileAdapter._items, newItems)
                    )
                    pdfFileAdapter._items = newItems
                    diffResult.dispatchUpdatesTo(pdfFileAdapter)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                customerFlow.collectLatest {
                    // For example, a null or whitespace-only email hides tvEmail and shows the
                    // bind prompt, so updateSubmitState reads an empty email and disables submit.
                    if (it.accountInfo?.email.isNullOrBlank()) {
                        binding.tvEmail.visibility = View.GONE
                        binding.tvBindEmail.visibility = View.VISIBLE
                    } else {
                        binding.tvEmail.visibility = View.VISIBLE
                        binding.tvBindEmail.visibility = View.GONE
                        binding.tvEmail.text = it.accountInfo?.email
                    }
                    // Runs after the visibility change because updateSubmitState decides from
                    // tvEmail's visibility and text.
                    updateSubmitState()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // On success, shows a confirmation toast and closes the hosting activity.
                noteSuccess.collectLatest {
                    toast(R.string.note_template_submit_success_tips)
                    activity?.finish()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                errorFlow.collectLatest {
                    showError(it)
                }
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Pads the root by the system bar heights so content stays clear of the status and
        // navigation bars.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun setUpViews() {
        // textSize is in pixels and is truncated to an int for highlightText.
        val emailSize = binding.tvEmailDesc.textSize.toInt()
        // Uses the theme's design_greenLine attribute, falling back to design_GRN900.
        val color = getThemeColor(
            R.attr.design_greenLine,
            requireContext(),
            R.color.design_GRN900
        )

        TextUtil.highlightText(
            "",
            "support@exchange.example",
            R.style.Design_Body3_SemiBold_v2,
            emailSize,
            color,
            binding.tvEmailDesc
        )

        binding.ivClose.setOnClickListener {
            activity?.finish()
        }

        binding.rvFile.apply {
            // The grid has four columns, and the decoration's spanCount must match it for spacing
            // to be computed per column.
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = uploadPhotoAdapter
            addItemDecoration(
                GridSpaceItemDecoration(
                    spanCount = 4,
                    spacing = ViewUtils.dpToPixels(8f),
                    halfSpacing = ViewUtils.dpToPixels(8f),
                )
            )
        }

        binding.rvPdf.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = pdfFileAdapter
            addItemDecoration(
                SpaceItemDecoration(
                    space = SizeUtils.dp2px(12f)
                )
            )
        }

        // Tapping the bind-email prompt only shows the reject_tips message.
        binding.tvBindEmail.setOnClickListener {
            showError(R.string.reject_tips)
        }

        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            // Re-evaluates the submit button on every edit of the description.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitState()
            }

            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }
        })

        binding.tvSubmit.setOnClickListener {
            // Sends the description text as it is at tap time; the button is only enabled when it
            // is non-blank.
            viewModel.submitNote(requireContext(), binding.etDesc.text.toString())
        }
    }


    /**
     * Example: tvEmail visible with non-blank text and a description of "hi" enables submit; an
     * empty description or a hidden tvEmail disables it.
     */
    private fun updateSubmitState() {
        val email = binding.tvEmail.let {
            if (it.visibility == View.VISIBLE && !it.text.isNullOrBlank()) {
                it.text.toString()
            } else {
                ""
            }
        }
        val desc = binding.etDesc.text
        binding.tvSubmit.isEnabled = !email.isNullOrBlank() && !desc.isNullOrBlank()
    }

    private fun toast(textId: Int) = PoloToast.showResource(requireContext(), textId)

    /**
     * Overloads showError for a string resource id, used by the bind-email prompt.
     */
    private fun showError(textId: Int) = PoloToast.showResource(requireContext(), textId)

    /** Shows the error message, or the generic network error when it has none. */
    private fun showError(error: Pair<String, String?>) =
        PoloToast.show(requireContext(), error.second ?: getString(R.string.network_error))
}
