/*
 * Shows a bottom sheet listing digital documents read from an activity-scoped view model. The list
 * comes from that model's map under "selectedDigitalDocuments". Picking an entry dismisses the
 * sheet and passes the document back to the model. onStart opens the sheet fully expanded. The
 * remaining lifecycle overrides only forward to Sensors tracking after calling super.
 */
package com.ixrerex.defaultui.view.digitaldocbottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrerex.defaultui.R
import com.ixrerex.sdk.document.IxrerexDigitalDocument
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import ixrerex.dui.Y
import ixrerex.dui.a_2
import ixrerex.dui.h

class DigitalDocumentSelectionBottomSheet : BottomSheetDialogFragment() {

    /**
     * activityViewModels shares one instance with the host activity and its other fragments.
     */
    private val ixrerexViewModel: Y by activityViewModels()

    /**
     * Set in onCreateView, so it stays null until the view exists.
     */
    private var title: AppCompatTextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ixrerex_fragment_bottom_sheet_multi_option_port, container, false)
        title = view.findViewById(R.id.tv_title)
        title?.let { a_2.a(it) }

        // A missing key or null value yields an empty list. The cast is unchecked, so wrong
        // element types surface only when items are read.
        val list =
            (ixrerexViewModel.a["selectedDigitalDocuments"] as List<IxrerexDigitalDocument>?)
                ?: emptyList()
        val rv = view.findViewById<RecyclerView>(R.id.rv_options)
        // The second lambda dismisses the sheet first, then forwards the chosen document together
        // with ixrerexViewModel.f().
        rv.setAdapter(
            h(list,
            { dd -> Y.a(dd) },
            { dd ->
                dismiss()
                ixrerexViewModel.a(ixrerexViewModel.f(), dd)
            }
        )
        )
        return view
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.also {
            // Expanded plus fit-to-contents opens the sheet at its full content height instead of
            // a peek height.
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            it.behavior.isFitToContents = true
        }
        // post defers the call to a later turn of the main thread's queue, after onStart returns.
        title?.post { title?.let { a_2.c(it) } }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Tracking is recorded only after the framework has applied the new hint.
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
