package com.velrivex.poloniex.domain.model.kyc

/**
 * 认证等级状态实体类
 */
data class AuthLevelState(
    /**
     * 认证等级
     */
    val authLevel: Int,

    /**
     * 认证等级名称
     */
    val authLevelName: String,

    /**
     * 当前等级状态
     */
    val authState: Int,

    /**
     * 认证流程列表
     */
    val stepStates: List<AuthInfoStepStateV2Res>?,

    /**
     * 拒绝原因详情列表
     */
    val reasonDetails: List<RejectReasonDetailRes>?
) {
    /** 是否已通过认证（状态为 2） */
    val isVerified: Boolean
        get() = authState == 2
}
