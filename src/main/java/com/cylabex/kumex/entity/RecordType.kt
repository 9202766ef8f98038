/*
 * Marker annotation kept at runtime so reflective code can read it.
 */
package com.cylabex.kumex.entity

@Retention(AnnotationRetention.RUNTIME)
annotation class RecordType
