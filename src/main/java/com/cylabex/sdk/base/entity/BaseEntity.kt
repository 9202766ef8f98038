package com.cylabex.sdk.base.entity

/** The envelope of the futures API's responses: a result code, a message and the payload. */
open class BaseEntity<T>(
    val code: String? = null,
    val msg: String? = null,
    val data: T? = null
)
