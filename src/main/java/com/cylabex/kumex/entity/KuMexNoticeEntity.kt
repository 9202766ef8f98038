/*
 * Holds one notice with its title, content, and start and end values as Long numbers.
 */
package com.cylabex.kumex.entity

// 消息的数据结构
data class KuMexNoticeEntity(
        var start: Long,
        var end: Long,
        var title: String,
        var content: String) {
    override fun toString(): String {
        return "KuMexNoticeEntity(start=$start, end=$end, title=$title, content=$content)"
    }
}
