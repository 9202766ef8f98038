/*
 * Reacts to either an interruption value or a failed request, with the branch fixed by the type
 * given at construction. Type 0 starts MainActivity's intent for the captcha case and ignores the
 * other cases. Any other type shows a confirm dialog for one specific API error code and a short
 * negative toast for every other error, then returns an empty Flowable.
 */
package com.obvator.poloniex

import android.app.Activity
import android.content.Context
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.interruptions.Interruption
import com.obvator.poloniex.widget.dialog.PoloCommonDialog
import io.reactivex.Flowable

/**
 * 业务错误处理器
 *
 * [type] 0 handles an [Interruption]; any other value handles a request [Throwable].
 */
class InterruptionHandler(val context: Context, val type: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (type) {
        0 -> {
            // Throws ClassCastException if type 0 is paired with a Context that is not an
            // Activity, or if the argument is not an Interruption.
            val activity = context as Activity
            when (it as Interruption) {
                Interruption.Captcha -> activity.startActivity(MainActivity.newIntent(activity))
                Interruption.MaintenanceMode,
                Interruption.None -> Unit
            }
            Unit
        }
        else -> {
            val error = it as Throwable
            if (error is ApiException && error.errorCode == "11310") {
                val title = context.getString(R.string.risk_warning)
                val content = context.getString(R.string.deposit_region_unsupported_content)
                val confirmText = context.getString(R.string.i_understand)
                PoloCommonDialog(context, title, content, confirmText).show()
            } else {
                val message = context.getString(R.string.user_status_abnormal)
                PoloToast.show(
                    context,
                    message,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
            Flowable.empty<Any>()
        }
    }
}
