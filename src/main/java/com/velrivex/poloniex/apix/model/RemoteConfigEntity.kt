/*
 * Splits remote configuration into Android and global sections, both non-null.
 */
package com.velrivex.poloniex.apix.model

data class RemoteConfigEntity (

val android: AndroidEntity,
val global: GlobalEntity
)
