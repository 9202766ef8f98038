/*
 * Stand-in for the exchange's server (see ExchangeServer): the signed-in customer's profile
 * (UserInfoApi.getUserProfile, read by DataCustomerRepository: the main screen's tabs show once it
 * arrives), built from the account that the session names, its KYC level (see Kyc) and whether it
 * bound an authenticator (see SecurityCentre).
 */
package exchange;

import static exchange.Call.obj;

import java.util.Map;

final class Customers implements ExchangeServer.Group {

    @Override
    public void register(ExchangeServer server) {
        server.route("GET", "/uc/customer/private/v2/getUserProfile", call -> call.ok(customer(call.state, call.account())));
    }

    static Map<String, Object> customer(State state, State.Account account) {
        Map<String, Object> info = obj("avatarImg", null, "signCountry", account.countryCode,
                "email", account.email, "phoneNumber", account.phone, "mobileCode", account.countryCode,
                "countryCode", account.countryCode, "maskEmail", Accounts.mask(account.email),
                "maskPhoneNumber", Accounts.mask(account.phone), "ga", SecurityCentre.authenticatorBound(state, account) ? 1 : 0, "passkey", 0, "mvpLevel", "0",
                "nickname", account.loginName(), "createdAt", String.valueOf(account.createdAt), "htxUid", null,
                "needSetPassword", false, "country", account.countryCode == null ? "" : account.countryCode);
        return obj("userID", String.valueOf(account.userId), "userType", 1, "uuid", account.uuid,
                "kycInfo", obj("kycLevel", Kyc.verified(state, account) ? Kyc.LEVEL_VERIFIED : Kyc.LEVEL_BASIC, "name", null, "firstName", null, "lastName", null),
                "businessesStatus", obj("enableFuturesFollow", "1", "enableFutures", "1",
                        "enableSpotCrossMargin", Margin.agreed(state, account) ? "1" : "0", "enableSpotTradeUseFinical", "0", "symbolSortingRule", 0,
                        "enableShowHTX", false),
                "accountInfo", info);
    }
}
