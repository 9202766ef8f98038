/*
 * Generic reply envelope with a string code, two message fields, typed data and an optional extend
 * value, whose getters pick the message text and judge success.
 */
package com.velrivex.poloniex.domain.model

import android.text.TextUtils
import com.velrivex.poloniex.domain.model.otc.HttpExtend
import com.google.gson.Gson

open class Response<T> {

    /**
     * 状态码
     */
    var code: String = ""

    /**
     * 返回消息
     */
    var message: String = ""

    var msg: String = ""

    /**
     * 返回数据，泛型
     */
    var data: T? = null

    var extend: HttpExtend? = null

    val responseMessage: String
        get() {
            // Falls back to msg when message is empty, so either field can carry the text.
            return if (TextUtils.isEmpty(message)) msg else message
        }

    val isSuccess: Boolean
        get() {
            // Success only on an exact string match with SUCCESS_CODE, so an unset code counts as
            // failure.
            return code == SUCCESS_CODE;
        }
    override fun toString(): String {
        return GSON.toJson(this)
    }

    companion object Initializer {
        const val SUCCESS_CODE = "200"

        /**
         * Built lazily on the first toString call and shared by every instance.
         */
        private val GSON: Gson by lazy { Gson() }

    }

}
