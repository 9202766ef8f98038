// Stands in for BlurView's eightbitlab.com.blurview.BlurViewFacade (the BlurView library, which no registry serves).
package eightbitlab.com.blurview

/** What setupWith returns, to go on setting the blur up. */
interface BlurViewFacade {
    fun setOverlayColor(overlayColor: Int): BlurViewFacade
}
