package com.velrivex.poloniex.domain.model.kyc

/**
 * 认证流程子步骤实体类
 */
data class AuthInfoStepStateV2Res(
    /**
     * 业务类型（步骤标识）
     */
    val authStep: String,

    /**
     * 步骤状态
     */
    val authState: Int,

    /**
     * 权益信息
     */
    val authItem: String,

    /**
     * 处理类型
     */
    val handleType: Int?,

    /**
     * 当前步骤的执行顺序
     */
    val sequence: Int,

    /**
     * 提交时间
     */
    val submitTime: Long?,

    /**
     * 通过时间
     */
    val passTime: Long?,

    /**
     * 拒绝码
     */
    val rejectCode: String?,

    /**
     * 拒绝原因详情列表
     */
    val reasonDetails: List<RejectReasonDetailRes>?
) {
    /** 是否需要执行该步骤（状态为 0、3 或 4） */
    val needVerify: Boolean
        get() = authState == 0 || authState == 3 || authState == 4
}
