package com.alrodor.identity.base;

public final class R {
  public static final class string {
    private string() {}

    public static final int identity_aug_ocr_message_box_message_reopen = 2132084545;

    public static final int identity_auth_title = 2132084546;

    public static final int identity_auth_title_end = 2132084547;

    public static final int identity_face_too_more = 2132084548;

    public static final int identity_final_handleing = 2132084549;

    public static final int identity_guide_btn_start_read = 2132084550;

    public static final int identity_guide_btn_start_verify = 2132084551;

    public static final int identity_guide_face_subtitle = 2132084552;

    public static final int identity_guide_face_tip_face_phone = 2132084553;

    public static final int identity_guide_face_tip_good_light = 2132084554;

    public static final int identity_guide_face_tip_no_cover = 2132084555;

    public static final int identity_guide_nfc_desc = 2132084556;

    public static final int identity_guide_nfc_subtitle = 2132084557;

    public static final int identity_guide_ocr_3d_content = 2132084558;

    public static final int identity_guide_ocr_3d_title = 2132084559;

    public static final int identity_guide_ocr_nfc_msg = 2132084560;

    public static final int identity_guide_ocr_photo_msg = 2132084561;

    public static final int identity_guide_ocr_photo_title = 2132084562;

    public static final int identity_guide_ocr_scan_msg = 2132084563;

    public static final int identity_guide_ocr_scan_title = 2132084564;

    public static final int identity_guide_ocr_subtitle = 2132084565;

    public static final int identity_guide_ocr_tip1 = 2132084566;

    public static final int identity_guide_ocr_tip2 = 2132084567;

    public static final int identity_guide_ocr_tip3 = 2132084568;

    public static final int identity_guide_start_btn = 2132084569;

    public static final int identity_idv_Too_far_move_closer = 2132084570;

    public static final int identity_idv_approach_slowly = 2132084571;

    public static final int identity_idv_bad_brightness = 2132084572;

    public static final int identity_idv_bad_eye_openness = 2132084573;

    public static final int identity_idv_bad_pitch = 2132084574;

    public static final int identity_idv_bad_quality = 2132084575;

    public static final int identity_idv_bad_yaw = 2132084576;

    public static final int identity_idv_blink_openness = 2132084577;

    public static final int identity_idv_distance_too_close = 2132084578;

    public static final int identity_idv_distance_too_far = 2132084579;

    public static final int identity_idv_distance_too_near_move_far = 2132084580;

    public static final int identity_idv_face_comm_tips_text = 2132084581;

    public static final int identity_idv_face_init_text = 2132084582;

    public static final int identity_idv_face_not_in_center = 2132084583;

    public static final int identity_idv_is_blur = 2132084584;

    public static final int identity_idv_is_moving = 2132084585;

    public static final int identity_idv_move_away_slowly = 2132084586;

    public static final int identity_idv_no_face = 2132084587;

    public static final int identity_idv_stack_time = 2132084588;

    public static final int identity_idv_zface_processing = 2132084589;

    public static final int identity_left_yaw_guide = 2132084590;

    public static final int identity_message_box_btn_cancel_tip = 2132084591;

    public static final int identity_message_box_btn_confirm = 2132084592;

    public static final int identity_message_box_btn_exit = 2132084593;

    public static final int identity_message_box_btn_go_settings = 2132084594;

    public static final int identity_message_box_btn_i_know = 2132084595;

    public static final int identity_message_box_btn_ok_tip = 2132084596;

    public static final int identity_message_box_btn_retry_exit = 2132084597;

    public static final int identity_message_box_btn_retry_ok = 2132084598;

    public static final int identity_message_box_message_btn_retry_ok_time_out = 2132084599;

    public static final int identity_message_box_message_exit_restart_tip = 2132084600;

    public static final int identity_message_box_message_exit_tip = 2132084601;

    public static final int identity_message_box_message_network = 2132084602;

    public static final int identity_message_box_message_no_camera_permission = 2132084603;

    public static final int identity_message_box_message_not_support = 2132084604;

    public static final int identity_message_box_message_operation_fail = 2132084605;

    public static final int identity_message_box_message_operation_time_out = 2132084606;

    public static final int identity_message_box_message_reopen = 2132084607;

    public static final int identity_message_box_message_retry_face_scan = 2132084608;

    public static final int identity_message_box_message_retry_face_scan_time_out = 2132084609;

    public static final int identity_message_box_message_sys_error = 2132084610;

    public static final int identity_message_box_message_verify = 2132084611;

    public static final int identity_message_box_title_camera_open_fail = 2132084612;

    public static final int identity_message_box_title_exit_tip = 2132084613;

    public static final int identity_message_box_title_network = 2132084614;

    public static final int identity_message_box_title_no_camera_permission = 2132084615;

    public static final int identity_message_box_title_not_support = 2132084616;

    public static final int identity_message_box_title_operation_fail = 2132084617;

    public static final int identity_message_box_title_operation_time_out = 2132084618;

    public static final int identity_message_box_title_retry_face_scan = 2132084619;

    public static final int identity_message_box_title_retry_face_scan_time_out = 2132084620;

    public static final int identity_message_box_title_sys_error = 2132084621;

    public static final int identity_message_box_title_verify = 2132084622;

    public static final int identity_message_face_is_occlusion = 2132084623;

    public static final int identity_msg_compress_failed = 2132084624;

    public static final int identity_msg_crop_canceled = 2132084625;

    public static final int identity_msg_crop_failed = 2132084626;

    public static final int identity_msg_operation_canceled = 2132084627;

    public static final int identity_nfc_begin_read = 2132084628;

    public static final int identity_nfc_birthday = 2132084629;

    public static final int identity_nfc_cancel = 2132084630;

    public static final int identity_nfc_card_no = 2132084631;

    public static final int identity_nfc_choose_hint = 2132084632;

    public static final int identity_nfc_do_not_move_and_retry = 2132084633;

    public static final int identity_nfc_error_info = 2132084634;

    public static final int identity_nfc_guide_content = 2132084635;

    public static final int identity_nfc_guide_title = 2132084636;

    public static final int identity_nfc_input_invalidity_err = 2132084637;

    public static final int identity_nfc_is_close = 2132084638;

    public static final int identity_nfc_next_step = 2132084639;

    public static final int identity_nfc_notice = 2132084640;

    public static final int identity_nfc_open_nfc_and_retry = 2132084641;

    public static final int identity_nfc_put_card_right_here = 2132084642;

    public static final int identity_nfc_read_fail = 2132084643;

    public static final int identity_nfc_read_reading = 2132084644;

    public static final int identity_nfc_read_success = 2132084645;

    public static final int identity_nfc_read_time_out = 2132084646;

    public static final int identity_nfc_read_time_out_exit = 2132084647;

    public static final int identity_nfc_read_title = 2132084648;

    public static final int identity_nfc_reading_do_not_move = 2132084649;

    public static final int identity_nfc_ready_to_scan = 2132084650;

    public static final int identity_nfc_sure = 2132084651;

    public static final int identity_nfc_title = 2132084652;

    public static final int identity_nfc_validity = 2132084653;

    public static final int identity_nfc_vivo_read_card_not_open = 2132084654;

    public static final int identity_ocr_alert_cancel_text = 2132084655;

    public static final int identity_ocr_alert_exit_text = 2132084656;

    public static final int identity_ocr_alert_net_message_error = 2132084657;

    public static final int identity_ocr_alert_ok_text = 2132084658;

    public static final int identity_ocr_alert_retry_text = 2132084659;

    public static final int identity_ocr_alert_scan_message_timeout = 2132084660;

    public static final int identity_ocr_alert_title = 2132084661;

    public static final int identity_ocr_alert_title_photo_identity_fail = 2132084662;

    public static final int identity_ocr_alert_title_photo_identity_text_watermark = 2132084663;

    public static final int identity_ocr_alert_title_scan_max_timeout = 2132084664;

    public static final int identity_ocr_alert_title_scan_out_date = 2132084665;

    public static final int identity_ocr_alert_title_scan_single_timeout = 2132084666;

    public static final int identity_ocr_id_card_validity_tip = 2132084667;

    public static final int identity_ocr_mask_idcard_back_scan_tips = 2132084668;

    public static final int identity_ocr_mask_idcard_back_scan_tips_3d = 2132084669;

    public static final int identity_ocr_mask_idcard_front_scan_passport_tips = 2132084670;

    public static final int identity_ocr_mask_idcard_front_scan_tips = 2132084671;

    public static final int identity_ocr_mask_idcard_front_scan_tips_3d = 2132084672;

    public static final int identity_ocr_mask_idcard_scan_tips = 2132084673;

    public static final int identity_ocr_message_box_message_retry_scan_time_out = 2132084674;

    public static final int identity_ocr_message_box_title_camera_open_fail = 2132084675;

    public static final int identity_ocr_photo_fail_id_type_error = 2132084676;

    public static final int identity_ocr_photo_fail_id_type_error_message = 2132084677;

    public static final int identity_ocr_photo_fail_tips = 2132084678;

    public static final int identity_ocr_photo_submit_3d_tips = 2132084679;

    public static final int identity_ocr_photo_submit_back_tips = 2132084680;

    public static final int identity_ocr_photo_submit_bank_tips = 2132084681;

    public static final int identity_ocr_photo_submit_front_tips = 2132084682;

    public static final int identity_ocr_put_Latin_name = 2132084683;

    public static final int identity_ocr_result_btn_txt = 2132084684;

    public static final int identity_ocr_result_btn_txt_reshoot = 2132084685;

    public static final int identity_ocr_result_id_address = 2132084686;

    public static final int identity_ocr_result_id_birthDate = 2132084687;

    public static final int identity_ocr_result_id_blood = 2132084688;

    public static final int identity_ocr_result_id_city = 2132084689;

    public static final int identity_ocr_result_id_countryCode = 2132084690;

    public static final int identity_ocr_result_id_county = 2132084691;

    public static final int identity_ocr_result_id_currentIssueDate = 2132084692;

    public static final int identity_ocr_result_id_district = 2132084693;

    public static final int identity_ocr_result_id_englishName = 2132084694;

    public static final int identity_ocr_result_id_expiryDate = 2132084695;

    public static final int identity_ocr_result_id_expirydate = 2132084696;

    public static final int identity_ocr_result_id_firstIssueDate = 2132084697;

    public static final int identity_ocr_result_id_givenname = 2132084698;

    public static final int identity_ocr_result_id_givennameCN = 2132084699;

    public static final int identity_ocr_result_id_hong_kong_go_hint_birthDate = 2132084700;

    public static final int identity_ocr_result_id_hong_kong_go_hint_englishName = 2132084701;

    public static final int identity_ocr_result_id_hong_kong_go_hint_expiryDate = 2132084702;

    public static final int identity_ocr_result_id_hong_kong_go_hint_idNumber = 2132084703;

    public static final int identity_ocr_result_id_hong_kong_go_hint_issueDate = 2132084704;

    public static final int identity_ocr_result_id_hong_kong_go_hint_name = 2132084705;

    public static final int identity_ocr_result_id_hong_kong_go_hint_originOfIssue = 2132084706;

    public static final int identity_ocr_result_id_hong_kong_go_hint_placeOfIssue = 2132084707;

    public static final int identity_ocr_result_id_hong_kong_go_hint_sex = 2132084708;

    public static final int identity_ocr_result_id_hong_kong_hint_birthDate = 2132084709;

    public static final int identity_ocr_result_id_hong_kong_hint_currentIssueDate = 2132084710;

    public static final int identity_ocr_result_id_hong_kong_hint_englishName = 2132084711;

    public static final int identity_ocr_result_id_hong_kong_hint_example = 2132084712;

    public static final int identity_ocr_result_id_hong_kong_hint_firstIssueDate = 2132084713;

    public static final int identity_ocr_result_id_hong_kong_hint_idNumber = 2132084714;

    public static final int identity_ocr_result_id_hong_kong_hint_isPermanent = 2132084715;

    public static final int identity_ocr_result_id_hong_kong_hint_name = 2132084716;

    public static final int identity_ocr_result_id_hong_kong_hint_nameCode = 2132084717;

    public static final int identity_ocr_result_id_hong_kong_hint_sex = 2132084718;

    public static final int identity_ocr_result_id_hong_kong_hint_symbols = 2132084719;

    public static final int identity_ocr_result_id_hong_kong_return_hint_englishName = 2132084720;

    public static final int identity_ocr_result_id_hong_kong_return_hint_idNumber = 2132084721;

    public static final int identity_ocr_result_id_id = 2132084722;

    public static final int identity_ocr_result_id_idNumber = 2132084723;

    public static final int identity_ocr_result_id_isPermanent = 2132084724;

    public static final int identity_ocr_result_id_issueDate = 2132084725;

    public static final int identity_ocr_result_id_issueDate_expiryDate_not_null = 2132084726;

    public static final int identity_ocr_result_id_job = 2132084727;

    public static final int identity_ocr_result_id_macao_givername = 2132084728;

    public static final int identity_ocr_result_id_macao_givernamecn = 2132084729;

    public static final int identity_ocr_result_id_macao_hint_birthDate = 2132084730;

    public static final int identity_ocr_result_id_macao_hint_expiryDate = 2132084731;

    public static final int identity_ocr_result_id_macao_hint_givenname = 2132084732;

    public static final int identity_ocr_result_id_macao_hint_givennameCN = 2132084733;

    public static final int identity_ocr_result_id_macao_hint_idNumber = 2132084734;

    public static final int identity_ocr_result_id_macao_hint_placeOfBirth = 2132084735;

    public static final int identity_ocr_result_id_macao_hint_sex = 2132084736;

    public static final int identity_ocr_result_id_macao_hint_surname = 2132084737;

    public static final int identity_ocr_result_id_macao_hint_surnameCN = 2132084738;

    public static final int identity_ocr_result_id_macao_placeofbirth = 2132084739;

    public static final int identity_ocr_result_id_macao_surname = 2132084740;

    public static final int identity_ocr_result_id_macao_surnamecn = 2132084741;

    public static final int identity_ocr_result_id_mainland_address = 2132084742;

    public static final int identity_ocr_result_id_mainland_birthDate = 2132084743;

    public static final int identity_ocr_result_id_mainland_ethnicity = 2132084744;

    public static final int identity_ocr_result_id_mainland_hint_address = 2132084745;

    public static final int identity_ocr_result_id_mainland_hint_birthDate = 2132084746;

    public static final int identity_ocr_result_id_mainland_hint_ethnicity = 2132084747;

    public static final int identity_ocr_result_id_mainland_hint_idNumber = 2132084748;

    public static final int identity_ocr_result_id_mainland_hint_name = 2132084749;

    public static final int identity_ocr_result_id_mainland_hint_sex = 2132084750;

    public static final int identity_ocr_result_id_mainland_idNumber = 2132084751;

    public static final int identity_ocr_result_id_mainland_name = 2132084752;

    public static final int identity_ocr_result_id_mainland_sex = 2132084753;

    public static final int identity_ocr_result_id_marriage = 2132084754;

    public static final int identity_ocr_result_id_middlename = 2132084755;

    public static final int identity_ocr_result_id_name = 2132084756;

    public static final int identity_ocr_result_id_nameCode = 2132084757;

    public static final int identity_ocr_result_id_nationality = 2132084758;

    public static final int identity_ocr_result_id_originOfIssue = 2132084759;

    public static final int identity_ocr_result_id_passportNo = 2132084760;

    public static final int identity_ocr_result_id_passport_givenname = 2132084761;

    public static final int identity_ocr_result_id_passport_hint_birthDate = 2132084762;

    public static final int identity_ocr_result_id_passport_hint_countryCode = 2132084763;

    public static final int identity_ocr_result_id_passport_hint_expiryDate = 2132084764;

    public static final int identity_ocr_result_id_passport_hint_givenname = 2132084765;

    public static final int identity_ocr_result_id_passport_hint_nationality = 2132084766;

    public static final int identity_ocr_result_id_passport_hint_passportNo = 2132084767;

    public static final int identity_ocr_result_id_passport_hint_sex = 2132084768;

    public static final int identity_ocr_result_id_passport_hint_surname = 2132084769;

    public static final int identity_ocr_result_id_passport_surname = 2132084770;

    public static final int identity_ocr_result_id_permanent_no = 2132084771;

    public static final int identity_ocr_result_id_permanent_yes = 2132084772;

    public static final int identity_ocr_result_id_personal_name = 2132084773;

    public static final int identity_ocr_result_id_placeOfBirth = 2132084774;

    public static final int identity_ocr_result_id_placeOfIssue = 2132084775;

    public static final int identity_ocr_result_id_province = 2132084776;

    public static final int identity_ocr_result_id_religion = 2132084777;

    public static final int identity_ocr_result_id_sex = 2132084778;

    public static final int identity_ocr_result_id_sex_f = 2132084779;

    public static final int identity_ocr_result_id_sex_m = 2132084780;

    public static final int identity_ocr_result_id_street = 2132084781;

    public static final int identity_ocr_result_id_surname = 2132084782;

    public static final int identity_ocr_result_id_surnameCN = 2132084783;

    public static final int identity_ocr_result_id_symbols = 2132084784;

    public static final int identity_ocr_result_id_taiwan_englishname = 2132084785;

    public static final int identity_ocr_result_id_taiwan_hint_birthDate = 2132084786;

    public static final int identity_ocr_result_id_taiwan_hint_englishName = 2132084787;

    public static final int identity_ocr_result_id_taiwan_hint_expiryDate = 2132084788;

    public static final int identity_ocr_result_id_taiwan_hint_idNumber = 2132084789;

    public static final int identity_ocr_result_id_taiwan_hint_issueDate = 2132084790;

    public static final int identity_ocr_result_id_taiwan_hint_name = 2132084791;

    public static final int identity_ocr_result_id_taiwan_hint_originOfIssue = 2132084792;

    public static final int identity_ocr_result_id_taiwan_hint_placeOfIssue = 2132084793;

    public static final int identity_ocr_result_id_taiwan_hint_sex = 2132084794;

    public static final int identity_ocr_result_id_taiwan_name = 2132084795;

    public static final int identity_ocr_result_info_edit_continue_tips = 2132084796;

    public static final int identity_ocr_result_info_edit_form_error = 2132084797;

    public static final int identity_ocr_result_info_edit_form_error_small = 2132084798;

    public static final int identity_ocr_result_info_edit_input_empty = 2132084799;

    public static final int identity_ocr_result_info_edit_message_drop = 2132084800;

    public static final int identity_ocr_result_info_net_empty = 2132084801;

    public static final int identity_ocr_result_info_net_form_error = 2132084802;

    public static final int identity_ocr_result_info_net_id_error = 2132084803;

    public static final int identity_ocr_result_info_net_input_empty = 2132084804;

    public static final int identity_ocr_result_info_net_name_error = 2132084805;

    public static final int identity_ocr_result_info_net_passportno_error = 2132084806;

    public static final int identity_ocr_result_title = 2132084807;

    public static final int identity_ocr_result_top_tips = 2132084808;

    public static final int identity_ocr_scan = 2132084809;

    public static final int identity_ocr_scan_success_tips = 2132084810;

    public static final int identity_ocr_scan_tilt_invalid_tip = 2132084811;

    public static final int identity_ocr_scan_too_small_tip = 2132084812;

    public static final int identity_ocr_take = 2132084813;

    public static final int identity_open_mouth = 2132084814;

    public static final int identity_photo_album = 2132084815;

    public static final int identity_processing = 2132084816;

    public static final int identity_right_yaw_guide = 2132084817;

    public static final int identity_tip_compress = 2132084818;

    public static final int identity_tip_no_camera = 2132084819;

    public static final int identity_tip_permission_camera = 2132084820;

    public static final int identity_tip_permission_camera_storage = 2132084821;

    public static final int identity_tip_permission_storage = 2132084822;

    public static final int identity_tip_tips = 2132084823;

    public static final int identity_tip_type_not_image = 2132084824;
  }
}
