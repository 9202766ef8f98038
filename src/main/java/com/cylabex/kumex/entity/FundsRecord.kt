package com.cylabex.kumex.entity

/// FundsRecord
///
/// 合约账户交易类型（如充值，提现，转入，转出，结算）

/// 充值
const val DEPOSIT = "Deposit"
/// 提现
const val WITHDRAWAL = "Withdrawal"
/// 转入
const val TRANSFER_IN = "TransferIn"
/// 转出
const val TRANSFER_OUT = "TransferOut"
/// 结算
const val REALISED_PNL = "RealisedPNL"
/// 推荐奖励
const val TRADE_TRANSACTION_REFERRAL = "Referral"
/// 完成态
const val STATUS_COMPLETE = "Completed"
/// 系统赠送体验金
const val DEFAULT_TRIAL_FUND = "DefaultTrialFund"
/// 体验金失效
const val DEFAULT_TRIAL_FUND_INVALID = "DefaultTrialFundInvalid"
/// 合约奖励
const val REWARD = "Reward"
/**
 * Status for a record that is not yet done. It is paired with STATUS_COMPLETE.
 */
const val STATUS_PENDING = "Pending"
