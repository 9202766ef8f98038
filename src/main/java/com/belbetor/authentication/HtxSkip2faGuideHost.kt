package com.belbetor.authentication

/**
 * Lets the guide ask whatever contains it to close it.
 */
interface HtxSkip2faGuideHost {
    /** Called when the guide should be dismissed. */
    fun dismissGuide()
}
