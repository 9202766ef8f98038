/*
 * Handles clicks on the note screen according to the action code it is given. 0 submits the note,
 * 1 goes back, and any other value opens SecurityCenterActivity to bind an email. Every click is
 * then reported to SensorsDataAutoTrackHelper.
 */
package com.obvator.poloniex.main.me.cs

import android.view.View
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.FileBean
import com.belbetor.securitycenter.SecurityCenterActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NoteClickListener(private val fragment: NoteFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> submitNote()
            1 -> fragment.activity?.onBackPressed()
            else -> showBindEmailFragment()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun showBindEmailFragment() {
        fragment.startActivity(
            SecurityCenterActivity.newIntent(
                fragment.requireContext(),
                bizType = BizType.BIND_EMAIL
            )
        )
    }

    private fun submitNote() {
        val email = fragment.binding.tvEmail.text?.toString() ?: ""
        val overview = fragment.binding.etContent.text?.toString() ?: ""
        // Only items of type 2 or 3 are sent, which leaves out the type-1 upload button. Each name
        // is the text after the last slash of imgUrl, so "a/b/photo.jpg" gives "photo.jpg", or the
        // whole string if there is no slash.
        val uploadItems = fragment.viewModel.state.value.uploadItems.filter { it.type == 2 || it.type == 3 }.map { FileBean("${it.imgUrl.substringAfterLast("/")}", it.imgUrl) }
        val pdfFiles = fragment.viewModel.state.value.pdfItems.map { FileBean(it.name, it.url) }
        fragment.viewModel.submitNote(
            email,
            overview,
            pdfFiles + uploadItems
        )
        fragment.binding.btnSubmit.showLoading()
    }
}
