/*
 * Screen density buckets. Default covers any density that matches no bucket exactly.
 */
package com.velrivex.design.utils

sealed class Density {

    object Ldpi : Density()
    object Mdpi : Density()
    object Hdpi : Density()
    object Xhdpi : Density()
    object Xxhdpi : Density()
    object XxxHdpi : Density()
    object Default : Density()

}
