// Stands in for BlurView's eightbitlab.com.blurview.BlurView (the BlurView library, which no registry serves).
package eightbitlab.com.blurview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A frame that lies over [setupWith]'s root. The stand-in draws no blur: it fills itself with the
 * overlay colour, which keeps what lies behind it covered the way the blurred layer would.
 */
class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), BlurViewFacade {

    var blurRoot: ViewGroup? = null
        private set

    fun setupWith(rootView: ViewGroup, algorithm: BlurAlgorithm): BlurViewFacade {
        blurRoot = rootView
        return this
    }

    override fun setOverlayColor(overlayColor: Int): BlurViewFacade {
        setBackgroundColor(overlayColor)
        return this
    }
}
