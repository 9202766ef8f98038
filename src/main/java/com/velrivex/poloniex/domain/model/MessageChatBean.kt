/*
 * Describes one chat message tied to a ticket id, with a default for every field so callers set
 * only what they need; companion constants supply the msgType and uploadState values.
 */
package com.velrivex.poloniex.domain.model

/**
 * Only msgType is nullable among the Int fields; fromInfo and toInfo are untyped Any values.
 */
data class MessageChatBean (
    val id :String = "",
    val ticketId :String = "",
    val content :String = "",
    val contentType :Int = 0, // file = 2, text = 1
    val fileList: List<FileBean> = emptyList(),
    val ts :Long = 0L,
    val status :Int = 1,
    val channel :Int = 1,
    val fromInfo :Any? = null,
    val toInfo :Any? = null,
    val role :Int = 1,
    val msgType: Int? = MSG_TYPE_NORMAL,
    /**
     * 0 无状态
     * 1 上传中
     * 2 上传失败
     */
    val uploadState :Int = UPLOAD_STATE_NONE
) {
    /**
     * Both defaults used above, MSG_TYPE_NORMAL and UPLOAD_STATE_NONE, equal 0.
     */
    companion object {
        // 正常消息
        const val MSG_TYPE_NORMAL = 0

        // 第一次进入
        const val MSG_TYPE_CS_START = 1

        // 结束咨询
        const val MSG_TYPE_AUTO_FINISH = 2

        // 编辑中
        const val MSG_TYPE_EDITING = 3

        /**
         * 上传类型
         * 无状态
         */
        const val UPLOAD_STATE_NONE = 0
        /**
         * 上传中
         */
        const val UPLOAD_STATE_UPLOADING = 1
        /**
         * 上传错误
         */
        const val UPLOAD_STATE_ERROR = 2
    }
}
