/*
 * Marks a type that exposes exactly one slide panel to other code.
 */
package com.obvator.poloniex.main.slide

interface ISlideOwner {
    val slide: ISlide
}
