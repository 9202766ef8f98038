package com.velrivex.design.sectionIndex

/**
 * Told by a section scroller when the first visible row enters another section; by default
 * nothing happens.
 */
interface SectionUpdateListener<T> {
    fun onSectionUpdated(section: T) {}
}
