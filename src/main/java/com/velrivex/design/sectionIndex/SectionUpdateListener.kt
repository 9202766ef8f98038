package com.velrivex.design.sectionIndex

/**
 * Marker interface that declares no members.
 */
interface SectionUpdateListener<T>
