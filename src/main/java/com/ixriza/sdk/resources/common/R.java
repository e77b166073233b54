package com.ixriza.sdk.resources.common;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int omt_sdk_avatar_anim_slide_in_from_bottom = 0x7f010018;
        public static final int omt_sdk_avatar_ucrop_fade_in = 0x7f010019;

        private anim() {
        }
    }

    public static final class attr {
        /**
         * 发送按钮图标与文字间隙。
         */
        public static final int buttonDrawablePadding = 0x7f020044;
        /**
         * 是否让加载提示bar居中于按钮区域。
         */
        public static final int buttonLoadingCenter = 0x7f020047;
        /**
         * 发送按钮文字。
         */
        public static final int buttonText = 0x7f02004c;
        /**
         * 发送按钮文字颜色。
         */
        public static final int buttonTextColor = 0x7f02004d;
        /**
         * 发送按钮文字是否加黑显示。
         */
        public static final int buttonTextIsBold = 0x7f02004e;
        /**
         * 发送按钮文字大小。
         */
        public static final int buttonTextSize = 0x7f02004f;
        public static final int ucrop_artv_ratio_title = 0x7f020197;
        public static final int ucrop_artv_ratio_x = 0x7f020198;
        public static final int ucrop_artv_ratio_y = 0x7f020199;
        public static final int ucrop_aspect_ratio_x = 0x7f02019a;
        public static final int ucrop_aspect_ratio_y = 0x7f02019b;
        public static final int ucrop_dimmed_color = 0x7f02019d;
        public static final int ucrop_frame_color = 0x7f02019e;
        public static final int ucrop_frame_stroke_size = 0x7f02019f;
        public static final int ucrop_grid_color = 0x7f0201a0;
        public static final int ucrop_grid_column_count = 0x7f0201a1;
        public static final int ucrop_grid_row_count = 0x7f0201a2;
        public static final int ucrop_grid_stroke_size = 0x7f0201a3;
        public static final int ucrop_oval_dimmed_layer = 0x7f0201a4;
        public static final int ucrop_show_frame = 0x7f0201a5;
        public static final int ucrop_show_grid = 0x7f0201a6;
        public static final int ucrop_show_oval_crop_frame = 0x7f0201a7;

        private attr() {
        }
    }

    public static final class color {
        public static final int omt_sdk_avatar_attention = 0x7f040087;
        public static final int omt_sdk_avatar_black = 0x7f040088;
        public static final int omt_sdk_avatar_translucence = 0x7f040089;
        public static final int omt_sdk_avatar_ucrop_color_default_crop_frame = 0x7f04008a;
        public static final int omt_sdk_avatar_ucrop_color_default_crop_grid = 0x7f04008b;
        public static final int omt_sdk_avatar_ucrop_color_default_dimmed = 0x7f04008c;
        public static final int omt_sdk_avatar_ucrop_color_default_logo = 0x7f04008d;
        public static final int omt_sdk_avatar_white = 0x7f04008e;
        public static final int omt_sdk_black = 0x7f04008f;
        public static final int omt_sdk_core_base_activity_header_title = 0x7f040090;
        public static final int omt_sdk_core_transparent = 0x7f040091;
        public static final int omt_sdk_entry_bind_safe_password_content = 0x7f040093;
        public static final int omt_sdk_entry_button = 0x7f040094;
        public static final int omt_sdk_entry_facebook_logout = 0x7f040095;
        public static final int omt_sdk_entry_facebook_share_input_hint = 0x7f040096;
        public static final int omt_sdk_entry_facebook_share_main_text = 0x7f040097;
        public static final int omt_sdk_entry_facebook_share_other_text = 0x7f040098;
        public static final int omt_sdk_entry_guest_info_content = 0x7f040099;
        public static final int omt_sdk_entry_guest_info_warning_content = 0x7f04009a;
        public static final int omt_sdk_entry_switch_account_content = 0x7f04009b;
        public static final int omt_sdk_entry_tip = 0x7f04009c;
        public static final int omt_sdk_entry_user_info_item_content = 0x7f04009d;
        public static final int omt_sdk_entry_user_info_item_content_unable = 0x7f04009e;
        public static final int omt_sdk_entry_user_info_item_logout_content = 0x7f04009f;
        public static final int omt_sdk_entry_user_info_item_state_content = 0x7f0400a0;
        public static final int omt_sdk_entry_user_info_item_underline_button = 0x7f0400a1;
        public static final int omt_sdk_share_main_text = 0x7f0400a2;
        public static final int omt_sdk_share_picker_dialog_divider = 0x7f0400a3;
        public static final int omt_sdk_uc_background_dark = 0x7f0400af;
        public static final int omt_sdk_uc_bindtext = 0x7f0400b0;
        public static final int omt_sdk_uc_common_text = 0x7f0400b1;
        public static final int omt_sdk_uc_dialog_button = 0x7f0400b2;
        public static final int omt_sdk_uc_dialog_content = 0x7f0400b3;
        public static final int omt_sdk_uc_dialog_divide_line = 0x7f0400b4;
        public static final int omt_sdk_uc_dialog_email_list_bg = 0x7f0400b5;
        public static final int omt_sdk_uc_dialog_email_list_item_content = 0x7f0400b6;
        public static final int omt_sdk_uc_dialog_link_hint_text = 0x7f0400b7;
        public static final int omt_sdk_uc_dialog_login_bottom_bg = 0x7f0400b8;
        public static final int omt_sdk_uc_dialog_textfield_placeholder = 0x7f0400b9;
        public static final int omt_sdk_uc_dialog_textfield_text = 0x7f0400ba;
        public static final int omt_sdk_uc_dialog_titile = 0x7f0400bb;
        public static final int omt_sdk_uc_dialog_title = 0x7f0400bc;
        public static final int omt_sdk_uc_dialog_underline_button_additional = 0x7f0400bd;
        public static final int omt_sdk_uc_dialog_underline_button_normal = 0x7f0400be;
        public static final int omt_sdk_uc_dialog_warning_content = 0x7f0400bf;
        public static final int omt_sdk_uc_gold_port = 0x7f0400c0;
        public static final int omt_sdk_uc_guest_info_warning_content = 0x7f0400c1;
        public static final int omt_sdk_uc_handlebutton = 0x7f0400c2;
        public static final int omt_sdk_uc_item_divider_line = 0x7f0400c3;
        public static final int omt_sdk_uc_login_pull_frame_port = 0x7f0400c4;
        public static final int omt_sdk_uc_logined = 0x7f0400c5;
        public static final int omt_sdk_uc_main_text = 0x7f0400c6;
        public static final int omt_sdk_uc_nickname = 0x7f0400c7;
        public static final int omt_sdk_uc_page_bg = 0x7f0400c8;
        public static final int omt_sdk_uc_passport_title = 0x7f0400c9;
        public static final int omt_sdk_uc_prompt_dialog_content = 0x7f0400ca;
        public static final int omt_sdk_uc_prompt_dialog_title = 0x7f0400cb;
        public static final int omt_sdk_uc_resend_light = 0x7f0400cc;
        public static final int omt_sdk_uc_status = 0x7f0400cd;
        public static final int omt_sdk_uc_status_normal = 0x7f0400ce;
        public static final int omt_sdk_uc_unbond = 0x7f0400cf;
        public static final int omt_sdk_uc_user_bind_pwd_tip = 0x7f0400d0;
        public static final int omt_sdk_uc_user_list_bg = 0x7f0400d1;
        public static final int omt_sdk_uc_user_list_text = 0x7f0400d2;
        public static final int omt_sdk_uc_warning_text = 0x7f0400d3;
        public static final int omt_sdk_white = 0x7f0400d4;

        private color() {
        }
    }

    public static final class dimen {
        public static final int omt_sdk_avatar_common_margin = 0x7f050094;
        public static final int omt_sdk_avatar_grid_expected_size = 0x7f050095;
        public static final int omt_sdk_avatar_ucrop_default_crop_frame_stoke_width = 0x7f050096;
        public static final int omt_sdk_avatar_ucrop_default_crop_grid_stoke_width = 0x7f050097;
        public static final int omt_sdk_avatar_ucrop_height_crop_aspect_ratio_text = 0x7f050098;
        public static final int omt_sdk_avatar_ucrop_height_divider_shadow = 0x7f050099;
        public static final int omt_sdk_avatar_ucrop_height_horizontal_wheel_progress_line = 0x7f05009a;
        public static final int omt_sdk_avatar_ucrop_height_wrapper_controls = 0x7f05009b;
        public static final int omt_sdk_avatar_ucrop_height_wrapper_states = 0x7f05009c;
        public static final int omt_sdk_avatar_ucrop_margin_horizontal_wheel_progress_line = 0x7f05009d;
        public static final int omt_sdk_avatar_ucrop_margit_top_widget_text = 0x7f05009e;
        public static final int omt_sdk_avatar_ucrop_padding_crop_frame = 0x7f05009f;
        public static final int omt_sdk_avatar_ucrop_size_dot_scale_text_view = 0x7f0500a0;
        public static final int omt_sdk_avatar_ucrop_size_wrapper_rotate_button = 0x7f0500a1;
        public static final int omt_sdk_avatar_ucrop_text_size_widget_text = 0x7f0500a2;
        public static final int omt_sdk_avatar_ucrop_width_horizontal_wheel_progress_line = 0x7f0500a3;
        public static final int omt_sdk_core_base_dialog_min_width_major = 0x7f0500a4;
        public static final int omt_sdk_core_base_dialog_min_width_minor = 0x7f0500a5;
        public static final int omt_sdk_entry_account_bind_margin_bottom = 0x7f0500a6;
        public static final int omt_sdk_entry_account_bind_margin_top = 0x7f0500a7;
        public static final int omt_sdk_entry_account_message_item_divide_line_height = 0x7f0500a8;
        public static final int omt_sdk_entry_account_message_item_drawable_padding = 0x7f0500a9;
        public static final int omt_sdk_entry_account_message_item_edge = 0x7f0500aa;
        public static final int omt_sdk_entry_account_message_item_edge_big = 0x7f0500ab;
        public static final int omt_sdk_entry_account_message_item_edge_small = 0x7f0500ac;
        public static final int omt_sdk_entry_account_message_item_facebook_edge = 0x7f0500ad;
        public static final int omt_sdk_entry_account_message_item_max_width = 0x7f0500ae;
        public static final int omt_sdk_entry_account_message_item_min_height = 0x7f0500af;
        public static final int omt_sdk_entry_account_message_item_padding = 0x7f0500b0;
        public static final int omt_sdk_entry_account_message_item_padding_small = 0x7f0500b1;
        public static final int omt_sdk_entry_account_message_padding_top = 0x7f0500b2;
        public static final int omt_sdk_entry_account_message_text = 0x7f0500b3;
        public static final int omt_sdk_entry_account_security_pwd_margin = 0x7f0500b4;
        public static final int omt_sdk_entry_account_type_hint_text_margin = 0x7f0500b5;
        public static final int omt_sdk_entry_account_type_hint_text_margin_large = 0x7f0500b6;
        public static final int omt_sdk_entry_account_type_item_margin = 0x7f0500b7;
        public static final int omt_sdk_entry_account_type_item_text_edge = 0x7f0500b8;
        public static final int omt_sdk_entry_account_type_item_text_min_width = 0x7f0500b9;
        public static final int omt_sdk_entry_account_type_left_right_margin = 0x7f0500ba;
        public static final int omt_sdk_entry_account_type_top_bottom_margin = 0x7f0500bb;
        public static final int omt_sdk_entry_base_dialog_padding = 0x7f0500bc;
        public static final int omt_sdk_entry_google_logout_edge = 0x7f0500bd;
        public static final int omt_sdk_entry_google_logout_edge_big = 0x7f0500be;
        public static final int omt_sdk_entry_google_tip_buttons_margin_bottom = 0x7f0500bf;
        public static final int omt_sdk_entry_google_tip_text_line_extra = 0x7f0500c0;
        public static final int omt_sdk_entry_google_tip_text_margin_bottom = 0x7f0500c1;
        public static final int omt_sdk_entry_google_tip_text_margin_top = 0x7f0500c2;
        public static final int omt_sdk_entry_google_tip_text_max_width = 0x7f0500c3;
        public static final int omt_sdk_entry_guest_hint_edge = 0x7f0500c4;
        public static final int omt_sdk_entry_guest_hint_text_edge = 0x7f0500c5;
        public static final int omt_sdk_entry_guest_hint_text_padding_bottom = 0x7f0500c6;
        public static final int omt_sdk_entry_guest_padding_top = 0x7f0500c7;
        public static final int omt_sdk_entry_lr_padding = 0x7f0500c8;
        public static final int omt_sdk_entry_main_account_padding = 0x7f0500c9;
        public static final int omt_sdk_entry_main_buttons_margin_top = 0x7f0500ca;
        public static final int omt_sdk_entry_main_new_game_button_margin_top = 0x7f0500cb;
        public static final int omt_sdk_entry_main_normal_bottom_op_left_right_margin = 0x7f0500cc;
        public static final int omt_sdk_entry_main_normal_bottom_op_text_margin = 0x7f0500cd;
        public static final int omt_sdk_entry_main_normal_bottom_op_top_bottom_margin = 0x7f0500ce;
        public static final int omt_sdk_main_text = 0x7f0500cf;
        public static final int omt_sdk_uc_arrow_size = 0x7f0500d0;
        public static final int omt_sdk_uc_choose_account_type_hint = 0x7f0500d1;
        public static final int omt_sdk_uc_delete_size = 0x7f0500d2;
        public static final int omt_sdk_uc_dialog_button_drawable_padding = 0x7f0500d3;
        public static final int omt_sdk_uc_dialog_button_lr_padding = 0x7f0500d4;
        public static final int omt_sdk_uc_dialog_button_margin_top = 0x7f0500d5;
        public static final int omt_sdk_uc_dialog_diff_margin = 0x7f0500d6;
        public static final int omt_sdk_uc_dialog_input_area_lr_padding = 0x7f0500d7;
        public static final int omt_sdk_uc_dialog_input_area_min_height = 0x7f0500d8;
        public static final int omt_sdk_uc_dialog_lr_margin = 0x7f0500d9;
        public static final int omt_sdk_uc_dialog_padding_bottom = 0x7f0500da;
        public static final int omt_sdk_uc_dialog_round_bg_radius = 0x7f0500db;
        public static final int omt_sdk_uc_dialog_title_divider_margin_bottom = 0x7f0500dc;
        public static final int omt_sdk_uc_dialog_title_margin_bottom = 0x7f0500dd;
        public static final int omt_sdk_uc_dialog_title_margin_top = 0x7f0500de;
        public static final int omt_sdk_uc_dialog_title_margintop = 0x7f0500df;
        public static final int omt_sdk_uc_dialog_title_size = 0x7f0500e0;
        public static final int omt_sdk_uc_divide_line_height = 0x7f0500e1;
        public static final int omt_sdk_uc_driver_width = 0x7f0500e2;
        public static final int omt_sdk_uc_edit_text_margin = 0x7f0500e3;
        public static final int omt_sdk_uc_edittext_height = 0x7f0500e4;
        public static final int omt_sdk_uc_email_item_min_height = 0x7f0500e5;
        public static final int omt_sdk_uc_email_item_padding = 0x7f0500e6;
        public static final int omt_sdk_uc_login_button_width = 0x7f0500e7;
        public static final int omt_sdk_uc_login_dialog_input_margin_bottom = 0x7f0500e8;
        public static final int omt_sdk_uc_login_dialog_padding_bottom = 0x7f0500e9;
        public static final int omt_sdk_uc_login_divide_line_margin_top = 0x7f0500ea;
        public static final int omt_sdk_uc_login_link_edge = 0x7f0500eb;
        public static final int omt_sdk_uc_login_others_edge = 0x7f0500ec;
        public static final int omt_sdk_uc_login_others_height = 0x7f0500ed;
        public static final int omt_sdk_uc_main_text_big = 0x7f0500ee;
        public static final int omt_sdk_uc_main_text_small = 0x7f0500ef;
        public static final int omt_sdk_uc_pwd_input_ed = 0x7f0500f0;
        public static final int omt_sdk_uc_resend_btn_margin = 0x7f0500f1;
        public static final int omt_sdk_uc_reset_pwd_count_down = 0x7f0500f2;
        public static final int omt_sdk_uc_third_login_tip_text_margin_top = 0x7f0500f3;
        public static final int omt_sdk_uc_tip_dialog_button_group_margin_bottom = 0x7f0500f4;
        public static final int omt_sdk_uc_tip_dialog_button_group_margin_top = 0x7f0500f5;
        public static final int omt_sdk_uc_tip_dialog_button_right_margin = 0x7f0500f6;
        public static final int omt_sdk_uc_tip_dialog_content_line_spacing_extra = 0x7f0500f7;
        public static final int omt_sdk_uc_tip_dialog_content_margin = 0x7f0500f8;
        public static final int omt_sdk_uc_tip_dialog_edge = 0x7f0500f9;
        public static final int omt_sdk_uc_tip_dialog_title = 0x7f0500fa;
        public static final int omt_sdk_uc_tip_dialog_title_margin_top = 0x7f0500fb;
        public static final int omt_sdk_uc_verify_question_icon_margin = 0x7f0500fc;
        public static final int omt_sdk_uc_verify_question_icon_padding = 0x7f0500fd;
        public static final int omt_sdk_uc_version_code_send_button_edge = 0x7f0500fe;
        public static final int omt_sdk_uc_version_code_width = 0x7f0500ff;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int omt_sdk_avatar_btn_crop = 0x7f0600e3;
        public static final int omt_sdk_avatar_btn_picture_select = 0x7f0600e4;
        public static final int omt_sdk_avatar_header_border = 0x7f0600e5;
        public static final int omt_sdk_core_base_activity_header_back_btn = 0x7f0600e6;
        public static final int omt_sdk_core_base_activity_header_back_btn_normal = 0x7f0600e7;
        public static final int omt_sdk_core_base_activity_header_back_btn_pressed = 0x7f0600e8;
        public static final int omt_sdk_core_base_activity_header_bg = 0x7f0600e9;
        public static final int omt_sdk_entry_account_message_bg = 0x7f0600ea;
        public static final int omt_sdk_entry_bind_btn = 0x7f0600eb;
        public static final int omt_sdk_entry_bind_btn_normal = 0x7f0600ec;
        public static final int omt_sdk_entry_bind_btn_pressed = 0x7f0600ed;
        /**
         * "开关皮肤"
         */
        public static final int omt_sdk_entry_check_button = 0x7f0600ee;
        public static final int omt_sdk_entry_check_off = 0x7f0600ef;
        public static final int omt_sdk_entry_check_open = 0x7f0600f0;
        public static final int omt_sdk_entry_google_play_black = 0x7f0600f1;
        public static final int omt_sdk_entry_instagram_black = 0x7f0600f2;
        public static final int omt_sdk_entry_line = 0x7f0600f3;
        public static final int omt_sdk_entry_logo_email = 0x7f0600f4;
        public static final int omt_sdk_entry_logo_facebook = 0x7f0600f5;
        public static final int omt_sdk_entry_logo_google = 0x7f0600f6;
        public static final int omt_sdk_entry_logo_instagram = 0x7f0600f7;
        public static final int omt_sdk_entry_logo_qq = 0x7f0600f8;
        public static final int omt_sdk_entry_logo_wechat = 0x7f0600f9;
        public static final int omt_sdk_entry_question = 0x7f0600fa;
        public static final int omt_sdk_entry_switch_or_new_account_btn_normal = 0x7f0600fb;
        public static final int omt_sdk_entry_switch_or_new_account_btn_pressed = 0x7f0600fc;
        public static final int omt_sdk_entry_switch_or_new_account_button = 0x7f0600fd;
        public static final int omt_sdk_icon = 0x7f0600fe;
        public static final int omt_sdk_share_default = 0x7f060100;
        public static final int omt_sdk_share_facebook = 0x7f060101;
        public static final int omt_sdk_share_instagram = 0x7f060102;
        public static final int omt_sdk_share_twitter = 0x7f060103;
        public static final int omt_sdk_share_whatsapp = 0x7f060104;
        public static final int omt_sdk_uc_btn_disabled = 0x7f060115;
        public static final int omt_sdk_uc_btn_normal = 0x7f060116;
        public static final int omt_sdk_uc_btn_pressed = 0x7f060117;
        public static final int omt_sdk_uc_button = 0x7f060118;
        public static final int omt_sdk_uc_dialog_back = 0x7f060119;
        public static final int omt_sdk_uc_dialog_bg = 0x7f06011a;
        public static final int omt_sdk_uc_dialog_btn_cancel = 0x7f06011b;
        public static final int omt_sdk_uc_dialog_btn_cancel_pressed = 0x7f06011c;
        public static final int omt_sdk_uc_dialog_btn_confirm = 0x7f06011d;
        public static final int omt_sdk_uc_dialog_btn_confirm_pressed = 0x7f06011e;
        public static final int omt_sdk_uc_dialog_cancel_btn = 0x7f06011f;
        public static final int omt_sdk_uc_dialog_close = 0x7f060120;
        public static final int omt_sdk_uc_dialog_confirm_btn = 0x7f060121;
        public static final int omt_sdk_uc_dialog_second_title = 0x7f060122;
        public static final int omt_sdk_uc_email_delete = 0x7f060123;
        public static final int omt_sdk_uc_email_down_arrow = 0x7f060124;
        public static final int omt_sdk_uc_email_email = 0x7f060125;
        public static final int omt_sdk_uc_email_icon = 0x7f060126;
        public static final int omt_sdk_uc_email_login_email_list_bg = 0x7f060127;
        public static final int omt_sdk_uc_email_up_arrow = 0x7f060128;
        public static final int omt_sdk_uc_email_verify_email_question = 0x7f060129;
        public static final int omt_sdk_uc_fb_icon = 0x7f06012a;
        public static final int omt_sdk_uc_gc_icon = 0x7f06012b;
        public static final int omt_sdk_uc_hint = 0x7f06012c;
        public static final int omt_sdk_uc_huawei_icon = 0x7f06012d;
        public static final int omt_sdk_uc_inputbox = 0x7f06012e;
        public static final int omt_sdk_uc_loading_white = 0x7f06012f;
        public static final int omt_sdk_uc_pwd = 0x7f060130;
        public static final int omt_sdk_uc_pwd_hide = 0x7f060131;
        public static final int omt_sdk_uc_pwd_selector = 0x7f060132;
        public static final int omt_sdk_uc_pwd_show = 0x7f060133;
        public static final int omt_sdk_uc_qq_icon = 0x7f060134;
        public static final int omt_sdk_uc_tip_dialog_bg = 0x7f060135;
        public static final int omt_sdk_uc_tip_dialog_btn_cancel = 0x7f060136;
        public static final int omt_sdk_uc_tip_dialog_btn_cancel_press = 0x7f060137;
        public static final int omt_sdk_uc_tip_dialog_btn_confirm = 0x7f060138;
        public static final int omt_sdk_uc_tip_dialog_btn_pressed = 0x7f060139;
        public static final int omt_sdk_uc_tip_dialog_cancel_btn = 0x7f06013a;
        public static final int omt_sdk_uc_tip_dialog_confirm_btn = 0x7f06013b;
        public static final int omt_sdk_uc_vcode = 0x7f06013c;
        public static final int omt_sdk_uc_wechat_icon = 0x7f06013d;
        public static final int ixriza_logo_huawei = 0x7f060140;
        public static final int ixriza_logo_qq = 0x7f060141;
        public static final int ixriza_logo_wechat = 0x7f060142;
        public static final int uc_common_logo = 0x7f0601b1;
        public static final int uc_common_logo_cn = 0x7f0601b2;
        public static final int uc_icon_email = 0x7f0601c3;
        public static final int uc_login_dialog_logo = 0x7f0601f3;
        public static final int uc_login_dialog_logo_cn = 0x7f0601f4;

        private drawable() {
        }
    }

    public static final class font {
        /**
         * bold font
         */
        public static final int copperplate_gothic_bold = 0x7f070000;

        private font() {
        }
    }

    public static final class id {
        public static final int bottom_operation = 0x7f080058;
        public static final int security_pwd_vs = 0x7f080248;

        private id() {
        }
    }

    public static final class string {
        public static final int sdk_account_has_been_bound_message = 0x7f0f00ac;
        public static final int sdk_account_view_title = 0x7f0f00ad;
        public static final int sdk_agree_button = 0x7f0f00ae;
        public static final int sdk_alert_title = 0x7f0f00af;
        public static final int sdk_alipay_info = 0x7f0f00b0;
        public static final int sdk_alipay_recommend_message = 0x7f0f00b1;
        public static final int sdk_all_photo_title = 0x7f0f00b2;
        public static final int sdk_any_payment_issues_info = 0x7f0f00b3;
        public static final int sdk_apple_auth_error_canceled = 0x7f0f00b4;
        public static final int sdk_apple_auth_error_failed = 0x7f0f00b5;
        public static final int sdk_apple_auth_error_invalidResponse = 0x7f0f00b6;
        public static final int sdk_apple_auth_error_notHandled = 0x7f0f00b7;
        public static final int sdk_apple_auth_error_unknown = 0x7f0f00b8;
        public static final int sdk_back_button = 0x7f0f00b9;
        public static final int sdk_bind_account_button = 0x7f0f00ba;
        public static final int sdk_bind_account_for_android_tooltip = 0x7f0f00bb;
        public static final int sdk_bind_account_for_email_title = 0x7f0f00bc;
        public static final int sdk_bind_account_for_ios_tooltip = 0x7f0f00bd;
        public static final int sdk_bind_account_for_security_pwd_tooltip = 0x7f0f00be;
        public static final int sdk_bind_account_for_security_pwd_tooltip_keyword = 0x7f0f00bf;
        public static final int sdk_bind_account_view_title = 0x7f0f00c0;
        public static final int sdk_bind_button = 0x7f0f00c1;
        public static final int sdk_cancel_button = 0x7f0f00c2;
        public static final int sdk_change_password_linkbutton = 0x7f0f00c3;
        public static final int sdk_change_password_title = 0x7f0f00c4;
        public static final int sdk_choose_a_payment_method_info = 0x7f0f00c5;
        public static final int sdk_choose_country_all_title = 0x7f0f00c6;
        public static final int sdk_choose_country_hot_title = 0x7f0f00c7;
        public static final int sdk_choose_country_search_empty_tip = 0x7f0f00c8;
        public static final int sdk_choose_country_search_placeholder_title = 0x7f0f00c9;
        public static final int sdk_close_button = 0x7f0f00ca;
        public static final int sdk_close_security_pwd_by_email_hint = 0x7f0f00cb;
        public static final int sdk_close_security_pwd_by_email_linkbutton = 0x7f0f00cc;
        public static final int sdk_close_security_pwd_by_service_linkbutton = 0x7f0f00cd;
        public static final int sdk_close_security_pwd_hint = 0x7f0f00ce;
        public static final int sdk_close_security_pwd_inputbox = 0x7f0f00cf;
        public static final int sdk_close_security_pwd_success_message = 0x7f0f00d0;
        public static final int sdk_close_security_pwd_title = 0x7f0f00d1;
        public static final int sdk_confirm_button = 0x7f0f00d2;
        public static final int sdk_confirm_pay_tooltip = 0x7f0f00d3;
        public static final int sdk_create_account_button = 0x7f0f00d4;
        public static final int sdk_current_password_cannot_be_blank_message = 0x7f0f00d5;
        public static final int sdk_current_password_inputbox = 0x7f0f00d6;
        public static final int sdk_current_password_is_wrong_message = 0x7f0f00d7;
        public static final int sdk_delete_a_post_confirmation_tooltip = 0x7f0f00d8;
        public static final int sdk_denied_audio_record_permission_tooltip = 0x7f0f00d9;
        public static final int sdk_denied_base_and_sdcard_permission_tooltip = 0x7f0f00da;
        public static final int sdk_denied_base_permission_tooltip = 0x7f0f00db;
        public static final int sdk_denied_sdcard_permission_tooltip = 0x7f0f00dc;
        public static final int sdk_disconnect_facebook_button = 0x7f0f00dd;
        public static final int sdk_disconnect_facebook_tooltip = 0x7f0f00de;
        public static final int sdk_email_address_info = 0x7f0f00df;
        public static final int sdk_email_bind_button = 0x7f0f00e0;
        public static final int sdk_email_bind_tooltip = 0x7f0f00e1;
        public static final int sdk_email_bind_waining_tooltip = 0x7f0f00e2;
        public static final int sdk_email_bound_button = 0x7f0f00e3;
        public static final int sdk_email_cannot_be_blank_message = 0x7f0f00e4;
        public static final int sdk_email_confirmation_link_sent_tooltip = 0x7f0f00e5;
        public static final int sdk_email_format_invalid_message = 0x7f0f00e6;
        public static final int sdk_email_has_been_bound_message = 0x7f0f00e7;
        public static final int sdk_email_has_been_used_message = 0x7f0f00e8;
        public static final int sdk_email_info = 0x7f0f00e9;
        public static final int sdk_email_is_logged_in_tooltip = 0x7f0f00ea;
        public static final int sdk_email_not_registered_message = 0x7f0f00eb;
        public static final int sdk_email_out_of_range_message = 0x7f0f00ec;
        public static final int sdk_email_registered_message = 0x7f0f00ed;
        public static final int sdk_email_verification_title = 0x7f0f00ee;
        public static final int sdk_email_verified_confirmation_tooltip = 0x7f0f00ef;
        public static final int sdk_facebook_authorization_failed_message = 0x7f0f00f0;
        public static final int sdk_facebook_bind_button = 0x7f0f00f1;
        public static final int sdk_facebook_bound_button = 0x7f0f00f2;
        public static final int sdk_facebook_connection_failed_message = 0x7f0f00f3;
        public static final int sdk_facebook_has_been_bound_message = 0x7f0f00f4;
        public static final int sdk_facebook_info = 0x7f0f00f5;
        public static final int sdk_facebook_not_bound_message = 0x7f0f00f6;
        public static final int sdk_failed_to_retrieve_data_tooltip = 0x7f0f00f7;
        public static final int sdk_faq_cannot_be_found_tooltip = 0x7f0f00f8;
        public static final int sdk_feedback_from_payment_button = 0x7f0f00f9;
        public static final int sdk_feedback_from_payment_failed_button = 0x7f0f00fa;
        public static final int sdk_feedback_from_payment_failed_inputbox = 0x7f0f00fb;
        public static final int sdk_feedback_purchase_inputbox = 0x7f0f00fc;
        public static final int sdk_forgot_password_linkbutton = 0x7f0f00fd;
        public static final int sdk_found_game_data_for_google_cancel_button = 0x7f0f00fe;
        public static final int sdk_found_game_data_for_google_switch_button = 0x7f0f00ff;
        public static final int sdk_found_game_data_for_google_title = 0x7f0f0100;
        public static final int sdk_found_game_data_for_google_tooltip = 0x7f0f0101;
        public static final int sdk_gamecenter_authorization_failed_message = 0x7f0f0102;
        public static final int sdk_gamecenter_bind_button = 0x7f0f0103;
        public static final int sdk_gamecenter_bound_button = 0x7f0f0104;
        public static final int sdk_gamecenter_connection_failed_message = 0x7f0f0105;
        public static final int sdk_gamecenter_info = 0x7f0f0106;
        public static final int sdk_gamecenter_setting_guide_tooltip = 0x7f0f0107;
        public static final int sdk_go_grant_button = 0x7f0f0108;
        public static final int sdk_go_to_setting_permission_button = 0x7f0f0109;
        public static final int sdk_gold_info = 0x7f0f010a;
        public static final int sdk_google_authorization_failed_message = 0x7f0f010b;
        public static final int sdk_google_bind_button = 0x7f0f010c;
        public static final int sdk_google_bound_button = 0x7f0f010d;
        public static final int sdk_google_connection_failed_message = 0x7f0f010e;
        public static final int sdk_google_has_been_bound_message = 0x7f0f010f;
        public static final int sdk_google_info = 0x7f0f0110;
        public static final int sdk_google_not_bound_message = 0x7f0f0111;
        public static final int sdk_google_unbound_confirmation_tooltip = 0x7f0f0112;
        public static final int sdk_hint_login_failed = 0x7f0f0113;
        public static final int sdk_hint_no_response = 0x7f0f0114;
        public static final int sdk_hint_no_signal = 0x7f0f0115;
        public static final int sdk_hint_reg_email_registered = 0x7f0f0116;
        public static final int sdk_huawei_auth_failed_message = 0x7f0f0117;
        public static final int sdk_huawei_info = 0x7f0f0118;
        public static final int sdk_huawei_not_install_message = 0x7f0f0119;
        public static final int sdk_instagram_info = 0x7f0f011a;
        public static final int sdk_internet_connection_error_tooltip = 0x7f0f011b;
        public static final int sdk_loading_list_linkbutton = 0x7f0f011c;
        public static final int sdk_loading_tooltip = 0x7f0f011d;
        public static final int sdk_logged_in_message = 0x7f0f0120;
        public static final int sdk_login_account_linkbutton = 0x7f0f0121;
        public static final int sdk_login_button = 0x7f0f0122;
        public static final int sdk_login_invalid_message = 0x7f0f0123;
        public static final int sdk_login_linkbutton = 0x7f0f0124;
        public static final int sdk_login_view_title = 0x7f0f0125;
        public static final int sdk_login_with_facebook_button = 0x7f0f0126;
        public static final int sdk_login_with_instagram_button = 0x7f0f0127;
        public static final int sdk_logout_info = 0x7f0f0128;
        public static final int sdk_mobile_cannot_be_blank_message = 0x7f0f0129;
        public static final int sdk_mobile_format_invalid_message = 0x7f0f012a;
        public static final int sdk_mobile_has_been_used_message = 0x7f0f012b;
        public static final int sdk_mobile_is_logged_in_tooltip = 0x7f0f012c;
        public static final int sdk_modify_security_pwd_new_inputbox = 0x7f0f012d;
        public static final int sdk_modify_security_pwd_old_inputbox = 0x7f0f012e;
        public static final int sdk_modify_security_pwd_reenter_new_inputbox = 0x7f0f012f;
        public static final int sdk_modify_security_pwd_success_message = 0x7f0f0130;
        public static final int sdk_modify_security_pwd_title = 0x7f0f0131;
        public static final int sdk_multiple_account_button = 0x7f0f0132;
        public static final int sdk_multiple_account_tooltip = 0x7f0f0133;
        public static final int sdk_need_audio_record_permission_tooltip = 0x7f0f0134;
        public static final int sdk_need_base_and_sdcard_permission_tooltip = 0x7f0f0135;
        public static final int sdk_need_base_permission_tooltip = 0x7f0f0136;
        public static final int sdk_need_sdcard_permission_tooltip = 0x7f0f0137;
        public static final int sdk_new_password_cannot_be_blank_message = 0x7f0f0138;
        public static final int sdk_new_password_inputbox = 0x7f0f0139;
        public static final int sdk_no_faqs_tooltip = 0x7f0f013a;
        public static final int sdk_no_internet_connection_message = 0x7f0f013b;
        public static final int sdk_no_internet_connection_tooltip = 0x7f0f013c;
        public static final int sdk_no_more_content_tooltip = 0x7f0f013d;
        public static final int sdk_no_more_message_tooltip = 0x7f0f013e;
        public static final int sdk_no_photo_tips = 0x7f0f013f;
        public static final int sdk_ok_button = 0x7f0f0140;
        public static final int sdk_password_cannot_be_blank_message = 0x7f0f0141;
        public static final int sdk_password_changed_successfully_message = 0x7f0f0142;
        public static final int sdk_password_inputbox = 0x7f0f0143;
        public static final int sdk_password_out_of_range_message = 0x7f0f0144;
        public static final int sdk_password_out_of_range_message_new = 0x7f0f0145;
        public static final int sdk_password_reset_successfully_message = 0x7f0f0146;
        public static final int sdk_passwords_do_not_match_message = 0x7f0f0147;
        public static final int sdk_passwords_do_not_match_message_new = 0x7f0f0148;
        public static final int sdk_passwords_do_not_support_space = 0x7f0f0149;
        public static final int sdk_pay_choose_title_info = 0x7f0f014a;
        public static final int sdk_pay_fail_tooltip = 0x7f0f014c;
        public static final int sdk_pay_not_support_message = 0x7f0f014e;
        public static final int sdk_pay_result_title_info = 0x7f0f014f;
        public static final int sdk_pay_success_tooltip = 0x7f0f0153;
        public static final int sdk_pay_web_load_error_tooltip = 0x7f0f0156;
        public static final int sdk_payment_failed_for_only_once_message = 0x7f0f0157;
        public static final int sdk_payment_failed_message = 0x7f0f0158;
        public static final int sdk_payment_next_button = 0x7f0f0159;
        public static final int sdk_payment_successfully_message = 0x7f0f015a;
        public static final int sdk_payment_view_title = 0x7f0f015b;
        public static final int sdk_permission_audio_denied_record_tooltip = 0x7f0f015c;
        public static final int sdk_permission_audio_record_buletooth_connect_denied_tooltip = 0x7f0f015d;
        public static final int sdk_permission_audio_record_buletooth_connect_tooltip = 0x7f0f015e;
        public static final int sdk_permission_audio_record_tooltip = 0x7f0f015f;
        public static final int sdk_permission_camera_denied_tooltip = 0x7f0f0160;
        public static final int sdk_permission_camera_tooltip = 0x7f0f0161;
        public static final int sdk_permission_retrigger_button = 0x7f0f0162;
        public static final int sdk_permission_sdcard_account_list_tooltip = 0x7f0f0163;
        public static final int sdk_permission_sdcard_denied_account_list_tooltip = 0x7f0f0164;
        public static final int sdk_permission_sdcard_denied_photo_tooltip = 0x7f0f0165;
        public static final int sdk_permission_sdcard_denied_save_photo_tooltip = 0x7f0f0166;
        public static final int sdk_permission_sdcard_denied_share_photo_tooltip = 0x7f0f0167;
        public static final int sdk_permission_sdcard_photo_tooltip = 0x7f0f0168;
        public static final int sdk_permission_sdcard_save_photo_tooltip = 0x7f0f0169;
        public static final int sdk_permission_sdcard_share_photo_tooltip = 0x7f0f016a;
        public static final int sdk_photo_permission_close_tooltip = 0x7f0f016b;
        public static final int sdk_photo_processing_tips = 0x7f0f016c;
        public static final int sdk_photo_setting_permission_button = 0x7f0f016d;
        public static final int sdk_policy_terms_alert_tooltip = 0x7f0f016e;
        public static final int sdk_policy_terms_tooltip = 0x7f0f016f;
        public static final int sdk_post_copy_successfully_message = 0x7f0f0170;
        public static final int sdk_preview_button = 0x7f0f0171;
        public static final int sdk_price_info = 0x7f0f0172;
        public static final int sdk_private_policy = 0x7f0f0173;
        public static final int sdk_qq_auth_failed_message = 0x7f0f0176;
        public static final int sdk_qq_info = 0x7f0f0177;
        public static final int sdk_qq_not_install_message = 0x7f0f0178;
        public static final int sdk_record_video_not_support_message = 0x7f0f0179;
        public static final int sdk_reenter_password_cannot_be_blank_message = 0x7f0f017a;
        public static final int sdk_reenter_password_inputbox = 0x7f0f017b;
        public static final int sdk_refuse_button = 0x7f0f017c;
        public static final int sdk_registration_completed_message = 0x7f0f017d;
        public static final int sdk_resend_linkbutton = 0x7f0f017e;
        public static final int sdk_reset_password_title = 0x7f0f017f;
        public static final int sdk_return_to_game = 0x7f0f0180;
        public static final int sdk_save_button = 0x7f0f0181;
        public static final int sdk_security_pwd_change_info = 0x7f0f0182;
        public static final int sdk_security_pwd_hint = 0x7f0f0183;
        public static final int sdk_security_pwd_info = 0x7f0f0184;
        public static final int sdk_select_photo_limit_tips = 0x7f0f0185;
        public static final int sdk_send_button = 0x7f0f0186;
        public static final int sdk_server_error_tooltip = 0x7f0f0187;
        public static final int sdk_service_unavailable_tooltip = 0x7f0f0188;
        public static final int sdk_session_expired_tooltip = 0x7f0f0189;
        public static final int sdk_set_new_security_pwd_inputbox = 0x7f0f018a;
        public static final int sdk_set_reenter_security_pwd_inputbox = 0x7f0f018b;
        public static final int sdk_set_security_pwd_hint = 0x7f0f018c;
        public static final int sdk_set_security_pwd_success_message = 0x7f0f018d;
        public static final int sdk_set_security_pwd_title = 0x7f0f018e;
        public static final int sdk_share_failure_message = 0x7f0f018f;
        public static final int sdk_share_not_install_message = 0x7f0f0190;
        public static final int sdk_share_success_message = 0x7f0f0191;
        public static final int sdk_share_wechat_description_rokns = 0x7f0f0192;
        public static final int sdk_sign_up_linkbutton = 0x7f0f0193;
        public static final int sdk_start_a_new_game_button = 0x7f0f0194;
        public static final int sdk_start_a_new_game_for_android_tooltip = 0x7f0f0195;
        public static final int sdk_start_a_new_game_for_android_tooltip_cn = 0x7f0f0196;
        public static final int sdk_start_a_new_game_for_email_button = 0x7f0f0197;
        public static final int sdk_start_a_new_game_for_email_title = 0x7f0f0198;
        public static final int sdk_start_a_new_game_for_email_tooltip = 0x7f0f0199;
        public static final int sdk_start_a_new_game_for_facebook_button = 0x7f0f019a;
        public static final int sdk_start_a_new_game_for_gamecenter_button = 0x7f0f019b;
        public static final int sdk_start_a_new_game_for_google_button = 0x7f0f019c;
        public static final int sdk_start_a_new_game_for_ios_tooltip = 0x7f0f019d;
        public static final int sdk_start_a_new_game_for_ios_tooltip_cn = 0x7f0f019e;
        public static final int sdk_start_a_new_game_for_no_data_tooltip = 0x7f0f019f;
        public static final int sdk_start_a_new_game_linkbutton = 0x7f0f01a0;
        public static final int sdk_start_a_new_game_view_title = 0x7f0f01a1;
        public static final int sdk_status_info = 0x7f0f01a2;
        public static final int sdk_status_secured_info = 0x7f0f01a3;
        public static final int sdk_status_unbound_info = 0x7f0f01a4;
        public static final int sdk_status_unbound_tooltip = 0x7f0f01a5;
        public static final int sdk_status_unsecured_info = 0x7f0f01a6;
        public static final int sdk_status_unverified_email_info = 0x7f0f01a7;
        public static final int sdk_switch_account_button = 0x7f0f01a8;
        public static final int sdk_switch_account_button_tip = 0x7f0f01a9;
        public static final int sdk_switch_account_for_android_tooltip = 0x7f0f01aa;
        public static final int sdk_switch_account_for_email_button = 0x7f0f01ab;
        public static final int sdk_switch_account_for_email_title = 0x7f0f01ac;
        public static final int sdk_switch_account_for_facebook_button = 0x7f0f01ad;
        public static final int sdk_switch_account_for_gamecenter_button = 0x7f0f01ae;
        public static final int sdk_switch_account_for_google_button = 0x7f0f01af;
        public static final int sdk_switch_account_for_huawei_button = 0x7f0f01b0;
        public static final int sdk_switch_account_for_ios_tooltip = 0x7f0f01b1;
        public static final int sdk_switch_account_for_no_data_tooltip = 0x7f0f01b2;
        public static final int sdk_switch_account_for_qq_button = 0x7f0f01b3;
        public static final int sdk_switch_account_for_wechat_button = 0x7f0f01b4;
        public static final int sdk_switch_account_linkbutton = 0x7f0f01b5;
        public static final int sdk_switch_account_view_title = 0x7f0f01b6;
        public static final int sdk_sync_iclound_photo_tips = 0x7f0f01b7;
        public static final int sdk_system_maintenance_tooltip = 0x7f0f01b8;
        public static final int sdk_terms_of_service = 0x7f0f01b9;
        public static final int sdk_third_pay_not_support_message = 0x7f0f01ba;
        public static final int sdk_tips_title = 0x7f0f01bb;
        public static final int sdk_total_amount_info = 0x7f0f01bc;
        public static final int sdk_try_agin_button = 0x7f0f01bd;
        public static final int sdk_twitter_connection_failed_message = 0x7f0f01be;
        public static final int sdk_twitter_info = 0x7f0f01bf;
        public static final int sdk_twitter_not_set_message = 0x7f0f01c0;
        public static final int sdk_uc_account_deleted_message = 0x7f0f01c1;
        public static final int sdk_uc_account_pwd_hint_new = 0x7f0f01c2;
        public static final int sdk_uc_apple_not_support = 0x7f0f01c3;
        public static final int sdk_uc_bind_Account_Bound_hint = 0x7f0f01c4;
        public static final int sdk_uc_bind_btn_apple = 0x7f0f01c5;
        public static final int sdk_uc_bind_btn_email = 0x7f0f01c6;
        public static final int sdk_uc_bind_btn_fb = 0x7f0f01c7;
        public static final int sdk_uc_bind_btn_gc = 0x7f0f01c8;
        public static final int sdk_uc_bind_btn_gg = 0x7f0f01c9;
        public static final int sdk_uc_bind_btn_hw = 0x7f0f01ca;
        public static final int sdk_uc_bind_btn_ins = 0x7f0f01cb;
        public static final int sdk_uc_bind_btn_qq = 0x7f0f01cc;
        public static final int sdk_uc_bind_btn_tw = 0x7f0f01cd;
        public static final int sdk_uc_bind_btn_wx = 0x7f0f01ce;
        public static final int sdk_uc_bind_email_hint = 0x7f0f01cf;
        public static final int sdk_uc_bind_email_hint_cn = 0x7f0f01d0;
        public static final int sdk_uc_bind_email_input_hint = 0x7f0f01d1;
        public static final int sdk_uc_bind_email_suc = 0x7f0f01d2;
        public static final int sdk_uc_bind_placeholder_title = 0x7f0f01d3;
        public static final int sdk_uc_bound_accounts = 0x7f0f01d4;
        public static final int sdk_uc_bound_btn_text = 0x7f0f01d5;
        public static final int sdk_uc_bound_tab_title = 0x7f0f01d6;
        public static final int sdk_uc_btn_bind = 0x7f0f01d7;
        public static final int sdk_uc_btn_contactFaq = 0x7f0f01d8;
        public static final int sdk_uc_btn_email_bind = 0x7f0f01d9;
        public static final int sdk_uc_btn_email_reg = 0x7f0f01da;
        public static final int sdk_uc_btn_mail_verified = 0x7f0f01db;
        public static final int sdk_uc_btn_mobile_bind = 0x7f0f01dc;
        public static final int sdk_uc_btn_mobile_binded = 0x7f0f01dd;
        public static final int sdk_uc_btn_mobile_reg = 0x7f0f01de;
        public static final int sdk_uc_btn_next = 0x7f0f01df;
        public static final int sdk_uc_close_security_pwd_other_label = 0x7f0f01e0;
        public static final int sdk_uc_code_hint = 0x7f0f01e1;
        public static final int sdk_uc_deleteAccount_label = 0x7f0f01e2;
        public static final int sdk_uc_emailCode_inputbox = 0x7f0f01e3;
        public static final int sdk_uc_email_binded = 0x7f0f01e4;
        public static final int sdk_uc_email_inputbox = 0x7f0f01e5;
        public static final int sdk_uc_email_mobile_inputbox = 0x7f0f01e6;
        public static final int sdk_uc_forget_password_view_title = 0x7f0f01e7;
        public static final int sdk_uc_forgot_security_pwd_linkbutton = 0x7f0f01e8;
        public static final int sdk_uc_guest_account = 0x7f0f01e9;
        public static final int sdk_uc_guide_setting_tip = 0x7f0f01ea;
        public static final int sdk_uc_hikisugi_copied = 0x7f0f01eb;
        public static final int sdk_uc_hikisugi_password_not_contain_capital = 0x7f0f01ec;
        public static final int sdk_uc_hikisugi_password_not_contain_lower = 0x7f0f01ed;
        public static final int sdk_uc_hikisugi_password_not_contain_number = 0x7f0f01ee;
        public static final int sdk_uc_hikisugi_password_out_of_range_message = 0x7f0f01ef;
        public static final int sdk_uc_hikitsugi_code = 0x7f0f01f0;
        public static final int sdk_uc_hikitsugi_code_pwd_hint_one = 0x7f0f01f1;
        public static final int sdk_uc_hikitsugi_code_pwd_hint_two = 0x7f0f01f2;
        public static final int sdk_uc_hikitsugi_inherit_confirm_message = 0x7f0f01f3;
        public static final int sdk_uc_hikitsugi_inherit_hint_one = 0x7f0f01f4;
        public static final int sdk_uc_hikitsugi_inherit_hint_two = 0x7f0f01f5;
        public static final int sdk_uc_hikitsugi_inherit_start = 0x7f0f01f6;
        public static final int sdk_uc_hikitsugi_login_success_hint = 0x7f0f01f7;
        public static final int sdk_uc_hikitsugi_manager_hint_one = 0x7f0f01f8;
        public static final int sdk_uc_hikitsugi_manager_hint_two = 0x7f0f01f9;
        public static final int sdk_uc_hikitsugi_manager_inherit = 0x7f0f01fa;
        public static final int sdk_uc_hikitsugi_manager_set_pwd = 0x7f0f01fb;
        public static final int sdk_uc_hikitsugi_place_code_inputbox = 0x7f0f01fc;
        public static final int sdk_uc_hikitsugi_place_pwd_inputbox = 0x7f0f01fd;
        public static final int sdk_uc_hikitsugi_place_reenter_pwd_inputbox = 0x7f0f01fe;
        public static final int sdk_uc_hikitsugi_place_set_pwd_inputbox = 0x7f0f01ff;
        public static final int sdk_uc_hikitsugi_pwd_hint = 0x7f0f0200;
        public static final int sdk_uc_hikitsugi_reg_hint = 0x7f0f0201;
        public static final int sdk_uc_hikitsugi_reg_success_hint = 0x7f0f0202;
        public static final int sdk_uc_hikitsugi_reg_warn_hint = 0x7f0f0203;
        public static final int sdk_uc_hint_hikitsugi_password_success = 0x7f0f0204;
        public static final int sdk_uc_hint_reg_email_registered = 0x7f0f0205;
        public static final int sdk_uc_hint_reg_mobile_registered = 0x7f0f0206;
        public static final int sdk_uc_linkbtn_closeSecurity = 0x7f0f0207;
        public static final int sdk_uc_linkbtn_forgotSecurity = 0x7f0f0208;
        public static final int sdk_uc_login_btn_apple = 0x7f0f0209;
        public static final int sdk_uc_login_btn_email = 0x7f0f020a;
        public static final int sdk_uc_login_btn_fb = 0x7f0f020b;
        public static final int sdk_uc_login_btn_gc = 0x7f0f020c;
        public static final int sdk_uc_login_btn_gg = 0x7f0f020d;
        public static final int sdk_uc_login_btn_hw = 0x7f0f020e;
        public static final int sdk_uc_login_btn_ins = 0x7f0f020f;
        public static final int sdk_uc_login_btn_qq = 0x7f0f0210;
        public static final int sdk_uc_login_btn_tw = 0x7f0f0211;
        public static final int sdk_uc_login_btn_wx = 0x7f0f0212;
        public static final int sdk_uc_mobileCode_inputbox = 0x7f0f0213;
        public static final int sdk_uc_mobile_binded = 0x7f0f0214;
        public static final int sdk_uc_mobile_inputbox = 0x7f0f0215;
        public static final int sdk_uc_mobile_label = 0x7f0f0216;
        public static final int sdk_uc_ixriza_passport = 0x7f0f0217;
        public static final int sdk_uc_ixriza_passport_cn = 0x7f0f0218;
        public static final int sdk_uc_other_bind_info = 0x7f0f0219;
        public static final int sdk_uc_other_login_info = 0x7f0f021a;
        public static final int sdk_uc_other_register_info = 0x7f0f021b;
        public static final int sdk_uc_picker_area_code_title = 0x7f0f021c;
        public static final int sdk_uc_privacy_agreement_accept_hint = 0x7f0f021d;
        public static final int sdk_uc_privacy_agreement_label = 0x7f0f021e;
        public static final int sdk_uc_privacy_policy_label = 0x7f0f021f;
        public static final int sdk_uc_reg_btn_apple = 0x7f0f0220;
        public static final int sdk_uc_reg_btn_email = 0x7f0f0221;
        public static final int sdk_uc_reg_btn_fb = 0x7f0f0222;
        public static final int sdk_uc_reg_btn_gc = 0x7f0f0223;
        public static final int sdk_uc_reg_btn_gg = 0x7f0f0224;
        public static final int sdk_uc_reg_btn_hw = 0x7f0f0225;
        public static final int sdk_uc_reg_btn_ins = 0x7f0f0226;
        public static final int sdk_uc_reg_btn_qq = 0x7f0f0227;
        public static final int sdk_uc_reg_btn_tw = 0x7f0f0228;
        public static final int sdk_uc_reg_btn_wx = 0x7f0f0229;
        public static final int sdk_uc_reg_email_hint = 0x7f0f022a;
        public static final int sdk_uc_reg_email_title = 0x7f0f022b;
        public static final int sdk_uc_reg_mobile_hint = 0x7f0f022c;
        public static final int sdk_uc_register_account_view_title = 0x7f0f022d;
        public static final int sdk_uc_resetSafe_from_email = 0x7f0f022e;
        public static final int sdk_uc_resetSafe_from_mobile = 0x7f0f022f;
        public static final int sdk_uc_reset_from_email = 0x7f0f0230;
        public static final int sdk_uc_reset_from_mobile = 0x7f0f0231;
        public static final int sdk_uc_reset_security_password_title = 0x7f0f0232;
        public static final int sdk_uc_security_pwd_reset_hint = 0x7f0f0233;
        public static final int sdk_uc_set_pwd_hint = 0x7f0f0234;
        public static final int sdk_uc_set_security_pwd_title = 0x7f0f0235;
        public static final int sdk_uc_setting_safePwd_hint = 0x7f0f0236;
        public static final int sdk_uc_setup_password = 0x7f0f0237;
        public static final int sdk_uc_setup_tab_title = 0x7f0f0238;
        public static final int sdk_uc_skip_pass = 0x7f0f0239;
        public static final int sdk_uc_status_unbound_tooltip = 0x7f0f023a;
        public static final int sdk_uc_status_unverified_info = 0x7f0f023b;
        public static final int sdk_uc_turn_off_security_pwd_hint = 0x7f0f023c;
        public static final int sdk_uc_unVerifyEmail_hint = 0x7f0f023d;
        public static final int sdk_uc_unVerifyEmail_unBoundMobile_hint = 0x7f0f023e;
        public static final int sdk_uc_user_agreement_label = 0x7f0f023f;
        public static final int sdk_uc_usercenter_tab_title = 0x7f0f0240;
        public static final int sdk_uc_verification_code_will_be_sent_tooltip = 0x7f0f0241;
        public static final int sdk_uc_verification_verified = 0x7f0f0242;
        public static final int sdk_uc_verify_code_has_been_sent_mobile = 0x7f0f0243;
        public static final int sdk_uc_warmPrompt_title = 0x7f0f0244;
        public static final int sdk_verification_code_cannot_be_blank_message = 0x7f0f0245;
        public static final int sdk_verification_code_has_been_sent_message = 0x7f0f0246;
        public static final int sdk_verification_code_has_expired_message = 0x7f0f0247;
        public static final int sdk_verification_code_inputbox = 0x7f0f0248;
        public static final int sdk_verification_code_invalid_message = 0x7f0f0249;
        public static final int sdk_verification_code_will_be_sent_tooltip = 0x7f0f024a;
        public static final int sdk_verify_email_linkbutton = 0x7f0f024b;
        public static final int sdk_verify_security_pwd_close_text = 0x7f0f024c;
        public static final int sdk_verify_security_pwd_hint = 0x7f0f024d;
        public static final int sdk_verify_security_pwd_title = 0x7f0f024e;
        public static final int sdk_warning_title = 0x7f0f024f;
        public static final int sdk_web_page_load_error_info = 0x7f0f0250;
        public static final int sdk_wechat_auth_failed_message = 0x7f0f0251;
        public static final int sdk_wechat_circles_info = 0x7f0f0252;
        public static final int sdk_wechat_friends_info = 0x7f0f0253;
        public static final int sdk_wechat_info = 0x7f0f0254;
        public static final int sdk_wechat_not_install_message = 0x7f0f0255;
        public static final int sdk_whatsapp_info = 0x7f0f0256;
        public static final int sdk_wxpay_info = 0x7f0f0257;
        public static final int sdk_wxpay_recommend_message = 0x7f0f0258;

        private string() {
        }
    }

    public static final class style {
        public static final int OmtSdkCoreActivityTranslucentTheme = 0x7f1000ae;
        public static final int OmtSdkCoreBaseActivityFloatTransparentTheme = 0x7f1000af;
        public static final int OmtSdkCoreBaseActivityHeaderBackBtn = 0x7f1000b0;
        public static final int OmtSdkCoreBaseActivityHeaderBg = 0x7f1000b1;
        public static final int OmtSdkCoreBaseActivityHeaderTitle = 0x7f1000b2;
        public static final int OmtSdkCoreBaseActivityTheme = 0x7f1000b3;
        public static final int OmtSdkCoreBaseDialogActivityTheme = 0x7f1000b4;
        public static final int OmtSdkCoreBaseDialogTheme = 0x7f1000b5;
        public static final int OmtSdkEntryButtonText = 0x7f1000b7;
        public static final int OmtSdkEntryGuestInfoContent = 0x7f1000b8;
        public static final int OmtSdkEntryInfoItemContent = 0x7f1000b9;
        public static final int OmtSdkEntryInfoItemLinkButton = 0x7f1000ba;
        public static final int OmtSdkEntrySwitchAccountContent = 0x7f1000bb;
        public static final int OmtSdkEntrySwitchAccountSafePasswordContent = 0x7f1000bc;
        /**
         * 用于"切换账号"和"新游戏"按钮
         */
        public static final int OmtSdkEntrySwitchOrNewAccountButton = 0x7f1000bd;
        public static final int OmtSdkPushNotificationTime = 0x7f1000be;
        public static final int OmtSdkPushNotificationTitle = 0x7f1000bf;
        public static final int OmtSdkUcDialog = 0x7f1000c0;
        public static final int OmtSdkUcDialogButton = 0x7f1000c1;
        public static final int OmtSdkUcDialogCancelButton = 0x7f1000c2;
        public static final int OmtSdkUcDialogConfirmButton = 0x7f1000c3;
        public static final int OmtSdkUcDialogConfirmSendButton = 0x7f1000c4;
        public static final int OmtSdkUcDialogContent = 0x7f1000c5;
        public static final int OmtSdkUcDialogEditText = 0x7f1000c6;
        public static final int OmtSdkUcDialogInputArea = 0x7f1000c7;
        public static final int OmtSdkUcDialogLinkAdditionalButton = 0x7f1000c8;
        public static final int OmtSdkUcDialogLinkButton = 0x7f1000c9;
        public static final int OmtSdkUcDialogSendButton = 0x7f1000ca;
        public static final int OmtSdkUcDialogTitle = 0x7f1000cb;
        /**
         * 标题分隔线
         */
        public static final int OmtSdkUcDialogTitleDivider = 0x7f1000cc;
        public static final int OmtSdkUcDialogWarningContent = 0x7f1000cd;
        public static final int OmtSdkUcEmailDialog = 0x7f1000ce;
        public static final int OmtSdkUcQQWXCallbackActivityStyle = 0x7f1000cf;
        public static final int OmtSdkUcQQWXCallbackActivityWindowAnimationStyle = 0x7f1000d0;
        public static final int OmtSdkUcTipDialogCancelButton = 0x7f1000d1;
        public static final int OmtSdkUcTipDialogConfirmButton = 0x7f1000d2;
        public static final int IxriZaEntryBindButton = 0x7f1000d3;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a SendButtonStyle.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td>{@link #SendButtonStyle_buttonDrawablePadding buttonDrawablePadding}</td><td>发送按钮图标与文字间隙。</td></tr>
         * <tr><td>{@link #SendButtonStyle_buttonLoadingCenter buttonLoadingCenter}</td><td>是否让加载提示bar居中于按钮区域。</td></tr>
         * <tr><td>{@link #SendButtonStyle_buttonText buttonText}</td><td>发送按钮文字。</td></tr>
         * <tr><td>{@link #SendButtonStyle_buttonTextColor buttonTextColor}</td><td>发送按钮文字颜色。</td></tr>
         * <tr><td>{@link #SendButtonStyle_buttonTextIsBold buttonTextIsBold}</td><td>发送按钮文字是否加黑显示。</td></tr>
         * <tr><td>{@link #SendButtonStyle_buttonTextSize buttonTextSize}</td><td>发送按钮文字大小。</td></tr>
         * </table>
         *
         * @see #SendButtonStyle_buttonDrawablePadding
         * @see #SendButtonStyle_buttonLoadingCenter
         * @see #SendButtonStyle_buttonText
         * @see #SendButtonStyle_buttonTextColor
         * @see #SendButtonStyle_buttonTextIsBold
         * @see #SendButtonStyle_buttonTextSize
         */
        public static final int[] SendButtonStyle = {
                0x7f020044, 0x7f020047, 0x7f02004c, 0x7f02004d, 0x7f02004e, 0x7f02004f
        };
        /**
         * <p>This symbol is the offset where the {@link R.attr#buttonDrawablePadding}
         * attribute's value can be found in the {@link #SendButtonStyle} array.
         */
        public static final int SendButtonStyle_buttonDrawablePadding = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#buttonLoadingCenter}
         * attribute's value can be found in the {@link #SendButtonStyle} array.
         */
        public static final int SendButtonStyle_buttonLoadingCenter = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#buttonText}
         * attribute's value can be found in the {@link #SendButtonStyle} array.
         */
        public static final int SendButtonStyle_buttonText = 2;
        /**
         * <p>This symbol is the offset where the {@link R.attr#buttonTextColor}
         * attribute's value can be found in the {@link #SendButtonStyle} array.
         */
        public static final int SendButtonStyle_buttonTextColor = 3;
        /**
         * <p>This symbol is the offset where the {@link R.attr#buttonTextIsBold}
         * attribute's value can be found in the {@link #SendButtonStyle} array.
         */
        public static final int SendButtonStyle_buttonTextIsBold = 4;
        /**
         * <p>This symbol is the offset where the {@link R.attr#buttonTextSize}
         * attribute's value can be found in the {@link #SendButtonStyle} array.
         */
        public static final int SendButtonStyle_buttonTextSize = 5;
        /**
         * Attributes that can be used with a ucrop_AspectRatioTextView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td>{@link #ucrop_AspectRatioTextView_ucrop_artv_ratio_title ucrop_artv_ratio_title}</td><td>ucrop_artv_ratio_title</td></tr>
         * <tr><td>{@link #ucrop_AspectRatioTextView_ucrop_artv_ratio_x ucrop_artv_ratio_x}</td><td>ucrop_artv_ratio_x</td></tr>
         * <tr><td>{@link #ucrop_AspectRatioTextView_ucrop_artv_ratio_y ucrop_artv_ratio_y}</td><td>ucrop_artv_ratio_y</td></tr>
         * </table>
         *
         * @see #ucrop_AspectRatioTextView_ucrop_artv_ratio_title
         * @see #ucrop_AspectRatioTextView_ucrop_artv_ratio_x
         * @see #ucrop_AspectRatioTextView_ucrop_artv_ratio_y
         */
        public static final int[] ucrop_AspectRatioTextView = {
                0x7f020197, 0x7f020198, 0x7f020199
        };
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_artv_ratio_title}
         * attribute's value can be found in the {@link #ucrop_AspectRatioTextView} array.
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_artv_ratio_x}
         * attribute's value can be found in the {@link #ucrop_AspectRatioTextView} array.
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_artv_ratio_y}
         * attribute's value can be found in the {@link #ucrop_AspectRatioTextView} array.
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;
        /**
         * Attributes that can be used with a ucrop_UCropView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_aspect_ratio_x ucrop_aspect_ratio_x}</td><td>ucrop_aspect_ratio_x</td></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_aspect_ratio_y ucrop_aspect_ratio_y}</td><td>ucrop_aspect_ratio_y</td></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_circle_dimmed_layer ucrop_circle_dimmed_layer}</td><td>ucrop_circle_dimmed_layer</td></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_dimmed_color ucrop_dimmed_color}</td><td>ucrop_dimmed_color</td></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_frame_color ucrop_frame_color}</td><td>ucrop_frame_color</td></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_frame_stroke_size ucrop_frame_stroke_size}</td><td>ucrop_frame_stroke_size</td></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_grid_color ucrop_grid_color}</td><td>ucrop_grid_color</td></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_grid_column_count ucrop_grid_column_count}</td><td>ucrop_grid_column_count</td></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_grid_row_count ucrop_grid_row_count}</td><td>ucrop_grid_row_count</td></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_grid_stroke_size ucrop_grid_stroke_size}</td><td>ucrop_grid_stroke_size</td></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_oval_dimmed_layer ucrop_oval_dimmed_layer}</td><td>ucrop_oval_dimmed_layer</td></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_show_frame ucrop_show_frame}</td><td>ucrop_show_frame</td></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_show_grid ucrop_show_grid}</td><td>ucrop_show_grid</td></tr>
         * <tr><td>{@link #ucrop_UCropView_ucrop_show_oval_crop_frame ucrop_show_oval_crop_frame}</td><td>ucrop_show_oval_crop_frame</td></tr>
         * </table>
         *
         * @see #ucrop_UCropView_ucrop_aspect_ratio_x
         * @see #ucrop_UCropView_ucrop_aspect_ratio_y
         * @see #ucrop_UCropView_ucrop_circle_dimmed_layer
         * @see #ucrop_UCropView_ucrop_dimmed_color
         * @see #ucrop_UCropView_ucrop_frame_color
         * @see #ucrop_UCropView_ucrop_frame_stroke_size
         * @see #ucrop_UCropView_ucrop_grid_color
         * @see #ucrop_UCropView_ucrop_grid_column_count
         * @see #ucrop_UCropView_ucrop_grid_row_count
         * @see #ucrop_UCropView_ucrop_grid_stroke_size
         * @see #ucrop_UCropView_ucrop_oval_dimmed_layer
         * @see #ucrop_UCropView_ucrop_show_frame
         * @see #ucrop_UCropView_ucrop_show_grid
         * @see #ucrop_UCropView_ucrop_show_oval_crop_frame
         */
        public static final int[] ucrop_UCropView = {
                0x7f02019a, 0x7f02019b, 0x7f02019c, 0x7f02019d, 0x7f02019e, 0x7f02019f,
                0x7f0201a0, 0x7f0201a1, 0x7f0201a2, 0x7f0201a3, 0x7f0201a4, 0x7f0201a5,
                0x7f0201a6, 0x7f0201a7
        };
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_aspect_ratio_x}
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_aspect_ratio_y}
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 1;
        /**
         * <p>This symbol is the offset where the ucrop_circle_dimmed_layer
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 2;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_dimmed_color}
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_dimmed_color = 3;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_frame_color}
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_frame_color = 4;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_frame_stroke_size}
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 5;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_grid_color}
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_grid_color = 6;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_grid_column_count}
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_grid_column_count = 7;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_grid_row_count}
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_grid_row_count = 8;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_grid_stroke_size}
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 9;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_oval_dimmed_layer}
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_oval_dimmed_layer = 10;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_show_frame}
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_show_frame = 11;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_show_grid}
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_show_grid = 12;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ucrop_show_oval_crop_frame}
         * attribute's value can be found in the {@link #ucrop_UCropView} array.
         */
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 13;

        private styleable() {
        }
    }
}
