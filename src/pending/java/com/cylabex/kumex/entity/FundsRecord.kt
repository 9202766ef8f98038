/*
 * Models one contract-account funds record (its currency, equity, amount, fee, offset, remark,
 * status, time and type) and lets it cross Android component boundaries as a Parcelable. The
 * top-level string constants hold the values that the type and status fields are compared against,
 * such as deposits, transfers, settlements and trial-fund events. writeToParcel and CREATOR must
 * walk the nine fields in the same order, because a Parcel carries no field names. The nullable
 * time is the only field sent with a leading presence flag.
 */
package com.cylabex.kumex.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.utils.DimensionUtils.StringUtils
import java.math.BigDecimal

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
 * Status string that sits beside STATUS_COMPLETE as the other value the status field can be
 * checked against.
 */
const val STATUS_PENDING = "Pending"

/**
 * Every field except offset is nullable, so code that reads a record, including one rebuilt from a
 * parcel, must handle missing values.
 */
data class FundsRecord(
        val currency: String?,
        val accountEquity: BigDecimal?,
        val amount: BigDecimal?,
        val fee: BigDecimal?,
        val offset: Int,
        val remark: String?,
        @RecordStatus val status: String?,
        val time: Long?,
        @RecordType val type: String?
) : Parcelable {


        /**
         * Passes the remark to KuMexDataManager.getDisplayTitle, running it through
         * StringUtils.nonNullString first so the lookup is not handed a raw null remark.
         */
        fun getRemarkFilterSymbol(context:Context) :CharSequence{
                return KuMexDataManager.getDisplayTitle(context, StringUtils.nonNullString(remark) )
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FundsRecord> = object : Parcelable.Creator<FundsRecord> {
                        override fun createFromParcel(source: Parcel): FundsRecord = FundsRecord(
                                source.readString(),
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                source.readSerializable() as BigDecimal?,
                                source.readInt(),
                                source.readString(),
                                source.readString(),
                                // a leading flag tells whether the time value follows
                                if (source.readInt() != 0) source.readLong() else null,
                                source.readString()
                        )
                        override fun newArray(size: Int): Array<FundsRecord?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                        writeString(currency)
                        writeSerializable(accountEquity)
                        writeSerializable(amount)
                        writeSerializable(fee)
                        writeInt(offset)
                        writeString(remark)
                        writeString(status)
                        // Parcel has no nullable long, so a 1 or 0 flag is written first and
                        // createFromParcel reads that flag to decide whether a long follows; for
                        // example, time = null writes only a 0.
                        if (time != null) {
                                writeInt(1)
                                writeLong(time)
                        } else {
                                writeInt(0)
                        }
                        writeString(type)
                }
        }

}
