/*
 * Maps a list position to its section, or to null when it has none.
 */
package com.velrivex.design.sectionIndex

interface SectionIndexer<T> {
    fun getSection(position: Int): T?
}
