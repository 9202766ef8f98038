/*
 * Models one news comment with its nested replies in children, which use the same type.
 * BooleanTypeAdapter converts each Boolean flag during Gson parsing. Praise state, reply target,
 * children and the bottom-line flag are var, so they can be changed after parsing.
 */
package com.velrivex.poloniex.domain.model.news

import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * hideBottomLine is the only parameter with a default, so callers of the constructor may leave it
 * out.
 */
data class NewsCommentDetail(
    val id: String,
    val content: String?,

    val fromUniqueUid: String,
    val fromNickname: String,
    val fromAvatar: String,

    var toNickname: String?,
    val toAvatar: String?,
    @JsonAdapter(BooleanTypeAdapter::class)
    var praiseStatus: Boolean,
    var praiseNum: Int,
    val childrenNum: Int,
    @JsonAdapter(BooleanTypeAdapter::class)
    val isMore: Boolean,
    val replyNum: Int,

    val createTime: Long,
    val sortOrderScore: Long,
    @JsonAdapter(BooleanTypeAdapter::class)
    var selfComment: Boolean,
    @JsonAdapter(BooleanTypeAdapter::class)
    val isAuthor: Boolean,
    val parentComment: String?,
    val parentId: String?,
    var children: List<NewsCommentDetail>?,
    @JsonAdapter(BooleanTypeAdapter::class)
    val hasImg: Boolean,
    val imgList: List<NewsImage>?,
    var hideBottomLine:Boolean=false
) {
    /**
     * Passes every property in declaration order, so the result is equal to this one but is a
     * separate object. The children and imgList lists are shared, not copied.
     */
    fun self(): NewsCommentDetail = NewsCommentDetail(
        id, content,
        fromUniqueUid, fromNickname, fromAvatar, toNickname, toAvatar,
        praiseStatus, praiseNum, childrenNum, isMore, replyNum,
        createTime, sortOrderScore, selfComment, isAuthor, parentComment,
        parentId, children,hasImg,imgList,hideBottomLine
    )
}
