// Stands in for BlurView's eightbitlab.com.blurview.RenderScriptBlur (the BlurView library, which no registry serves).
package eightbitlab.com.blurview

import android.content.Context

/** The RenderScript blur; this stand-in blurs nothing, the view shows only its overlay colour. */
class RenderScriptBlur(context: Context) : BlurAlgorithm
