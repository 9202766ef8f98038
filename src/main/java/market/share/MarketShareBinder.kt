/*
 * Callback whose behaviour is fixed by the constructor that was called. The (controller, view)
 * constructor gives mode 0, which asks the controller for storage permission. The (view,
 * controller) constructor gives mode 1, which loads a Bitmap with Glide into the controller
 * binding's screenshot view and reports load events to a ShareImageListener.
 */
package market.share

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.Glide
import com.obvator.poloniex.databinding.MarketShareControllerBinding
import com.obvator.poloniex.main.markets.detail.share.MarketShareController
import com.obvator.poloniex.main.markets.detail.share.ShareImageListener

internal class MarketShareBinder private constructor(
    val mode: Int,
    val view: View,
    val controller: MarketShareController
) : Function1<Any, Unit> {

    constructor(view: View, controller: MarketShareController) : this(1, view, controller)

    constructor(controller: MarketShareController, view: View) : this(0, view, controller)

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                // Only the argument's type is checked; the values in the pair are not used.
                p1 as Pair<*, *>
                controller.ensureStoragePermission(view.context)
            }
            else -> {
                val targetImage = p1 as Bitmap
                // controller.binding must be non-null when this runs, or the !! throws.
                Glide.with(view.context)
                    .load(targetImage)
                    .listener(ShareImageListener(controller))
                    .into((controller.binding!! as MarketShareControllerBinding).screenshot)
            }
        }
    }
}
