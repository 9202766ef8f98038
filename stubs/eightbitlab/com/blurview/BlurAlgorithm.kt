// Stands in for BlurView's eightbitlab.com.blurview.BlurAlgorithm (the BlurView library, which no registry serves).
package eightbitlab.com.blurview

/** The way a [BlurView] blurs what lies behind it. */
interface BlurAlgorithm
