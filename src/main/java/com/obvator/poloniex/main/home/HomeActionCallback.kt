/*
 * Wraps one of three actions as a one-argument function picked by type. Type 0 reloads home
 * content after a timer tick. Type 1 stores an upload result on KycCertificationSecondViewModel
 * and then runs a follow-up. Any other type reports a SingleSelectDialog item click and closes the
 * sheet.
 */
package com.obvator.poloniex.main.home

import android.view.View
import com.velrivex.poloniex.domain.model.UploadFileResult
import com.obvator.poloniex.main.kyc.KycCertificationSecondViewModel
import com.obvator.poloniex.widget.dialog.SingleSelectDialog

class HomeActionCallback(
    private val owner: Any,
    private val param1: Any?,
    private val position: Int,
    private val type: Int
) : Function1<@ParameterName("p1") Any?, Any?> {

    /**
     * Fixes type to 1. Position 1 fills frontResult and 2 fills backResult; any other position
     * stores nothing, but the follow-up still runs.
     */
    constructor(position: Int, viewModel: KycCertificationSecondViewModel, param1: Function0<Unit>?)
            : this(viewModel, param1, position, 1)

    override fun invoke(p: Any?): Any {
        when(type) {
            0->{
                val settingsCtrl = owner as HomeController
                // The tick value is only type-checked; a non-Long argument throws
                // ClassCastException before the reload.
                p as Long
                settingsCtrl.loadContent(position, param1 as Any)
            }
            1->{
                val viewModel = owner as KycCertificationSecondViewModel
                val function = param1 as Function0<*>?
                val result = p as UploadFileResult
                if(position==1){
                    viewModel.frontResult= result
                }else if(position == 2) {
                    viewModel.backResult= result
                }
                function?.invoke()
            }
            else->{
                val dialog = owner as SingleSelectDialog
                val item = param1 as String
                // The clicked View is only cast, never used; the dialog gets the item string and
                // the position.
                p as View
                dialog.onItemClick.invoke(item, position)
                dialog.bottomSheetDialog.dismiss()
            }
        }
        return Unit
    }

}
