package com.ixriza.sdk.resources.base;

/**
 * Compile-time R value mappings.
 */
public final class R {

  private R() {
  }

  public static final class anim {

    private anim() {
    }

    public static final int omt_sdk_avatar_anim_slide_in_from_bottom = 2130771992;

    public static final int omt_sdk_avatar_ucrop_fade_in = 2130771993;
  }

  public static final class attr {

    private attr() {
    }

    public static final int buttonDrawablePadding = 2130837572;

    public static final int buttonLoadingCenter = 2130837575;

    public static final int buttonText = 2130837580;

    public static final int buttonTextColor = 2130837581;

    public static final int buttonTextIsBold = 2130837582;

    public static final int buttonTextSize = 2130837583;

    public static final int ucrop_artv_ratio_title = 2130837911;

    public static final int ucrop_artv_ratio_x = 2130837912;

    public static final int ucrop_artv_ratio_y = 2130837913;

    public static final int ucrop_aspect_ratio_x = 2130837914;

    public static final int ucrop_aspect_ratio_y = 2130837915;

    public static final int ucrop_dimmed_color = 2130837917;

    public static final int ucrop_frame_color = 2130837918;

    public static final int ucrop_frame_stroke_size = 2130837919;

    public static final int ucrop_grid_color = 2130837920;

    public static final int ucrop_grid_column_count = 2130837921;

    public static final int ucrop_grid_row_count = 2130837922;

    public static final int ucrop_grid_stroke_size = 2130837923;

    public static final int ucrop_oval_dimmed_layer = 2130837924;

    public static final int ucrop_show_frame = 2130837925;

    public static final int ucrop_show_grid = 2130837926;

    public static final int ucrop_show_oval_crop_frame = 2130837927;
  }

  public static final class color {

    private color() {
    }

    public static final int omt_sdk_avatar_attention = 2130968711;

    public static final int omt_sdk_avatar_black = 2130968712;

    public static final int omt_sdk_avatar_translucence = 2130968713;

    public static final int omt_sdk_avatar_ucrop_color_default_crop_frame = 2130968714;

    public static final int omt_sdk_avatar_ucrop_color_default_crop_grid = 2130968715;

    public static final int omt_sdk_avatar_ucrop_color_default_dimmed = 2130968716;

    public static final int omt_sdk_avatar_ucrop_color_default_logo = 2130968717;

    public static final int omt_sdk_avatar_white = 2130968718;

    public static final int omt_sdk_black = 2130968719;

    public static final int omt_sdk_core_base_activity_header_title = 2130968720;

    public static final int omt_sdk_core_transparent = 2130968721;

    public static final int omt_sdk_entry_bind_safe_password_content = 2130968723;

    public static final int omt_sdk_entry_button = 2130968724;

    public static final int omt_sdk_entry_facebook_logout = 2130968725;

    public static final int omt_sdk_entry_facebook_share_input_hint = 2130968726;

    public static final int omt_sdk_entry_facebook_share_main_text = 2130968727;

    public static final int omt_sdk_entry_facebook_share_other_text = 2130968728;

    public static final int omt_sdk_entry_guest_info_content = 2130968729;

    public static final int omt_sdk_entry_guest_info_warning_content = 2130968730;

    public static final int omt_sdk_entry_switch_account_content = 2130968731;

    public static final int omt_sdk_entry_tip = 2130968732;

    public static final int omt_sdk_entry_user_info_item_content = 2130968733;

    public static final int omt_sdk_entry_user_info_item_content_unable = 2130968734;

    public static final int omt_sdk_entry_user_info_item_logout_content = 2130968735;

    public static final int omt_sdk_entry_user_info_item_state_content = 2130968736;

    public static final int omt_sdk_entry_user_info_item_underline_button = 2130968737;

    public static final int omt_sdk_share_main_text = 2130968738;

    public static final int omt_sdk_share_picker_dialog_divider = 2130968739;

    public static final int omt_sdk_uc_background_dark = 2130968751;

    public static final int omt_sdk_uc_bindtext = 2130968752;

    public static final int omt_sdk_uc_common_text = 2130968753;

    public static final int omt_sdk_uc_dialog_button = 2130968754;

    public static final int omt_sdk_uc_dialog_content = 2130968755;

    public static final int omt_sdk_uc_dialog_divide_line = 2130968756;

    public static final int omt_sdk_uc_dialog_email_list_bg = 2130968757;

    public static final int omt_sdk_uc_dialog_email_list_item_content = 2130968758;

    public static final int omt_sdk_uc_dialog_link_hint_text = 2130968759;

    public static final int omt_sdk_uc_dialog_login_bottom_bg = 2130968760;

    public static final int omt_sdk_uc_dialog_textfield_placeholder = 2130968761;

    public static final int omt_sdk_uc_dialog_textfield_text = 2130968762;

    public static final int omt_sdk_uc_dialog_titile = 2130968763;

    public static final int omt_sdk_uc_dialog_title = 2130968764;

    public static final int omt_sdk_uc_dialog_underline_button_additional = 2130968765;

    public static final int omt_sdk_uc_dialog_underline_button_normal = 2130968766;

    public static final int omt_sdk_uc_dialog_warning_content = 2130968767;

    public static final int omt_sdk_uc_gold_port = 2130968768;

    public static final int omt_sdk_uc_guest_info_warning_content = 2130968769;

    public static final int omt_sdk_uc_handlebutton = 2130968770;

    public static final int omt_sdk_uc_item_divider_line = 2130968771;

    public static final int omt_sdk_uc_login_pull_frame_port = 2130968772;

    public static final int omt_sdk_uc_logined = 2130968773;

    public static final int omt_sdk_uc_main_text = 2130968774;

    public static final int omt_sdk_uc_nickname = 2130968775;

    public static final int omt_sdk_uc_page_bg = 2130968776;

    public static final int omt_sdk_uc_passport_title = 2130968777;

    public static final int omt_sdk_uc_prompt_dialog_content = 2130968778;

    public static final int omt_sdk_uc_prompt_dialog_title = 2130968779;

    public static final int omt_sdk_uc_resend_light = 2130968780;

    public static final int omt_sdk_uc_status = 2130968781;

    public static final int omt_sdk_uc_status_normal = 2130968782;

    public static final int omt_sdk_uc_unbond = 2130968783;

    public static final int omt_sdk_uc_user_bind_pwd_tip = 2130968784;

    public static final int omt_sdk_uc_user_list_bg = 2130968785;

    public static final int omt_sdk_uc_user_list_text = 2130968786;

    public static final int omt_sdk_uc_warning_text = 2130968787;

    public static final int omt_sdk_white = 2130968788;
  }

  public static final class dimen {

    private dimen() {
    }

    public static final int omt_sdk_avatar_common_margin = 2131034260;

    public static final int omt_sdk_avatar_grid_expected_size = 2131034261;

    public static final int omt_sdk_avatar_ucrop_default_crop_frame_stoke_width = 2131034262;

    public static final int omt_sdk_avatar_ucrop_default_crop_grid_stoke_width = 2131034263;

    public static final int omt_sdk_avatar_ucrop_height_crop_aspect_ratio_text = 2131034264;

    public static final int omt_sdk_avatar_ucrop_height_divider_shadow = 2131034265;

    public static final int omt_sdk_avatar_ucrop_height_horizontal_wheel_progress_line = 2131034266;

    public static final int omt_sdk_avatar_ucrop_height_wrapper_controls = 2131034267;

    public static final int omt_sdk_avatar_ucrop_height_wrapper_states = 2131034268;

    public static final int omt_sdk_avatar_ucrop_margin_horizontal_wheel_progress_line = 2131034269;

    public static final int omt_sdk_avatar_ucrop_margit_top_widget_text = 2131034270;

    public static final int omt_sdk_avatar_ucrop_padding_crop_frame = 2131034271;

    public static final int omt_sdk_avatar_ucrop_size_dot_scale_text_view = 2131034272;

    public static final int omt_sdk_avatar_ucrop_size_wrapper_rotate_button = 2131034273;

    public static final int omt_sdk_avatar_ucrop_text_size_widget_text = 2131034274;

    public static final int omt_sdk_avatar_ucrop_width_horizontal_wheel_progress_line = 2131034275;

    public static final int omt_sdk_core_base_dialog_min_width_major = 2131034276;

    public static final int omt_sdk_core_base_dialog_min_width_minor = 2131034277;

    public static final int omt_sdk_entry_account_bind_margin_bottom = 2131034278;

    public static final int omt_sdk_entry_account_bind_margin_top = 2131034279;

    public static final int omt_sdk_entry_account_message_item_divide_line_height = 2131034280;

    public static final int omt_sdk_entry_account_message_item_drawable_padding = 2131034281;

    public static final int omt_sdk_entry_account_message_item_edge = 2131034282;

    public static final int omt_sdk_entry_account_message_item_edge_big = 2131034283;

    public static final int omt_sdk_entry_account_message_item_edge_small = 2131034284;

    public static final int omt_sdk_entry_account_message_item_facebook_edge = 2131034285;

    public static final int omt_sdk_entry_account_message_item_max_width = 2131034286;

    public static final int omt_sdk_entry_account_message_item_min_height = 2131034287;

    public static final int omt_sdk_entry_account_message_item_padding = 2131034288;

    public static final int omt_sdk_entry_account_message_item_padding_small = 2131034289;

    public static final int omt_sdk_entry_account_message_padding_top = 2131034290;

    public static final int omt_sdk_entry_account_message_text = 2131034291;

    public static final int omt_sdk_entry_account_security_pwd_margin = 2131034292;

    public static final int omt_sdk_entry_account_type_hint_text_margin = 2131034293;

    public static final int omt_sdk_entry_account_type_hint_text_margin_large = 2131034294;

    public static final int omt_sdk_entry_account_type_item_margin = 2131034295;

    public static final int omt_sdk_entry_account_type_item_text_edge = 2131034296;

    public static final int omt_sdk_entry_account_type_item_text_min_width = 2131034297;

    public static final int omt_sdk_entry_account_type_left_right_margin = 2131034298;

    public static final int omt_sdk_entry_account_type_top_bottom_margin = 2131034299;

    public static final int omt_sdk_entry_base_dialog_padding = 2131034300;

    public static final int omt_sdk_entry_google_logout_edge = 2131034301;

    public static final int omt_sdk_entry_google_logout_edge_big = 2131034302;

    public static final int omt_sdk_entry_google_tip_buttons_margin_bottom = 2131034303;

    public static final int omt_sdk_entry_google_tip_text_line_extra = 2131034304;

    public static final int omt_sdk_entry_google_tip_text_margin_bottom = 2131034305;

    public static final int omt_sdk_entry_google_tip_text_margin_top = 2131034306;

    public static final int omt_sdk_entry_google_tip_text_max_width = 2131034307;

    public static final int omt_sdk_entry_guest_hint_edge = 2131034308;

    public static final int omt_sdk_entry_guest_hint_text_edge = 2131034309;

    public static final int omt_sdk_entry_guest_hint_text_padding_bottom = 2131034310;

    public static final int omt_sdk_entry_guest_padding_top = 2131034311;

    public static final int omt_sdk_entry_lr_padding = 2131034312;

    public static final int omt_sdk_entry_main_account_padding = 2131034313;

    public static final int omt_sdk_entry_main_buttons_margin_top = 2131034314;

    public static final int omt_sdk_entry_main_new_game_button_margin_top = 2131034315;

    public static final int omt_sdk_entry_main_normal_bottom_op_left_right_margin = 2131034316;

    public static final int omt_sdk_entry_main_normal_bottom_op_text_margin = 2131034317;

    public static final int omt_sdk_entry_main_normal_bottom_op_top_bottom_margin = 2131034318;

    public static final int omt_sdk_main_text = 2131034319;

    public static final int omt_sdk_uc_arrow_size = 2131034320;

    public static final int omt_sdk_uc_choose_account_type_hint = 2131034321;

    public static final int omt_sdk_uc_delete_size = 2131034322;

    public static final int omt_sdk_uc_dialog_button_drawable_padding = 2131034323;

    public static final int omt_sdk_uc_dialog_button_lr_padding = 2131034324;

    public static final int omt_sdk_uc_dialog_button_margin_top = 2131034325;

    public static final int omt_sdk_uc_dialog_diff_margin = 2131034326;

    public static final int omt_sdk_uc_dialog_input_area_lr_padding = 2131034327;

    public static final int omt_sdk_uc_dialog_input_area_min_height = 2131034328;

    public static final int omt_sdk_uc_dialog_lr_margin = 2131034329;

    public static final int omt_sdk_uc_dialog_padding_bottom = 2131034330;

    public static final int omt_sdk_uc_dialog_round_bg_radius = 2131034331;

    public static final int omt_sdk_uc_dialog_title_divider_margin_bottom = 2131034332;

    public static final int omt_sdk_uc_dialog_title_margin_bottom = 2131034333;

    public static final int omt_sdk_uc_dialog_title_margin_top = 2131034334;

    public static final int omt_sdk_uc_dialog_title_margintop = 2131034335;

    public static final int omt_sdk_uc_dialog_title_size = 2131034336;

    public static final int omt_sdk_uc_divide_line_height = 2131034337;

    public static final int omt_sdk_uc_driver_width = 2131034338;

    public static final int omt_sdk_uc_edit_text_margin = 2131034339;

    public static final int omt_sdk_uc_edittext_height = 2131034340;

    public static final int omt_sdk_uc_email_item_min_height = 2131034341;

    public static final int omt_sdk_uc_email_item_padding = 2131034342;

    public static final int omt_sdk_uc_login_button_width = 2131034343;

    public static final int omt_sdk_uc_login_dialog_input_margin_bottom = 2131034344;

    public static final int omt_sdk_uc_login_dialog_padding_bottom = 2131034345;

    public static final int omt_sdk_uc_login_divide_line_margin_top = 2131034346;

    public static final int omt_sdk_uc_login_link_edge = 2131034347;

    public static final int omt_sdk_uc_login_others_edge = 2131034348;

    public static final int omt_sdk_uc_login_others_height = 2131034349;

    public static final int omt_sdk_uc_main_text_big = 2131034350;

    public static final int omt_sdk_uc_main_text_small = 2131034351;

    public static final int omt_sdk_uc_pwd_input_ed = 2131034352;

    public static final int omt_sdk_uc_resend_btn_margin = 2131034353;

    public static final int omt_sdk_uc_reset_pwd_count_down = 2131034354;

    public static final int omt_sdk_uc_third_login_tip_text_margin_top = 2131034355;

    public static final int omt_sdk_uc_tip_dialog_button_group_margin_bottom = 2131034356;

    public static final int omt_sdk_uc_tip_dialog_button_group_margin_top = 2131034357;

    public static final int omt_sdk_uc_tip_dialog_button_right_margin = 2131034358;

    public static final int omt_sdk_uc_tip_dialog_content_line_spacing_extra = 2131034359;

    public static final int omt_sdk_uc_tip_dialog_content_margin = 2131034360;

    public static final int omt_sdk_uc_tip_dialog_edge = 2131034361;

    public static final int omt_sdk_uc_tip_dialog_title = 2131034362;

    public static final int omt_sdk_uc_tip_dialog_title_margin_top = 2131034363;

    public static final int omt_sdk_uc_verify_question_icon_margin = 2131034364;

    public static final int omt_sdk_uc_verify_question_icon_padding = 2131034365;

    public static final int omt_sdk_uc_version_code_send_button_edge = 2131034366;

    public static final int omt_sdk_uc_version_code_width = 2131034367;
  }

  public static final class drawable {

    private drawable() {
    }

    public static final int omt_sdk_avatar_btn_crop = 2131099875;

    public static final int omt_sdk_avatar_btn_picture_select = 2131099876;

    public static final int omt_sdk_avatar_header_border = 2131099877;

    public static final int omt_sdk_core_base_activity_header_back_btn = 2131099878;

    public static final int omt_sdk_core_base_activity_header_back_btn_normal = 2131099879;

    public static final int omt_sdk_core_base_activity_header_back_btn_pressed = 2131099880;

    public static final int omt_sdk_core_base_activity_header_bg = 2131099881;

    public static final int omt_sdk_entry_account_message_bg = 2131099882;

    public static final int omt_sdk_entry_bind_btn = 2131099883;

    public static final int omt_sdk_entry_bind_btn_normal = 2131099884;

    public static final int omt_sdk_entry_bind_btn_pressed = 2131099885;

    public static final int omt_sdk_entry_check_button = 2131099886;

    public static final int omt_sdk_entry_check_off = 2131099887;

    public static final int omt_sdk_entry_check_open = 2131099888;

    public static final int omt_sdk_entry_google_play_black = 2131099889;

    public static final int omt_sdk_entry_instagram_black = 2131099890;

    public static final int omt_sdk_entry_line = 2131099891;

    public static final int omt_sdk_entry_logo_email = 2131099892;

    public static final int omt_sdk_entry_logo_facebook = 2131099893;

    public static final int omt_sdk_entry_logo_google = 2131099894;

    public static final int omt_sdk_entry_logo_instagram = 2131099895;

    public static final int omt_sdk_entry_logo_qq = 2131099896;

    public static final int omt_sdk_entry_logo_wechat = 2131099897;

    public static final int omt_sdk_entry_question = 2131099898;

    public static final int omt_sdk_entry_switch_or_new_account_btn_normal = 2131099899;

    public static final int omt_sdk_entry_switch_or_new_account_btn_pressed = 2131099900;

    public static final int omt_sdk_entry_switch_or_new_account_button = 2131099901;

    public static final int omt_sdk_icon = 2131099902;

    public static final int omt_sdk_share_default = 2131099904;

    public static final int omt_sdk_share_facebook = 2131099905;

    public static final int omt_sdk_share_instagram = 2131099906;

    public static final int omt_sdk_share_twitter = 2131099907;

    public static final int omt_sdk_share_whatsapp = 2131099908;

    public static final int omt_sdk_uc_btn_disabled = 2131099925;

    public static final int omt_sdk_uc_btn_normal = 2131099926;

    public static final int omt_sdk_uc_btn_pressed = 2131099927;

    public static final int omt_sdk_uc_button = 2131099928;

    public static final int omt_sdk_uc_dialog_back = 2131099929;

    public static final int omt_sdk_uc_dialog_bg = 2131099930;

    public static final int omt_sdk_uc_dialog_btn_cancel = 2131099931;

    public static final int omt_sdk_uc_dialog_btn_cancel_pressed = 2131099932;

    public static final int omt_sdk_uc_dialog_btn_confirm = 2131099933;

    public static final int omt_sdk_uc_dialog_btn_confirm_pressed = 2131099934;

    public static final int omt_sdk_uc_dialog_cancel_btn = 2131099935;

    public static final int omt_sdk_uc_dialog_close = 2131099936;

    public static final int omt_sdk_uc_dialog_confirm_btn = 2131099937;

    public static final int omt_sdk_uc_dialog_second_title = 2131099938;

    public static final int omt_sdk_uc_email_delete = 2131099939;

    public static final int omt_sdk_uc_email_down_arrow = 2131099940;

    public static final int omt_sdk_uc_email_email = 2131099941;

    public static final int omt_sdk_uc_email_icon = 2131099942;

    public static final int omt_sdk_uc_email_login_email_list_bg = 2131099943;

    public static final int omt_sdk_uc_email_up_arrow = 2131099944;

    public static final int omt_sdk_uc_email_verify_email_question = 2131099945;

    public static final int omt_sdk_uc_fb_icon = 2131099946;

    public static final int omt_sdk_uc_gc_icon = 2131099947;

    public static final int omt_sdk_uc_hint = 2131099948;

    public static final int omt_sdk_uc_huawei_icon = 2131099949;

    public static final int omt_sdk_uc_inputbox = 2131099950;

    public static final int omt_sdk_uc_loading_white = 2131099951;

    public static final int omt_sdk_uc_pwd = 2131099952;

    public static final int omt_sdk_uc_pwd_hide = 2131099953;

    public static final int omt_sdk_uc_pwd_selector = 2131099954;

    public static final int omt_sdk_uc_pwd_show = 2131099955;

    public static final int omt_sdk_uc_qq_icon = 2131099956;

    public static final int omt_sdk_uc_tip_dialog_bg = 2131099957;

    public static final int omt_sdk_uc_tip_dialog_btn_cancel = 2131099958;

    public static final int omt_sdk_uc_tip_dialog_btn_cancel_press = 2131099959;

    public static final int omt_sdk_uc_tip_dialog_btn_confirm = 2131099960;

    public static final int omt_sdk_uc_tip_dialog_btn_pressed = 2131099961;

    public static final int omt_sdk_uc_tip_dialog_cancel_btn = 2131099962;

    public static final int omt_sdk_uc_tip_dialog_confirm_btn = 2131099963;

    public static final int omt_sdk_uc_vcode = 2131099964;

    public static final int omt_sdk_uc_wechat_icon = 2131099965;

    public static final int ixriza_logo_huawei = 2131099968;

    public static final int ixriza_logo_qq = 2131099969;

    public static final int ixriza_logo_wechat = 2131099970;
  }

  public static final class font {

    private font() {
    }

    public static final int copperplate_gothic_bold = 2131165184;
  }

  public static final class id {

    private id() {
    }

    public static final int bottom_operation = 2131230808;

    public static final int security_pwd_vs = 2131231304;
  }

  public static final class string {

    private string() {
    }

    public static final int sdk_account_has_been_bound_message = 2131689644;

    public static final int sdk_account_view_title = 2131689645;

    public static final int sdk_agree_button = 2131689646;

    public static final int sdk_alert_title = 2131689647;

    public static final int sdk_alipay_info = 2131689648;

    public static final int sdk_alipay_recommend_message = 2131689649;

    public static final int sdk_all_photo_title = 2131689650;

    public static final int sdk_any_payment_issues_info = 2131689651;

    public static final int sdk_apple_auth_error_canceled = 2131689652;

    public static final int sdk_apple_auth_error_failed = 2131689653;

    public static final int sdk_apple_auth_error_invalidResponse = 2131689654;

    public static final int sdk_apple_auth_error_notHandled = 2131689655;

    public static final int sdk_apple_auth_error_unknown = 2131689656;

    public static final int sdk_back_button = 2131689657;

    public static final int sdk_bind_account_button = 2131689658;

    public static final int sdk_bind_account_for_android_tooltip = 2131689659;

    public static final int sdk_bind_account_for_email_title = 2131689660;

    public static final int sdk_bind_account_for_ios_tooltip = 2131689661;

    public static final int sdk_bind_account_for_security_pwd_tooltip = 2131689662;

    public static final int sdk_bind_account_for_security_pwd_tooltip_keyword = 2131689663;

    public static final int sdk_bind_account_view_title = 2131689664;

    public static final int sdk_bind_button = 2131689665;

    public static final int sdk_cancel_button = 2131689666;

    public static final int sdk_change_password_linkbutton = 2131689667;

    public static final int sdk_change_password_title = 2131689668;

    public static final int sdk_choose_a_payment_method_info = 2131689669;

    public static final int sdk_choose_country_all_title = 2131689670;

    public static final int sdk_choose_country_hot_title = 2131689671;

    public static final int sdk_choose_country_search_empty_tip = 2131689672;

    public static final int sdk_choose_country_search_placeholder_title = 2131689673;

    public static final int sdk_close_button = 2131689674;

    public static final int sdk_close_security_pwd_by_email_hint = 2131689675;

    public static final int sdk_close_security_pwd_by_email_linkbutton = 2131689676;

    public static final int sdk_close_security_pwd_by_service_linkbutton = 2131689677;

    public static final int sdk_close_security_pwd_hint = 2131689678;

    public static final int sdk_close_security_pwd_inputbox = 2131689679;

    public static final int sdk_close_security_pwd_success_message = 2131689680;

    public static final int sdk_close_security_pwd_title = 2131689681;

    public static final int sdk_confirm_button = 2131689682;

    public static final int sdk_confirm_pay_tooltip = 2131689683;

    public static final int sdk_create_account_button = 2131689684;

    public static final int sdk_current_password_cannot_be_blank_message = 2131689685;

    public static final int sdk_current_password_inputbox = 2131689686;

    public static final int sdk_current_password_is_wrong_message = 2131689687;

    public static final int sdk_delete_a_post_confirmation_tooltip = 2131689688;

    public static final int sdk_denied_audio_record_permission_tooltip = 2131689689;

    public static final int sdk_denied_base_and_sdcard_permission_tooltip = 2131689690;

    public static final int sdk_denied_base_permission_tooltip = 2131689691;

    public static final int sdk_denied_sdcard_permission_tooltip = 2131689692;

    public static final int sdk_disconnect_facebook_button = 2131689693;

    public static final int sdk_disconnect_facebook_tooltip = 2131689694;

    public static final int sdk_email_address_info = 2131689695;

    public static final int sdk_email_bind_button = 2131689696;

    public static final int sdk_email_bind_tooltip = 2131689697;

    public static final int sdk_email_bind_waining_tooltip = 2131689698;

    public static final int sdk_email_bound_button = 2131689699;

    public static final int sdk_email_cannot_be_blank_message = 2131689700;

    public static final int sdk_email_confirmation_link_sent_tooltip = 2131689701;

    public static final int sdk_email_format_invalid_message = 2131689702;

    public static final int sdk_email_has_been_bound_message = 2131689703;

    public static final int sdk_email_has_been_used_message = 2131689704;

    public static final int sdk_email_info = 2131689705;

    public static final int sdk_email_is_logged_in_tooltip = 2131689706;

    public static final int sdk_email_not_registered_message = 2131689707;

    public static final int sdk_email_out_of_range_message = 2131689708;

    public static final int sdk_email_registered_message = 2131689709;

    public static final int sdk_email_verification_title = 2131689710;

    public static final int sdk_email_verified_confirmation_tooltip = 2131689711;

    public static final int sdk_facebook_authorization_failed_message = 2131689712;

    public static final int sdk_facebook_bind_button = 2131689713;

    public static final int sdk_facebook_bound_button = 2131689714;

    public static final int sdk_facebook_connection_failed_message = 2131689715;

    public static final int sdk_facebook_has_been_bound_message = 2131689716;

    public static final int sdk_facebook_info = 2131689717;

    public static final int sdk_facebook_not_bound_message = 2131689718;

    public static final int sdk_failed_to_retrieve_data_tooltip = 2131689719;

    public static final int sdk_faq_cannot_be_found_tooltip = 2131689720;

    public static final int sdk_feedback_from_payment_button = 2131689721;

    public static final int sdk_feedback_from_payment_failed_button = 2131689722;

    public static final int sdk_feedback_from_payment_failed_inputbox = 2131689723;

    public static final int sdk_feedback_purchase_inputbox = 2131689724;

    public static final int sdk_forgot_password_linkbutton = 2131689725;

    public static final int sdk_found_game_data_for_google_cancel_button = 2131689726;

    public static final int sdk_found_game_data_for_google_switch_button = 2131689727;

    public static final int sdk_found_game_data_for_google_title = 2131689728;

    public static final int sdk_found_game_data_for_google_tooltip = 2131689729;

    public static final int sdk_gamecenter_authorization_failed_message = 2131689730;

    public static final int sdk_gamecenter_bind_button = 2131689731;

    public static final int sdk_gamecenter_bound_button = 2131689732;

    public static final int sdk_gamecenter_connection_failed_message = 2131689733;

    public static final int sdk_gamecenter_info = 2131689734;

    public static final int sdk_gamecenter_setting_guide_tooltip = 2131689735;

    public static final int sdk_go_grant_button = 2131689736;

    public static final int sdk_go_to_setting_permission_button = 2131689737;

    public static final int sdk_gold_info = 2131689738;

    public static final int sdk_google_authorization_failed_message = 2131689739;

    public static final int sdk_google_bind_button = 2131689740;

    public static final int sdk_google_bound_button = 2131689741;

    public static final int sdk_google_connection_failed_message = 2131689742;

    public static final int sdk_google_has_been_bound_message = 2131689743;

    public static final int sdk_google_info = 2131689744;

    public static final int sdk_google_not_bound_message = 2131689745;

    public static final int sdk_google_unbound_confirmation_tooltip = 2131689746;

    public static final int sdk_hint_login_failed = 2131689747;

    public static final int sdk_hint_no_response = 2131689748;

    public static final int sdk_hint_no_signal = 2131689749;

    public static final int sdk_hint_reg_email_registered = 2131689750;

    public static final int sdk_huawei_auth_failed_message = 2131689751;

    public static final int sdk_huawei_info = 2131689752;

    public static final int sdk_huawei_not_install_message = 2131689753;

    public static final int sdk_instagram_info = 2131689754;

    public static final int sdk_internet_connection_error_tooltip = 2131689755;

    public static final int sdk_loading_list_linkbutton = 2131689756;

    public static final int sdk_loading_tooltip = 2131689757;

    public static final int sdk_logged_in_message = 2131689760;

    public static final int sdk_login_account_linkbutton = 2131689761;

    public static final int sdk_login_button = 2131689762;

    public static final int sdk_login_invalid_message = 2131689763;

    public static final int sdk_login_linkbutton = 2131689764;

    public static final int sdk_login_view_title = 2131689765;

    public static final int sdk_login_with_facebook_button = 2131689766;

    public static final int sdk_login_with_instagram_button = 2131689767;

    public static final int sdk_logout_info = 2131689768;

    public static final int sdk_mobile_cannot_be_blank_message = 2131689769;

    public static final int sdk_mobile_format_invalid_message = 2131689770;

    public static final int sdk_mobile_has_been_used_message = 2131689771;

    public static final int sdk_mobile_is_logged_in_tooltip = 2131689772;

    public static final int sdk_modify_security_pwd_new_inputbox = 2131689773;

    public static final int sdk_modify_security_pwd_old_inputbox = 2131689774;

    public static final int sdk_modify_security_pwd_reenter_new_inputbox = 2131689775;

    public static final int sdk_modify_security_pwd_success_message = 2131689776;

    public static final int sdk_modify_security_pwd_title = 2131689777;

    public static final int sdk_multiple_account_button = 2131689778;

    public static final int sdk_multiple_account_tooltip = 2131689779;

    public static final int sdk_need_audio_record_permission_tooltip = 2131689780;

    public static final int sdk_need_base_and_sdcard_permission_tooltip = 2131689781;

    public static final int sdk_need_base_permission_tooltip = 2131689782;

    public static final int sdk_need_sdcard_permission_tooltip = 2131689783;

    public static final int sdk_new_password_cannot_be_blank_message = 2131689784;

    public static final int sdk_new_password_inputbox = 2131689785;

    public static final int sdk_no_faqs_tooltip = 2131689786;

    public static final int sdk_no_internet_connection_message = 2131689787;

    public static final int sdk_no_internet_connection_tooltip = 2131689788;

    public static final int sdk_no_more_content_tooltip = 2131689789;

    public static final int sdk_no_more_message_tooltip = 2131689790;

    public static final int sdk_no_photo_tips = 2131689791;

    public static final int sdk_ok_button = 2131689792;

    public static final int sdk_password_cannot_be_blank_message = 2131689793;

    public static final int sdk_password_changed_successfully_message = 2131689794;

    public static final int sdk_password_inputbox = 2131689795;

    public static final int sdk_password_out_of_range_message = 2131689796;

    public static final int sdk_password_out_of_range_message_new = 2131689797;

    public static final int sdk_password_reset_successfully_message = 2131689798;

    public static final int sdk_passwords_do_not_match_message = 2131689799;

    public static final int sdk_passwords_do_not_match_message_new = 2131689800;

    public static final int sdk_passwords_do_not_support_space = 2131689801;

    public static final int sdk_pay_choose_title_info = 2131689802;

    public static final int sdk_pay_fail_tooltip = 2131689804;

    public static final int sdk_pay_not_support_message = 2131689806;

    public static final int sdk_pay_result_title_info = 2131689807;

    public static final int sdk_pay_success_tooltip = 2131689811;

    public static final int sdk_pay_web_load_error_tooltip = 2131689814;

    public static final int sdk_payment_failed_for_only_once_message = 2131689815;

    public static final int sdk_payment_failed_message = 2131689816;

    public static final int sdk_payment_next_button = 2131689817;

    public static final int sdk_payment_successfully_message = 2131689818;

    public static final int sdk_payment_view_title = 2131689819;

    public static final int sdk_permission_audio_denied_record_tooltip = 2131689820;

    public static final int sdk_permission_audio_record_buletooth_connect_denied_tooltip = 2131689821;

    public static final int sdk_permission_audio_record_buletooth_connect_tooltip = 2131689822;

    public static final int sdk_permission_audio_record_tooltip = 2131689823;

    public static final int sdk_permission_camera_denied_tooltip = 2131689824;

    public static final int sdk_permission_camera_tooltip = 2131689825;

    public static final int sdk_permission_retrigger_button = 2131689826;

    public static final int sdk_permission_sdcard_account_list_tooltip = 2131689827;

    public static final int sdk_permission_sdcard_denied_account_list_tooltip = 2131689828;

    public static final int sdk_permission_sdcard_denied_photo_tooltip = 2131689829;

    public static final int sdk_permission_sdcard_denied_save_photo_tooltip = 2131689830;

    public static final int sdk_permission_sdcard_denied_share_photo_tooltip = 2131689831;

    public static final int sdk_permission_sdcard_photo_tooltip = 2131689832;

    public static final int sdk_permission_sdcard_save_photo_tooltip = 2131689833;

    public static final int sdk_permission_sdcard_share_photo_tooltip = 2131689834;

    public static final int sdk_photo_permission_close_tooltip = 2131689835;

    public static final int sdk_photo_processing_tips = 2131689836;

    public static final int sdk_photo_setting_permission_button = 2131689837;

    public static final int sdk_policy_terms_alert_tooltip = 2131689838;

    public static final int sdk_policy_terms_tooltip = 2131689839;

    public static final int sdk_post_copy_successfully_message = 2131689840;

    public static final int sdk_preview_button = 2131689841;

    public static final int sdk_price_info = 2131689842;

    public static final int sdk_private_policy = 2131689843;

    public static final int sdk_qq_auth_failed_message = 2131689846;

    public static final int sdk_qq_info = 2131689847;

    public static final int sdk_qq_not_install_message = 2131689848;

    public static final int sdk_record_video_not_support_message = 2131689849;

    public static final int sdk_reenter_password_cannot_be_blank_message = 2131689850;

    public static final int sdk_reenter_password_inputbox = 2131689851;

    public static final int sdk_refuse_button = 2131689852;

    public static final int sdk_registration_completed_message = 2131689853;

    public static final int sdk_resend_linkbutton = 2131689854;

    public static final int sdk_reset_password_title = 2131689855;

    public static final int sdk_return_to_game = 2131689856;

    public static final int sdk_save_button = 2131689857;

    public static final int sdk_security_pwd_change_info = 2131689858;

    public static final int sdk_security_pwd_hint = 2131689859;

    public static final int sdk_security_pwd_info = 2131689860;

    public static final int sdk_select_photo_limit_tips = 2131689861;

    public static final int sdk_send_button = 2131689862;

    public static final int sdk_server_error_tooltip = 2131689863;

    public static final int sdk_service_unavailable_tooltip = 2131689864;

    public static final int sdk_session_expired_tooltip = 2131689865;

    public static final int sdk_set_new_security_pwd_inputbox = 2131689866;

    public static final int sdk_set_reenter_security_pwd_inputbox = 2131689867;

    public static final int sdk_set_security_pwd_hint = 2131689868;

    public static final int sdk_set_security_pwd_success_message = 2131689869;

    public static final int sdk_set_security_pwd_title = 2131689870;

    public static final int sdk_share_failure_message = 2131689871;

    public static final int sdk_share_not_install_message = 2131689872;

    public static final int sdk_share_success_message = 2131689873;

    public static final int sdk_share_wechat_description_rokns = 2131689874;

    public static final int sdk_sign_up_linkbutton = 2131689875;

    public static final int sdk_start_a_new_game_button = 2131689876;

    public static final int sdk_start_a_new_game_for_android_tooltip = 2131689877;

    public static final int sdk_start_a_new_game_for_android_tooltip_cn = 2131689878;

    public static final int sdk_start_a_new_game_for_email_button = 2131689879;

    public static final int sdk_start_a_new_game_for_email_title = 2131689880;

    public static final int sdk_start_a_new_game_for_email_tooltip = 2131689881;

    public static final int sdk_start_a_new_game_for_facebook_button = 2131689882;

    public static final int sdk_start_a_new_game_for_gamecenter_button = 2131689883;

    public static final int sdk_start_a_new_game_for_google_button = 2131689884;

    public static final int sdk_start_a_new_game_for_ios_tooltip = 2131689885;

    public static final int sdk_start_a_new_game_for_ios_tooltip_cn = 2131689886;

    public static final int sdk_start_a_new_game_for_no_data_tooltip = 2131689887;

    public static final int sdk_start_a_new_game_linkbutton = 2131689888;

    public static final int sdk_start_a_new_game_view_title = 2131689889;

    public static final int sdk_status_info = 2131689890;

    public static final int sdk_status_secured_info = 2131689891;

    public static final int sdk_status_unbound_info = 2131689892;

    public static final int sdk_status_unbound_tooltip = 2131689893;

    public static final int sdk_status_unsecured_info = 2131689894;

    public static final int sdk_status_unverified_email_info = 2131689895;

    public static final int sdk_switch_account_button = 2131689896;

    public static final int sdk_switch_account_button_tip = 2131689897;

    public static final int sdk_switch_account_for_android_tooltip = 2131689898;

    public static final int sdk_switch_account_for_email_button = 2131689899;

    public static final int sdk_switch_account_for_email_title = 2131689900;

    public static final int sdk_switch_account_for_facebook_button = 2131689901;

    public static final int sdk_switch_account_for_gamecenter_button = 2131689902;

    public static final int sdk_switch_account_for_google_button = 2131689903;

    public static final int sdk_switch_account_for_huawei_button = 2131689904;

    public static final int sdk_switch_account_for_ios_tooltip = 2131689905;

    public static final int sdk_switch_account_for_no_data_tooltip = 2131689906;

    public static final int sdk_switch_account_for_qq_button = 2131689907;

    public static final int sdk_switch_account_for_wechat_button = 2131689908;

    public static final int sdk_switch_account_linkbutton = 2131689909;

    public static final int sdk_switch_account_view_title = 2131689910;

    public static final int sdk_sync_iclound_photo_tips = 2131689911;

    public static final int sdk_system_maintenance_tooltip = 2131689912;

    public static final int sdk_terms_of_service = 2131689913;

    public static final int sdk_third_pay_not_support_message = 2131689914;

    public static final int sdk_tips_title = 2131689915;

    public static final int sdk_total_amount_info = 2131689916;

    public static final int sdk_try_agin_button = 2131689917;

    public static final int sdk_twitter_connection_failed_message = 2131689918;

    public static final int sdk_twitter_info = 2131689919;

    public static final int sdk_twitter_not_set_message = 2131689920;

    public static final int sdk_uc_account_deleted_message = 2131689921;

    public static final int sdk_uc_account_pwd_hint_new = 2131689922;

    public static final int sdk_uc_apple_not_support = 2131689923;

    public static final int sdk_uc_bind_Account_Bound_hint = 2131689924;

    public static final int sdk_uc_bind_btn_apple = 2131689925;

    public static final int sdk_uc_bind_btn_email = 2131689926;

    public static final int sdk_uc_bind_btn_fb = 2131689927;

    public static final int sdk_uc_bind_btn_gc = 2131689928;

    public static final int sdk_uc_bind_btn_gg = 2131689929;

    public static final int sdk_uc_bind_btn_hw = 2131689930;

    public static final int sdk_uc_bind_btn_ins = 2131689931;

    public static final int sdk_uc_bind_btn_qq = 2131689932;

    public static final int sdk_uc_bind_btn_tw = 2131689933;

    public static final int sdk_uc_bind_btn_wx = 2131689934;

    public static final int sdk_uc_bind_email_hint = 2131689935;

    public static final int sdk_uc_bind_email_hint_cn = 2131689936;

    public static final int sdk_uc_bind_email_input_hint = 2131689937;

    public static final int sdk_uc_bind_email_suc = 2131689938;

    public static final int sdk_uc_bind_placeholder_title = 2131689939;

    public static final int sdk_uc_bound_accounts = 2131689940;

    public static final int sdk_uc_bound_btn_text = 2131689941;

    public static final int sdk_uc_bound_tab_title = 2131689942;

    public static final int sdk_uc_btn_bind = 2131689943;

    public static final int sdk_uc_btn_contactFaq = 2131689944;

    public static final int sdk_uc_btn_email_bind = 2131689945;

    public static final int sdk_uc_btn_email_reg = 2131689946;

    public static final int sdk_uc_btn_mail_verified = 2131689947;

    public static final int sdk_uc_btn_mobile_bind = 2131689948;

    public static final int sdk_uc_btn_mobile_binded = 2131689949;

    public static final int sdk_uc_btn_mobile_reg = 2131689950;

    public static final int sdk_uc_btn_next = 2131689951;

    public static final int sdk_uc_close_security_pwd_other_label = 2131689952;

    public static final int sdk_uc_code_hint = 2131689953;

    public static final int sdk_uc_deleteAccount_label = 2131689954;

    public static final int sdk_uc_emailCode_inputbox = 2131689955;

    public static final int sdk_uc_email_binded = 2131689956;

    public static final int sdk_uc_email_inputbox = 2131689957;

    public static final int sdk_uc_email_mobile_inputbox = 2131689958;

    public static final int sdk_uc_forget_password_view_title = 2131689959;

    public static final int sdk_uc_forgot_security_pwd_linkbutton = 2131689960;

    public static final int sdk_uc_guest_account = 2131689961;

    public static final int sdk_uc_guide_setting_tip = 2131689962;

    public static final int sdk_uc_hikisugi_copied = 2131689963;

    public static final int sdk_uc_hikisugi_password_not_contain_capital = 2131689964;

    public static final int sdk_uc_hikisugi_password_not_contain_lower = 2131689965;

    public static final int sdk_uc_hikisugi_password_not_contain_number = 2131689966;

    public static final int sdk_uc_hikisugi_password_out_of_range_message = 2131689967;

    public static final int sdk_uc_hikitsugi_code = 2131689968;

    public static final int sdk_uc_hikitsugi_code_pwd_hint_one = 2131689969;

    public static final int sdk_uc_hikitsugi_code_pwd_hint_two = 2131689970;

    public static final int sdk_uc_hikitsugi_inherit_confirm_message = 2131689971;

    public static final int sdk_uc_hikitsugi_inherit_hint_one = 2131689972;

    public static final int sdk_uc_hikitsugi_inherit_hint_two = 2131689973;

    public static final int sdk_uc_hikitsugi_inherit_start = 2131689974;

    public static final int sdk_uc_hikitsugi_login_success_hint = 2131689975;

    public static final int sdk_uc_hikitsugi_manager_hint_one = 2131689976;

    public static final int sdk_uc_hikitsugi_manager_hint_two = 2131689977;

    public static final int sdk_uc_hikitsugi_manager_inherit = 2131689978;

    public static final int sdk_uc_hikitsugi_manager_set_pwd = 2131689979;

    public static final int sdk_uc_hikitsugi_place_code_inputbox = 2131689980;

    public static final int sdk_uc_hikitsugi_place_pwd_inputbox = 2131689981;

    public static final int sdk_uc_hikitsugi_place_reenter_pwd_inputbox = 2131689982;

    public static final int sdk_uc_hikitsugi_place_set_pwd_inputbox = 2131689983;

    public static final int sdk_uc_hikitsugi_pwd_hint = 2131689984;

    public static final int sdk_uc_hikitsugi_reg_hint = 2131689985;

    public static final int sdk_uc_hikitsugi_reg_success_hint = 2131689986;

    public static final int sdk_uc_hikitsugi_reg_warn_hint = 2131689987;

    public static final int sdk_uc_hint_hikitsugi_password_success = 2131689988;

    public static final int sdk_uc_hint_reg_email_registered = 2131689989;

    public static final int sdk_uc_hint_reg_mobile_registered = 2131689990;

    public static final int sdk_uc_linkbtn_closeSecurity = 2131689991;

    public static final int sdk_uc_linkbtn_forgotSecurity = 2131689992;

    public static final int sdk_uc_login_btn_apple = 2131689993;

    public static final int sdk_uc_login_btn_email = 2131689994;

    public static final int sdk_uc_login_btn_fb = 2131689995;

    public static final int sdk_uc_login_btn_gc = 2131689996;

    public static final int sdk_uc_login_btn_gg = 2131689997;

    public static final int sdk_uc_login_btn_hw = 2131689998;

    public static final int sdk_uc_login_btn_ins = 2131689999;

    public static final int sdk_uc_login_btn_qq = 2131690000;

    public static final int sdk_uc_login_btn_tw = 2131690001;

    public static final int sdk_uc_login_btn_wx = 2131690002;

    public static final int sdk_uc_mobileCode_inputbox = 2131690003;

    public static final int sdk_uc_mobile_binded = 2131690004;

    public static final int sdk_uc_mobile_inputbox = 2131690005;

    public static final int sdk_uc_mobile_label = 2131690006;

    public static final int sdk_uc_ixriza_passport = 2131690007;

    public static final int sdk_uc_ixriza_passport_cn = 2131690008;

    public static final int sdk_uc_other_bind_info = 2131690009;

    public static final int sdk_uc_other_login_info = 2131690010;

    public static final int sdk_uc_other_register_info = 2131690011;

    public static final int sdk_uc_picker_area_code_title = 2131690012;

    public static final int sdk_uc_privacy_agreement_accept_hint = 2131690013;

    public static final int sdk_uc_privacy_agreement_label = 2131690014;

    public static final int sdk_uc_privacy_policy_label = 2131690015;

    public static final int sdk_uc_reg_btn_apple = 2131690016;

    public static final int sdk_uc_reg_btn_email = 2131690017;

    public static final int sdk_uc_reg_btn_fb = 2131690018;

    public static final int sdk_uc_reg_btn_gc = 2131690019;

    public static final int sdk_uc_reg_btn_gg = 2131690020;

    public static final int sdk_uc_reg_btn_hw = 2131690021;

    public static final int sdk_uc_reg_btn_ins = 2131690022;

    public static final int sdk_uc_reg_btn_qq = 2131690023;

    public static final int sdk_uc_reg_btn_tw = 2131690024;

    public static final int sdk_uc_reg_btn_wx = 2131690025;

    public static final int sdk_uc_reg_email_hint = 2131690026;

    public static final int sdk_uc_reg_email_title = 2131690027;

    public static final int sdk_uc_reg_mobile_hint = 2131690028;

    public static final int sdk_uc_register_account_view_title = 2131690029;

    public static final int sdk_uc_resetSafe_from_email = 2131690030;

    public static final int sdk_uc_resetSafe_from_mobile = 2131690031;

    public static final int sdk_uc_reset_from_email = 2131690032;

    public static final int sdk_uc_reset_from_mobile = 2131690033;

    public static final int sdk_uc_reset_security_password_title = 2131690034;

    public static final int sdk_uc_security_pwd_reset_hint = 2131690035;

    public static final int sdk_uc_set_pwd_hint = 2131690036;

    public static final int sdk_uc_set_security_pwd_title = 2131690037;

    public static final int sdk_uc_setting_safePwd_hint = 2131690038;

    public static final int sdk_uc_setup_password = 2131690039;

    public static final int sdk_uc_setup_tab_title = 2131690040;

    public static final int sdk_uc_skip_pass = 2131690041;

    public static final int sdk_uc_status_unbound_tooltip = 2131690042;

    public static final int sdk_uc_status_unverified_info = 2131690043;

    public static final int sdk_uc_turn_off_security_pwd_hint = 2131690044;

    public static final int sdk_uc_unVerifyEmail_hint = 2131690045;

    public static final int sdk_uc_unVerifyEmail_unBoundMobile_hint = 2131690046;

    public static final int sdk_uc_user_agreement_label = 2131690047;

    public static final int sdk_uc_usercenter_tab_title = 2131690048;

    public static final int sdk_uc_verification_code_will_be_sent_tooltip = 2131690049;

    public static final int sdk_uc_verification_verified = 2131690050;

    public static final int sdk_uc_verify_code_has_been_sent_mobile = 2131690051;

    public static final int sdk_uc_warmPrompt_title = 2131690052;

    public static final int sdk_verification_code_cannot_be_blank_message = 2131690053;

    public static final int sdk_verification_code_has_been_sent_message = 2131690054;

    public static final int sdk_verification_code_has_expired_message = 2131690055;

    public static final int sdk_verification_code_inputbox = 2131690056;

    public static final int sdk_verification_code_invalid_message = 2131690057;

    public static final int sdk_verification_code_will_be_sent_tooltip = 2131690058;

    public static final int sdk_verify_email_linkbutton = 2131690059;

    public static final int sdk_verify_security_pwd_close_text = 2131690060;

    public static final int sdk_verify_security_pwd_hint = 2131690061;

    public static final int sdk_verify_security_pwd_title = 2131690062;

    public static final int sdk_warning_title = 2131690063;

    public static final int sdk_web_page_load_error_info = 2131690064;

    public static final int sdk_wechat_auth_failed_message = 2131690065;

    public static final int sdk_wechat_circles_info = 2131690066;

    public static final int sdk_wechat_friends_info = 2131690067;

    public static final int sdk_wechat_info = 2131690068;

    public static final int sdk_wechat_not_install_message = 2131690069;

    public static final int sdk_whatsapp_info = 2131690070;

    public static final int sdk_wxpay_info = 2131690071;

    public static final int sdk_wxpay_recommend_message = 2131690072;
  }

  public static final class style {

    private style() {
    }

    public static final int OmtSdkCoreActivityTranslucentTheme = 2131755182;

    public static final int OmtSdkCoreBaseActivityFloatTransparentTheme = 2131755183;

    public static final int OmtSdkCoreBaseActivityHeaderBackBtn = 2131755184;

    public static final int OmtSdkCoreBaseActivityHeaderBg = 2131755185;

    public static final int OmtSdkCoreBaseActivityHeaderTitle = 2131755186;

    public static final int OmtSdkCoreBaseActivityTheme = 2131755187;

    public static final int OmtSdkCoreBaseDialogActivityTheme = 2131755188;

    public static final int OmtSdkCoreBaseDialogTheme = 2131755189;

    public static final int OmtSdkEntryButtonText = 2131755191;

    public static final int OmtSdkEntryGuestInfoContent = 2131755192;

    public static final int OmtSdkEntryInfoItemContent = 2131755193;

    public static final int OmtSdkEntryInfoItemLinkButton = 2131755194;

    public static final int OmtSdkEntrySwitchAccountContent = 2131755195;

    public static final int OmtSdkEntrySwitchAccountSafePasswordContent = 2131755196;

    public static final int OmtSdkEntrySwitchOrNewAccountButton = 2131755197;

    public static final int OmtSdkPushNotificationTime = 2131755198;

    public static final int OmtSdkPushNotificationTitle = 2131755199;

    public static final int OmtSdkUcDialog = 2131755200;

    public static final int OmtSdkUcDialogButton = 2131755201;

    public static final int OmtSdkUcDialogCancelButton = 2131755202;

    public static final int OmtSdkUcDialogConfirmButton = 2131755203;

    public static final int OmtSdkUcDialogConfirmSendButton = 2131755204;

    public static final int OmtSdkUcDialogContent = 2131755205;

    public static final int OmtSdkUcDialogEditText = 2131755206;

    public static final int OmtSdkUcDialogInputArea = 2131755207;

    public static final int OmtSdkUcDialogLinkAdditionalButton = 2131755208;

    public static final int OmtSdkUcDialogLinkButton = 2131755209;

    public static final int OmtSdkUcDialogSendButton = 2131755210;

    public static final int OmtSdkUcDialogTitle = 2131755211;

    public static final int OmtSdkUcDialogTitleDivider = 2131755212;

    public static final int OmtSdkUcDialogWarningContent = 2131755213;

    public static final int OmtSdkUcEmailDialog = 2131755214;

    public static final int OmtSdkUcQQWXCallbackActivityStyle = 2131755215;

    public static final int OmtSdkUcQQWXCallbackActivityWindowAnimationStyle = 2131755216;

    public static final int OmtSdkUcTipDialogCancelButton = 2131755217;

    public static final int OmtSdkUcTipDialogConfirmButton = 2131755218;

    public static final int IxriZaEntryBindButton = 2131755219;
  }

  public static final class styleable {

    private styleable() {
    }

    public static final int SendButtonStyle_buttonDrawablePadding = 0;

    public static final int SendButtonStyle_buttonLoadingCenter = 1;

    public static final int SendButtonStyle_buttonText = 2;

    public static final int SendButtonStyle_buttonTextColor = 3;

    public static final int SendButtonStyle_buttonTextIsBold = 4;

    public static final int SendButtonStyle_buttonTextSize = 5;

    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;

    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;

    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;

    public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 0;

    public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 1;

    public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 2;

    public static final int ucrop_UCropView_ucrop_dimmed_color = 3;

    public static final int ucrop_UCropView_ucrop_frame_color = 4;

    public static final int ucrop_UCropView_ucrop_frame_stroke_size = 5;

    public static final int ucrop_UCropView_ucrop_grid_color = 6;

    public static final int ucrop_UCropView_ucrop_grid_column_count = 7;

    public static final int ucrop_UCropView_ucrop_grid_row_count = 8;

    public static final int ucrop_UCropView_ucrop_grid_stroke_size = 9;

    public static final int ucrop_UCropView_ucrop_oval_dimmed_layer = 10;

    public static final int ucrop_UCropView_ucrop_show_frame = 11;

    public static final int ucrop_UCropView_ucrop_show_grid = 12;

    public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 13;

    public static final int[] SendButtonStyle = {
        0x7f020044, 0x7f020047, 0x7f02004c, 0x7f02004d, 0x7f02004e, 0x7f02004f
    };

    public static final int[] ucrop_AspectRatioTextView = {
        0x7f020197, 0x7f020198, 0x7f020199
    };

    public static final int[] ucrop_UCropView = {
        0x7f02019a, 0x7f02019b, 0x7f02019c, 0x7f02019d, 0x7f02019e, 0x7f02019f, 0x7f0201a0, 0x7f0201a1, 0x7f0201a2, 0x7f0201a3, 0x7f0201a4, 0x7f0201a5, 0x7f0201a6, 0x7f0201a7
    };
  }
}
