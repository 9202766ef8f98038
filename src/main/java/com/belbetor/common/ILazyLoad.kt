/*
 * Declares one hook that implementers use to load their content.
 */
package com.belbetor.common

interface ILazyLoad {

    fun loadLazily()
}
