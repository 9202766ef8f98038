package com.belbetor.stringlibrary;

/**
 * Resource identifier constants for the string, plurals and array resources of the string
 * library.
 */
public final class R {
  public static final class array {
    private array() {}

    public static final int language_string_array = 2130903049;

    public static final int mail_domain = 2130903050;
  }

  public static final class plurals {
    private plurals() {}

    public static final int deposit_available_after_x_network_confirmations = 2131951616;
  }

  public static final class string {
    public static final int Estimated_PNL_explain = 2132082688;

    public static final int HW_SDK_MSG_ACTION_DETECTOR_ERROR = 2132082689;

    public static final int HW_SDK_MSG_ACTION_TYPE_ERROR = 2132082690;

    public static final int HW_SDK_MSG_EYE_OCCLUSION = 2132082691;

    public static final int HW_SDK_MSG_FACE_DETECTOR_ERROR = 2132082692;

    public static final int HW_SDK_MSG_FACE_LANDMARK_DETECTOR_ERROR = 2132082693;

    public static final int HW_SDK_MSG_FACE_NOT_IN_CENTER = 2132082694;

    public static final int HW_SDK_MSG_FACE_OCCLUSION = 2132082695;

    public static final int HW_SDK_MSG_FACE_PICTURE_ABNORMAL = 2132082696;

    public static final int HW_SDK_MSG_HEAD_POSE_ESTIMATOR_ERROR = 2132082697;

    public static final int HW_SDK_MSG_INPUT_DATA_ERROR = 2132082698;

    public static final int HW_SDK_MSG_MOUTH_OCCLUSION = 2132082699;

    public static final int HW_SDK_MSG_NO_ERROR = 2132082700;

    public static final int HW_SDK_MSG_NO_FACE = 2132082701;

    public static final int HW_SDK_MSG_TOO_BIG_FACE = 2132082702;

    public static final int HW_SDK_MSG_TOO_LARGE_PITCH_ANGLE = 2132082703;

    public static final int HW_SDK_MSG_TOO_LARGE_ROLL_ANGLE = 2132082704;

    public static final int HW_SDK_MSG_TOO_LARGE_YAW_ANGLE = 2132082705;

    public static final int HW_SDK_MSG_TOO_MANY_FACE = 2132082706;

    public static final int HW_SDK_MSG_TOO_SMALL_FACE = 2132082707;

    public static final int HW_SDK_MSG_TOO_STRONG_LIGHT = 2132082708;

    public static final int HW_SDK_MSG_TOO_WEAK_LIGHT = 2132082709;

    public static final int HW_SDK_VerifyErrorCancel = 2132082710;

    public static final int HW_SDK_VerifyErrorFaceDetectError = 2132082711;

    public static final int HW_SDK_VerifyErrorFaceNotMatchIdInfo = 2132082712;

    public static final int HW_SDK_VerifyErrorIdCardCannotRecognize = 2132082713;

    public static final int HW_SDK_VerifyErrorIdNumberNotMatchName = 2132082714;

    public static final int HW_SDK_VerifyErrorImageCannotUse = 2132082715;

    public static final int HW_SDK_VerifyErrorNoFaceOrMoreFace = 2132082716;

    public static final int HW_SDK_VerifyErrorNoIdInfoInDatabase = 2132082717;

    public static final int HW_SDK_VerifyErrorNoImageInDatabase = 2132082718;

    public static final int HW_SDK_VerifyErrorOrderIdIsNoneOrExpired = 2132082719;

    public static final int HW_SDK_VerifyErrorQualityOrFormatError = 2132082720;

    public static final int HW_SDK_VerifyErrorRemoteError = 2132082721;

    public static final int HW_SDK_VerifyErrorSDKInitError = 2132082722;

    public static final int HW_SDK_VerifyErrorServerError = 2132082723;

    public static final int HW_SDK_VerifyErrorSimilarityBlowThreshold = 2132082724;

    public static final int HW_SDK_VerifyErrorTimeout = 2132082725;

    public static final int HW_SDK_VerifyErrorVerifyINfoNotMatchIdInfo = 2132082726;

    public static final int Poloniex_Contract_Experience_Fund_Usage_Instructions = 2132082727;

    public static final int TP_SL = 2132082729;

    public static final int USDT_disabled_protocol_message = 2132082730;

    public static final int _24h_change = 2132082731;

    public static final int _24h_empty_state_gainer = 2132082732;

    public static final int _24h_empty_state_loser = 2132082733;

    public static final int _24h_high = 2132082734;

    public static final int _24h_low = 2132082735;

    public static final int about_arrive_time = 2132082763;

    public static final int about_poloniex = 2132082764;

    public static final int about_unit = 2132082765;

    public static final int about_us = 2132082766;

    public static final int accept_slip_rate_each_order = 2132082767;

    public static final int accept_slip_rate_each_order_optional = 2132082768;

    public static final int account_activities = 2132082769;

    public static final int account_activity_ip = 2132082770;

    public static final int account_activity_login_manage = 2132082771;

    public static final int account_activity_login_record = 2132082772;

    public static final int account_activity_source = 2132082773;

    public static final int account_activity_status = 2132082774;

    public static final int account_activity_time = 2132082775;

    public static final int account_benefits = 2132082776;

    public static final int account_info = 2132082777;

    public static final int account_linking = 2132082778;

    public static final int account_linking_tip = 2132082779;

    public static final int account_login = 2132082780;

    public static final int account_overview = 2132082781;

    public static final int account_profile = 2132082782;

    public static final int action_sign_in = 2132082783;

    public static final int action_sign_out = 2132082784;

    public static final int action_sign_up = 2132082785;

    public static final int activate = 2132082786;

    public static final int activate_account = 2132082787;

    public static final int activate_at_least_one_payment_method = 2132082788;

    public static final int activate_copy_trading_tips = 2132082789;

    public static final int activate_futures_button = 2132082790;

    public static final int activate_kyc_button = 2132082791;

    public static final int activate_later = 2132082792;

    public static final int activation_price = 2132082793;

    public static final int activation_price_explain = 2132082794;

    public static final int active_loan = 2132082795;

    public static final int active_loan_filter = 2132082796;

    public static final int activity_auto_subscribe = 2132082797;

    public static final int activity_deposited = 2132082798;

    public static final int activity_depositing = 2132082799;

    public static final int activity_empty_state = 2132082800;

    public static final int activity_filter_date_title = 2132082801;

    public static final int activity_filter_tab_loans = 2132082802;

    public static final int activity_filter_tab_margin_positions = 2132082803;

    public static final int activity_filter_tab_open_orders = 2132082804;

    public static final int activity_filter_tab_trades = 2132082805;

    public static final int activity_filter_tab_wallet = 2132082806;

    public static final int activity_header_active_loans = 2132082807;

    public static final int activity_header_borrowing_fees = 2132082808;

    public static final int activity_header_earnings = 2132082809;

    public static final int activity_header_history = 2132082810;

    public static final int activity_header_open_offers = 2132082811;

    public static final int activity_header_open_pending = 2132082812;

    public static final int activity_header_positions = 2132082813;

    public static final int activity_manual_subscribe = 2132082814;

    public static final int activity_rulers_content = 2132082815;

    public static final int activity_rules = 2132082816;

    public static final int activity_sub_header_rate_duration = 2132082817;

    public static final int activity_wallet_amount_value = 2132082818;

    public static final int activity_withdrawing = 2132082819;

    public static final int activity_withdrew = 2132082820;

    public static final int actual_received_amount = 2132082821;

    public static final int ad_start_copy_trading = 2132082822;

    public static final int add = 2132082823;

    public static final int add_account = 2132082824;

    public static final int add_address_all = 2132082825;

    public static final int add_address_plus_button = 2132082826;

    public static final int add_alert = 2132082827;

    public static final int add_balance = 2132082828;

    public static final int add_desposit_limit_reached = 2132082829;

    public static final int add_ensure_tips = 2132082830;

    public static final int add_favorite = 2132082831;

    public static final int add_favorite_failed = 2132082832;

    public static final int add_favorite_one_click = 2132082833;

    public static final int add_favorite_success = 2132082834;

    public static final int add_favorite_with_unit = 2132082835;

    public static final int add_funds_to_futures_account = 2132082837;

    public static final int add_funds_to_spot_account = 2132082838;

    public static final int add_invest = 2132082839;

    public static final int add_margin = 2132082840;

    public static final int add_margin_increase_margin_explain_uint = 2132082841;

    public static final int add_passkey = 2132082842;

    public static final int add_passkey_duplicate = 2132082843;

    public static final int add_passkey_exist = 2132082844;

    public static final int add_passkey_failed = 2132082845;

    public static final int add_passkey_max = 2132082846;

    public static final int add_passkey_max_tip = 2132082847;

    public static final int add_picture = 2132082848;

    public static final int add_position = 2132082849;

    public static final int add_receiver = 2132082850;

    public static final int add_successfully = 2132082851;

    public static final int add_up = 2132082852;

    public static final int add_whitelist = 2132082853;

    public static final int add_withdrawal_address = 2132082854;

    public static final int added_time = 2132082855;

    public static final int added_to_fav = 2132082856;

    public static final int address = 2132082857;

    public static final int address_add_success = 2132082858;

    public static final int address_add_whitelist_success = 2132082859;

    public static final int address_book = 2132082860;

    public static final int address_copied = 2132082861;

    public static final int address_create_time = 2132082862;

    public static final int address_delete_success = 2132082863;

    public static final int address_exceed_dialog_highlight = 2132082864;

    public static final int address_exceed_dialog_message = 2132082865;

    public static final int address_exceed_dialog_title = 2132082866;

    public static final int address_menu_add_whitelist = 2132082867;

    public static final int address_menu_delete_address = 2132082868;

    public static final int address_menu_remove_whitelist = 2132082869;

    public static final int address_name = 2132082870;

    public static final int address_network = 2132082871;

    public static final int address_remove_whitelist_success = 2132082872;

    public static final int address_search_hint = 2132082873;

    public static final int address_set = 2132082874;

    public static final int address_type_default = 2132082875;

    public static final int address_type_defi = 2132082876;

    public static final int address_type_learn_more_message = 2132082877;

    public static final int address_type_universal = 2132082878;

    public static final int address_verify_type = 2132082879;

    public static final int address_withdrawal_count = 2132082880;

    public static final int adjust_leverage = 2132082881;

    public static final int adjust_margin = 2132082882;

    public static final int adjust_margin_increase = 2132082883;

    public static final int adjust_margin_reduce = 2132082884;

    public static final int adjust_mode = 2132082885;

    public static final int advanced = 2132082886;

    public static final int advanced_optional = 2132082887;

    public static final int agreed_period = 2132082888;

    public static final int agreement_confirmation = 2132082889;

    public static final int agreement_htx_account_info = 2132082890;

    public static final int agreement_htx_account_info_with_account = 2132082891;

    public static final int agreement_htx_user_author = 2132082892;

    public static final int agreement_start = 2132082893;

    public static final int agreement_tips = 2132082894;

    public static final int agreement_tips_highlight = 2132082895;

    public static final int ai_param = 2132082896;

    public static final int ai_strategy = 2132082897;

    public static final int ai_strategy_explain = 2132082898;

    public static final int airdrop_coming_soon = 2132082899;

    public static final int airdrop_count = 2132082900;

    public static final int airdrop_doing_with = 2132082901;

    public static final int airdrop_finish = 2132082902;

    public static final int airdrop_time = 2132082903;

    public static final int airdrops_calendar = 2132082904;

    public static final int airdrops_calendar_rewards = 2132082905;

    public static final int album = 2132082906;

    public static final int alert_added = 2132082907;

    public static final int alert_clear = 2132082908;

    public static final int alert_less = 2132082909;

    public static final int alert_less_than = 2132082910;

    public static final int alert_more = 2132082911;

    public static final int alert_more_than = 2132082912;

    public static final int all = 2132082913;

    public static final int all_advertisers = 2132082914;

    public static final int all_alert_channel_name = 2132082915;

    public static final int all_coin = 2132082916;

    public static final int all_coin_in_limit_amount = 2132082917;

    public static final int all_contract_pair = 2132082918;

    public static final int all_crypto_unit = 2132082919;

    public static final int all_evm_net_desc = 2132082920;

    public static final int all_evm_network = 2132082921;

    public static final int all_fiat_currencies = 2132082922;

    public static final int all_maintenance_tip = 2132082923;

    public static final int all_margin = 2132082924;

    public static final int all_markets = 2132082925;

    public static final int all_order_types = 2132082926;

    public static final int all_pair = 2132082927;

    public static final int all_position = 2132082928;

    public static final int all_pre_maintenance_no_end_tip = 2132082929;

    public static final int all_pre_maintenance_tip = 2132082930;

    public static final int all_products = 2132082931;

    public static final int all_side = 2132082932;

    public static final int all_symbol = 2132082933;

    public static final int all_type = 2132082934;

    public static final int allow_push_permission = 2132082935;

    public static final int already_latest_version = 2132082936;

    public static final int am = 2132082937;

    public static final int amount = 2132082938;

    public static final int amount_cny = 2132082939;

    public static final int amount_currency_label = 2132082940;

    public static final int amount_eur = 2132082941;

    public static final int amount_held = 2132082942;

    public static final int amount_is_empty = 2132082943;

    public static final int amount_jpy = 2132082944;

    public static final int amount_krw = 2132082945;

    public static final int amount_label = 2132082946;

    public static final int amount_lots = 2132082947;

    public static final int amount_received = 2132082948;

    public static final int amount_received_label = 2132082949;

    public static final int amount_usd = 2132082950;

    public static final int amplitude_price_range_tip = 2132082951;

    public static final int amplitude_reminder = 2132082952;

    public static final int amplitude_to = 2132082953;

    public static final int api_tier_rate_tip = 2132082957;

    public static final int app_downloading = 2132082958;

    public static final int app_version = 2132082960;

    public static final int appeal = 2132082962;

    public static final int appeal_canceled = 2132082963;

    public static final int appeal_reason = 2132082964;

    public static final int appeal_tip = 2132082965;

    public static final int appealing = 2132082966;

    public static final int appealing_tip = 2132082967;

    public static final int apply_now = 2132082968;

    public static final int apply_success = 2132082969;

    public static final int apply_trader_success = 2132082970;

    public static final int approx_fiat_value_format = 2132082971;

    public static final int apr = 2132082972;

    public static final int apy_6_4 = 2132082973;

    public static final int apy_tier_rate = 2132082974;

    public static final int apy_tip_message = 2132082975;

    public static final int arbitrage_count = 2132082976;

    public static final int arbitrage_count_24h_total = 2132082977;

    public static final int arbitrage_record = 2132082978;

    public static final int arbitrage_state_terminated = 2132082979;

    public static final int arbitrage_state_terminated_adl = 2132082980;

    public static final int arbitrage_state_terminated_liquidation = 2132082981;

    public static final int arbitrage_state_terminated_market_close = 2132082982;

    public static final int arbitrage_state_waiting_buy = 2132082983;

    public static final int arbitrage_state_waiting_buy_fill = 2132082984;

    public static final int arbitrage_state_waiting_sell = 2132082985;

    public static final int arbitrage_state_waiting_sell_fill = 2132082986;

    public static final int are_you_sure_change_phone = 2132082987;

    public static final int are_you_sure_to_delete = 2132082988;

    public static final int arithmetic = 2132082989;

    public static final int ask = 2132082992;

    public static final int ask_services_desc = 2132082994;

    public static final int asset = 2132082995;

    public static final int asset_detail_view_market = 2132082996;

    public static final int asset_details_available = 2132082997;

    public static final int asset_details_available_message = 2132082998;

    public static final int asset_details_title = 2132082999;

    public static final int asset_from_desc = 2132083000;

    public static final int asset_statements = 2132083001;

    public static final int assets_can_involve = 2132083002;

    public static final int assets_involved = 2132083003;

    public static final int at_least_one_lower_and_upper = 2132083004;

    public static final int at_least_one_number = 2132083005;

    public static final int aum_usdt = 2132083006;

    public static final int auth_verification_issue = 2132083007;

    public static final int authenticate_with_passkey = 2132083008;

    public static final int authenticator_code = 2132083009;

    public static final int authenticator_code_verify_message = 2132083010;

    public static final int author_other_polo_account = 2132083011;

    public static final int auto_borrow = 2132083012;

    public static final int auto_borrow_hint = 2132083013;

    public static final int auto_borrow_info = 2132083014;

    public static final int auto_buy = 2132083015;

    public static final int auto_buy_tip = 2132083016;

    public static final int auto_deleverage = 2132083017;

    public static final int auto_earn_upgrade_tip = 2132083018;

    public static final int auto_margin = 2132083019;

    public static final int auto_redemption = 2132083020;

    public static final int auto_renew_off = 2132083021;

    public static final int auto_renew_on = 2132083022;

    public static final int auto_subscribe = 2132083023;

    public static final int auto_subscribe_cancelled = 2132083024;

    public static final int auto_subscribe_enabled = 2132083025;

    public static final int auto_subscribe_tip_message = 2132083026;

    public static final int auto_subscribe_turn_off_success = 2132083027;

    public static final int available_amount = 2132083028;

    public static final int available_balance = 2132083029;

    public static final int available_close = 2132083030;

    public static final int available_hint = 2132083031;

    public static final int available_margin = 2132083032;

    public static final int available_only = 2132083033;

    public static final int available_open = 2132083034;

    public static final int available_quota = 2132083035;

    public static final int available_quota_tip_message = 2132083036;

    public static final int available_tips = 2132083037;

    public static final int avatar = 2132083038;

    public static final int average_withdrawal_time = 2132083039;

    public static final int avg_price = 2132083040;

    public static final int avg_price_currency = 2132083041;

    public static final int awaiting_approval = 2132083042;

    public static final int back = 2132083043;

    public static final int back_to_payment_id = 2132083044;

    public static final int back_to_wallet = 2132083045;

    public static final int balance_at_stop = 2132083046;

    public static final int balance_auto_earn = 2132083047;

    public static final int balance_insufficient_cost_size = 2132083048;

    public static final int balances_tab = 2132083049;

    public static final int bank_deposits_filter = 2132083050;

    public static final int bank_withdrawals_filter = 2132083051;

    public static final int base_liq_pl_label = 2132083052;

    public static final int base_u = 2132083053;

    public static final int be_trader_content1 = 2132083054;

    public static final int be_trader_content2 = 2132083055;

    public static final int be_trader_content3 = 2132083056;

    public static final int be_trader_content4 = 2132083057;

    public static final int be_trader_content5 = 2132083058;

    public static final int be_trader_content6 = 2132083059;

    public static final int become_a_trade_content = 2132083060;

    public static final int become_a_trade_title = 2132083061;

    public static final int become_a_trader = 2132083062;

    public static final int become_trader_success = 2132083063;

    public static final int before_date_verified = 2132083064;

    public static final int being_appealed = 2132083065;

    public static final int being_appealed_tip = 2132083066;

    public static final int best_10_price = 2132083084;

    public static final int best_1_counter_price = 2132083085;

    public static final int best_1_same_direction_price = 2132083086;

    public static final int best_20_price = 2132083087;

    public static final int best_5_counter_price = 2132083088;

    public static final int best_5_price = 2132083089;

    public static final int best_5_same_direction_price = 2132083090;

    public static final int best_bid_offer = 2132083091;

    public static final int bid = 2132083092;

    public static final int big_token_unlock_desc = 2132083093;

    public static final int bind = 2132083094;

    public static final int bind_account = 2132083095;

    public static final int bind_and_activate_ga = 2132083096;

    public static final int bind_email_desc = 2132083097;

    public static final int bind_exist_polo_account = 2132083098;

    public static final int bind_go_to_bind = 2132083099;

    public static final int bind_state_unbind = 2132083100;

    public static final int biometric_data_missing = 2132083101;

    public static final int biometric_for_detail_content = 2132083102;

    public static final int biometric_for_detail_title = 2132083103;

    public static final int biometrics = 2132083104;

    public static final int biometrics_description = 2132083105;

    public static final int block = 2132083106;

    public static final int blockchain_explorer = 2132083107;

    public static final int body_futures_activate = 2132083108;

    public static final int body_kyc_activate = 2132083109;

    public static final int borrow = 2132083110;

    public static final int borrow_this_time = 2132083111;

    public static final int borrowed = 2132083112;

    public static final int borrowed_currency = 2132083113;

    public static final int borrowed_message = 2132083114;

    public static final int borrowing_history = 2132083115;

    public static final int bot_arbitrage_count_24h_total = 2132083116;

    public static final int bot_arbitrage_count_24h_total_tip = 2132083117;

    public static final int bot_id = 2132083118;

    public static final int bot_opera_add_margin_title = 2132083119;

    public static final int bot_opera_create_bot_content = 2132083120;

    public static final int bot_opera_create_bot_fail_title = 2132083121;

    public static final int bot_opera_create_bot_title = 2132083122;

    public static final int bot_opera_remove_sl_price_content = 2132083123;

    public static final int bot_opera_remove_stop_high_price_content = 2132083124;

    public static final int bot_opera_remove_stop_low_price_content = 2132083125;

    public static final int bot_opera_remove_tp_price_content = 2132083126;

    public static final int bot_opera_remove_trigger_price_content = 2132083127;

    public static final int bot_opera_setup_price_content = 2132083128;

    public static final int bot_opera_setup_sl_price_title = 2132083129;

    public static final int bot_opera_setup_stop_high_price_title = 2132083130;

    public static final int bot_opera_setup_stop_low_price_title = 2132083131;

    public static final int bot_opera_setup_tp_price_title = 2132083132;

    public static final int bot_opera_setup_trigger_price_title = 2132083133;

    public static final int bot_opera_stop_bot_content = 2132083134;

    public static final int bot_opera_stop_bot_title = 2132083135;

    public static final int bot_opera_update_price_content = 2132083136;

    public static final int bot_opera_update_price_type_content = 2132083137;

    public static final int bot_opera_update_sl_price_title = 2132083138;

    public static final int bot_opera_update_stop_high_price_title = 2132083139;

    public static final int bot_opera_update_stop_low_price_title = 2132083140;

    public static final int bot_opera_update_tp_price_title = 2132083141;

    public static final int bot_opera_update_trigger_price_title = 2132083142;

    public static final int bot_params = 2132083143;

    public static final int bot_stop_high_price = 2132083144;

    public static final int bot_stop_low_price = 2132083145;

    public static final int bot_stop_price = 2132083146;

    public static final int bot_total_amount = 2132083147;

    public static final int bot_total_amount_tip = 2132083148;

    public static final int brow_history_bottom_hint_unit = 2132083155;
  }
}
