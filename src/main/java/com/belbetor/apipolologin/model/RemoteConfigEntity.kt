/*
 * Groups two required sections, typed AndroidEntity and GlobalEntity, into one immutable value.
 */
package com.belbetor.apipolologin.model

data class RemoteConfigEntity(
    val android: AndroidEntity,
    val global: GlobalEntity
)
