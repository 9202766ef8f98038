/*
 * Full-width popup that cannot be cancelled by back or an outside touch. It shows an image loaded
 * from url with Glide and reports either a join or a close. Tapping the image runs joinAction, and
 * tapping the close icon runs closeAction. The isDismissed flag keeps the dismiss listener from
 * running closeAction again after either tap.
 */
package com.obvator.poloniex.main.newhome

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.HomeActivityDialogBinding
import com.obvator.poloniex.main.home.CmsPopupAction

class HomeActivityDialog(
        context: Context,
        private val url: String,
        val closeAction: CmsPopupAction,
        private val joinAction: CmsPopupAction
) : Dialog(context, R.style.base_future_dialog) {

    var isDismissed = false
    private lateinit var binding: HomeActivityDialogBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(context)
        val dv = inflater.inflate(R.layout.home_activity_dialog, null, false)
        binding = HomeActivityDialogBinding.bind(dv)
        setContentView(binding.root)
        window?.attributes?.width = (ScreenUtils.getScreenWidth())
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.apply {
            ivClose.setOnClickListener { // 弹窗的关闭事件
                closeAction()
                isDismissed = true
                dismiss()
            }
            // Runs on every dismissal. If the dialog is dismissed by any path other than the two
            // taps, isDismissed is still false, so closeAction runs here.
            setOnDismissListener {
                // 已通过内容点击关闭时, 不再回调关闭事件
                if (!isDismissed) {
                    closeAction()
                }
            }
            ivContent.setOnClickListener { // 标记已经关闭弹窗
                isDismissed = true
                joinAction()
                dismiss()
            }
            Glide.with(binding.root.context)
                    .load(url).into(binding.ivContent)
        }
    }
}
