/*
 * Lists account, security, withdrawal and OTC operations, each pairing a numeric value with a
 * string name. Values are neither contiguous nor in declaration order, so ordinal cannot stand in
 * for value; a lookup must compare value or nameValue explicitly.
 */
package com.velrivex.poloniex.domain.model

enum class BizType(val value: Int, val nameValue: String) {
    BIND_GA(1, "bindGa"),
    REBIND_GA(2, "rebindGa"),
    UNBIND_GA(3, "unbindGa"),
    BIND_PHONE(4, "bindPhone"),
    REBIND_PHONE(5, "rebindPhone"),
    UNBIND_PHONE(6, "unbindPhone"),
    BIND_EMAIL(7, "bindEmail"),
    REBIND_EMAIL(8, "rebindEmail"),
    UNBIND_EMAIL(9, "unbindEmail"),
    CHANGE_PASSWORD(10, "changePassword"),
    RESET_PASSWORD(11, "resetPassword"),
    LOGIN(12, "login"),
    REGISTER(13, "register"),
    WITHDRAW(14, "withdraw"),
    ENABLE_API(15, "enableApi"),
    /**
     * The name's 'APiKey' casing stays as written, as do the others, since string comparison is
     * case-sensitive.
     */
    CREATE_APIKEY(16, "createAPiKey"),
    /**
     * Declared here but numbered 30, between 16 and 17.
     */
    EDIT_APIKEY(30, "editAPiKey"),
    SHOW_APISECRET(17, "showApiSecret"),
    LOGIN_WITH_NEW_IP(18, "loginWithNewIp"),
    LOGIN_WITH_BLACK_IP(19, "loginWithBlackIp"),
    GA_LOGIN_OPEN(20, "gaLoginOpen"),
    GA_LOGIN_CLOSE(21, "gaLoginClose"),
    ADDRESS_BOOK_ADD(22, "addressBookAdd"),
    ADDRESS_BOOK_ADD_WHITE(23, "addressBookAddWhiteAddress"),
    ADDRESS_BOOK_UPDATE(24, "addressBookUpdate"),
    ADDRESS_BOOK_UPDATE_WHITE(25, "addressBookUpdateWhiteAddress"),
    WITHDRAWAL_ADDRESS_WHITELIST_ENABLE(26, "withdrawalAddressWhitelistEnable"),
    WITHDRAWAL_ADDRESS_WHITELIST_DISABLE(27, "withdrawalAddressWhitelistDisable"),
    WITHDRAWAL_SMALL_NO_VERIFICATION_SWITCH_ENABLE(28, "withdrawalSmallNoVerificationSwitchEnable"),
    WITHDRAWAL_SMALL_NO_VERIFICATION_SWITCH_DISABLE(29, "withdrawalSmallNoVerificationSwitchDisable"),
    /**
     * Pre-rebind steps get their own values, separate from REBIND_PHONE and REBIND_EMAIL.
     */
    PRE_REBIND_PHONE(31,"preRebindPhone"),
    PRE_REBIND_EMAIL(32,"preRebindEmail"),

    //third-party ID binding
    THIRD_BIND(37, "thirdBind"),
    /**
     * THIRD_BIND above skips 33 to 36; values then run consecutively to 48.
     */
    ADD_OTC_PAYMENT(38, "addOtcPayment"),
    DEL_OTC_PAYMENT(39, "delOtcPayment"),
    EDIT_OTC_PAYMENT(40, "editOtcPayment"),
    PLACE_OTC_ORDER(41, "placeOtcOrder"),
    CONFIRM_OTC_RECEIPT_AND_RELEASE(42, "confirmOtcReceiptAndRelease"),
    RESET_EMAIL(43, "resetEmail"),
    RESET_PHONE(44, "resetPhone"),
    PRE_RESET_EMAIL(45, "preResetEmail"),
    PRE_RESET_PHONE(46, "preResetPhone"),
    CREATE_PASSKEY(47, "createPassKey"),
    DELETE_PASSKEY(48, "deletePassKey"),
    /**
     * These two use snake_case names, and 57 is declared before 56; numbers 49 to 55 are unused.
     */
    UPDATE_ADDRESS_VERIFIED(57, "update_address_verified"),
    UPDATE_ADDRESS_30_VERIFIED_TO_FOREVER(56, "update_address_30_verified_to_forever"),
    /**
     * Values 58 to 62 are unused before 63.
     */
    DELETE_SESSION(63, "deleteSession"),
}
