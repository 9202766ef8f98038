/*
 * Processor base that walks a config's image list by index. moveToNextImage clears start,
 * hold-still and cool-down timing before advancing, and reset returns to the first image.
 */
package com.ixrerex.core.processor

abstract class MultiImageProcessorBase<C : MultiImageProcessorConfig<T>, T : ProcessorImage> internal constructor(config: C) :
    ControllerCallback<C>(config),
    MultiImageProcessorInterface {

    private val imageList: List<T> = config.images
    private var currentIndex: Int = 0

    /**
     * Falls back to the first image once the index passes the end, e.g. index 3 with 3 images.
     */
    val currentImage: T
        get() = if (currentIndex < images.size) images[currentIndex] else images.first()

    override val image: T
        get() = currentImage

    override val images: List<T>
        get() = imageList

    val nextImage: T?
        get() = if (currentIndex + 1 < images.size) images[currentIndex + 1] else null
    /**
     * Includes the current image: at index 1 of 3 it returns images 1 and 2.
     */
    val nextImages: List<T>
        get() = images.drop(currentIndex)

    fun moveToNextImage() {
        resetStart()
        resetHoldStillTimestamp()
        resetCoolDownTimestamp()
        currentIndex++
        setImageStarted(true)
    }

    override fun reset() {
        super.reset()
        currentIndex = 0
    }
}
