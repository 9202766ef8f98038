/*
 * Keeps key-value preferences in the Room preference table through PreferenceDao, with every value
 * stored as text. Writers turn values into strings with toString, and readers parse them back with
 * toLong or toBoolean. Every call runs on the io scheduler. Three of the keys are fixed in the
 * companion, while observeKey, putString and putBoolean take the key from the caller.
 */
package com.velrivex.poloniex.cache.preference

import com.velrivex.poloniex.cache.db.PoloDatabase
import com.velrivex.poloniex.data.preference.datasource.PreferenceStore
import com.velrivex.poloniex.domain.model.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CachePreferenceStore @Inject constructor(poloDatabase: PoloDatabase) : PreferenceStore {
    /**
     * Fetched once from the database at construction, so the store always reads and writes the
     * same table.
     */
    private val dao = poloDatabase.preferenceDao()
    /**
     * If the row is missing or the query fails, the Single errors, and onErrorReturn turns that
     * into Optional(null) rather than an error.
     */
    override fun getString(): Single<Optional<String>> {
            val findMap: (PreferenceEntity) -> Optional<String> = { Optional(it.value) }
            return dao.findValue(KEY_REFRESH_TOKEN).map(findMap).subscribeOn(Schedulers.io())
                .onErrorReturn { Optional(null) }
        }

    /**
     * Emits the current value and then each new value after a write. Room emits nothing while the
     * key has no row.
     */
    override fun observeKey(key: String): Flowable<String> {
        val toValue: (PreferenceEntity) -> String = { it.value }
        return dao.observeValue(key).map(toValue)
            .subscribeOn(Schedulers.io())
    }

    /**
     * toBoolean is true only for "true" in any letter case, so a value such as "1" reads as false.
     */
    override fun observeChanges(): Flowable<Boolean> {
        val toBoolean: (PreferenceEntity) -> Boolean = { it.value.toBoolean() }
        return dao.observeValue(KEY_OPEN_AUTO_BORROW_NEW_DATA).map(toBoolean)
            .subscribeOn(Schedulers.io())
    }

    /**
     * A missing row, a query error or text that is not a number all yield 0L. For example, "abc"
     * throws in toLong, and the error becomes 0L.
     */
    override fun getLong(): Single<Long> {
            val toValue: (PreferenceEntity) -> Long = { it.value.toLong() }
            return dao.findValue(KEY_REMOTE_LAST_FETCH_TIMESTAMP).map(toValue)
                .subscribeOn(Schedulers.io())
                .onErrorReturn { 0L }
        }

    /**
     * The DAO uses REPLACE, so writing an existing key overwrites its value.
     */
    override fun putString(key: String, value: String): Completable =
        dao.insert(PreferenceEntity(key, value)).subscribeOn(Schedulers.io())

    /**
     * Stored as decimal text, for example 1700 becomes "1700", which getLong parses back.
     */
    override fun putLong(value: Long): Completable =
        dao.insert(PreferenceEntity(KEY_REMOTE_LAST_FETCH_TIMESTAMP, value.toString()))
            .subscribeOn(Schedulers.io())

    override fun putBoolean(key: String, value: Boolean): Completable =
        dao.insert(PreferenceEntity(key, value.toString())).subscribeOn(Schedulers.io())

    /**
     * Row keys in the preference table. Other code that writes these same strings through
     * putString or putBoolean shares the rows with these readers.
     */
    companion object {
        private const val KEY_REFRESH_TOKEN = "login_account"
        private const val KEY_REMOTE_LAST_FETCH_TIMESTAMP = "remote_config_last_fetch_timestamp"
        private const val KEY_OPEN_AUTO_BORROW_NEW_DATA = "support_withdrawal_auto_borrow"
    }
}
