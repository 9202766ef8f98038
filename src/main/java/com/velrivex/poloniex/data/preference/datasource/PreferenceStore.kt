/*
 * Declares reactive preference access: keyed Completable writes of strings and booleans, per-key
 * String observation, a Boolean change stream, and keyless Single reads and a Completable write of
 * a long.
 */
package com.velrivex.poloniex.data.preference.datasource

import com.velrivex.poloniex.domain.model.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface PreferenceStore {

    fun observeChanges(): Flowable<Boolean>

    fun observeKey(key: String): Flowable<String>

    fun putString(key: String, value: String): Completable

    fun putBoolean(key: String, value: Boolean): Completable

    fun getString(): Single<Optional<String>>

    fun getLong(): Single<Long>

    fun putLong(value: Long): Completable
}
