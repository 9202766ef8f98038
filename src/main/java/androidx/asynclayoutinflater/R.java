package androidx.asynclayoutinflater;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int alpha = 2130968631;
        public static final int font = 2130969775;
        public static final int fontProviderAuthority = 2130969777;
        public static final int fontProviderCerts = 2130969778;
        public static final int fontProviderFetchStrategy = 2130969780;
        public static final int fontProviderFetchTimeout = 2130969781;
        public static final int fontProviderPackage = 2130969782;
        public static final int fontProviderQuery = 2130969783;
        public static final int fontStyle = 2130969785;
        public static final int fontVariationSettings = 2130969786;
        public static final int fontWeight = 2130969787;
        public static final int ttcIndex = 2130970952;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131100792;
        public static final int notification_icon_bg_color = 2131100793;
        public static final int ripple_material_light = 2131100806;
        public static final int secondary_text_default_material_light = 2131100812;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165302;
        public static final int compat_button_inset_vertical_material = 2131165303;
        public static final int compat_button_padding_horizontal_material = 2131165304;
        public static final int compat_button_padding_vertical_material = 2131165305;
        public static final int compat_control_corner_material = 2131165306;
        public static final int compat_notification_large_icon_max_height = 2131165307;
        public static final int compat_notification_large_icon_max_width = 2131165308;
        public static final int notification_action_icon_size = 2131166184;
        public static final int notification_action_text_size = 2131166185;
        public static final int notification_big_circle_margin = 2131166186;
        public static final int notification_content_margin_start = 2131166187;
        public static final int notification_large_icon_height = 2131166188;
        public static final int notification_large_icon_width = 2131166189;
        public static final int notification_main_column_padding_top = 2131166190;
        public static final int notification_media_narrow_margin = 2131166191;
        public static final int notification_right_icon_size = 2131166192;
        public static final int notification_right_side_padding_top = 2131166193;
        public static final int notification_small_icon_background_padding = 2131166194;
        public static final int notification_small_icon_size_as_large = 2131166195;
        public static final int notification_subtext_size = 2131166196;
        public static final int notification_top_pad = 2131166197;
        public static final int notification_top_pad_large_text = 2131166198;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131232511;
        public static final int notification_bg = 2131232512;
        public static final int notification_bg_low = 2131232513;
        public static final int notification_bg_low_normal = 2131232514;
        public static final int notification_bg_low_pressed = 2131232515;
        public static final int notification_bg_normal = 2131232516;
        public static final int notification_bg_normal_pressed = 2131232517;
        public static final int notification_icon_background = 2131232518;
        public static final int notification_template_icon_bg = 2131232520;
        public static final int notification_template_icon_low_bg = 2131232521;
        public static final int notification_tile_bg = 2131232522;
        public static final int notify_panel_notification_icon_bg = 2131232523;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131427419;
        public static final int action_divider = 2131427421;
        public static final int action_image = 2131427422;
        public static final int action_text = 2131427454;
        public static final int actions = 2131427456;
        public static final int async = 2131427601;
        public static final int blocking = 2131427673;
        public static final int chronometer = 2131427922;
        public static final int forever = 2131428614;
        public static final int icon = 2131428809;
        public static final int icon_group = 2131428812;
        public static final int info = 2131428974;
        public static final int italic = 2131429019;
        public static final int line1 = 2131429441;
        public static final int line3 = 2131429443;
        public static final int normal = 2131429856;
        public static final int notification_background = 2131429860;
        public static final int notification_main_column = 2131429861;
        public static final int notification_main_column_container = 2131429862;
        public static final int right_icon = 2131430347;
        public static final int right_side = 2131430349;
        public static final int tag_transition_group = 2131430709;
        public static final int tag_unhandled_key_event_manager = 2131430710;
        public static final int tag_unhandled_key_listeners = 2131430711;
        public static final int text = 2131430717;
        public static final int text2 = 2131430719;
        public static final int time = 2131430751;
        public static final int title = 2131430760;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131492943;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131624911;
        public static final int notification_action_tombstone = 2131624912;
        public static final int notification_template_custom_big = 2131624919;
        public static final int notification_template_icon_group = 2131624920;
        public static final int notification_template_part_chronometer = 2131624924;
        public static final int notification_template_part_time = 2131624925;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2132086815;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2132148917;
        public static final int TextAppearance_Compat_Notification_Info = 2132148918;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132148920;
        public static final int TextAppearance_Compat_Notification_Time = 2132148923;
        public static final int TextAppearance_Compat_Notification_Title = 2132148925;
        public static final int Widget_Compat_NotificationActionContainer = 2132149295;
        public static final int Widget_Compat_NotificationActionText = 2132149296;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968631, 2130970104};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969775, 2130969785, 2130969786, 2130969787, 2130970952};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
    }
}
