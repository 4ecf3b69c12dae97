package com.obroria.cloudphone;

public final class R {
  private R() {}

  public static final class anim {
    public static final int anim_loading = 2130968602;

    public static final int dialog_enter = 2130968619;

    public static final int dialog_exit = 2130968620;

    public static final int dialog_right_in = 2130968621;

    public static final int dialog_right_out = 2130968622;

    public static final int slide_in_left = 2130968647;

    public static final int slide_in_right = 2130968648;

    public static final int slide_out_left = 2130968649;

    public static final int slide_out_right = 2130968650;

    private anim() {}
  }

  public static final class array {
    public static final int select_account = 2130903040;

    private array() {}
  }

  public static final class attr {
    public static final int InnerText = 2130771968;

    public static final int InnerTextColor = 2130771969;

    public static final int InnerTextSize = 2130771970;

    public static final int OutColor = 2130771971;

    public static final int OutlineColor = 2130771972;

    public static final int Radius = 2130771973;

    public static final int TriColor = 2130771976;

    public static final int clearDrawable = 2130772175;

    public static final int clearDrawableTint = 2130772176;

    public static final int color = 2130772202;

    public static final int corner = 2130772269;

    public static final int coverflowGravity = 2130772287;

    public static final int coverflowLayoutMode = 2130772288;

    public static final int disableClear = 2130772319;

    public static final int disableEmoji = 2130772320;

    public static final int duration = 2130772348;

    public static final int frameCount = 2130772451;

    public static final int hidePwdDrawable = 2130772470;

    public static final int inner_color = 2130772504;

    public static final int inner_press_color = 2130772505;

    public static final int inner_radius = 2130772506;

    public static final int interactionPadding = 2130772508;

    public static final int out_color = 2130772778;

    public static final int out_press_arc_color = 2130772779;

    public static final int out_press_color = 2130772780;

    public static final int out_radius = 2130772781;

    public static final int pattern = 2130772803;

    public static final int pressInnerTextColor = 2130772827;

    public static final int pressOutlineColor = 2130772828;

    public static final int press_color = 2130772829;

    public static final int product_function_background = 2130772831;

    public static final int product_function_icon = 2130772832;

    public static final int product_function_left_text = 2130772833;

    public static final int product_function_right_text = 2130772834;

    public static final int radius = 2130772850;

    public static final int rb_height = 2130772855;

    public static final int rb_width = 2130772856;

    public static final int reflectionGap = 2130772865;

    public static final int reflectionHeight = 2130772866;

    public static final int selectedColor = 2130772903;

    public static final int separator = 2130772906;

    public static final int setting_entry_background = 2130772908;

    public static final int setting_entry_icon = 2130772909;

    public static final int setting_entry_text = 2130772910;

    public static final int setting_icon = 2130772911;

    public static final int setting_key = 2130772912;

    public static final int setting_value = 2130772913;

    public static final int showPwdDrawable = 2130772987;

    public static final int sw_length = 2130773106;

    public static final int sw_press_color = 2130773107;

    public static final int sw_radius = 2130773108;

    public static final int text = 2130773146;

    public static final int text_size = 2130773208;

    public static final int togglePwdDrawableEnable = 2130773249;

    public static final int togglePwdDrawableTint = 2130773250;

    public static final int topImageClickEnable = 2130773259;

    public static final int type = 2130773283;

    public static final int unselectedColor = 2130773284;

    public static final int visibleImage = 2130773298;

    private attr() {}
  }

  public static final class color {
    public static final int background_black = 2131099677;

    public static final int background_gray = 2131099680;

    public static final int background_main = 2131099681;

    public static final int background_main_pressed = 2131099682;

    public static final int background_white = 2131099685;

    public static final int black = 2131099686;

    public static final int black10 = 2131099687;

    public static final int black20 = 2131099688;

    public static final int black25 = 2131099689;

    public static final int black30 = 2131099690;

    public static final int black40 = 2131099691;

    public static final int black50 = 2131099692;

    public static final int black60 = 2131099693;

    public static final int black70 = 2131099694;

    public static final int black75 = 2131099695;

    public static final int black80 = 2131099696;

    public static final int black90 = 2131099697;

    public static final int btn_disable = 2131099704;

    public static final int btn_enable_main = 2131099705;

    public static final int edit_bg_gray = 2131099762;

    public static final int edit_bg_white = 2131099763;

    public static final int edit_hint = 2131099764;

    public static final int edit_text = 2131099765;

    public static final int home_btn_select = 2131099775;

    public static final int home_btn_unselect = 2131099776;

    public static final int indicator_checked_main = 2131099777;

    public static final int indicator_normal_main = 2131099778;

    public static final int line_77 = 2131099779;

    public static final int line_f8 = 2131099780;

    public static final int link_bg = 2131099781;

    public static final int link_text = 2131099782;

    public static final int main = 2131100101;

    public static final int main25 = 2131100102;

    public static final int main_second = 2131100103;

    public static final int main_second_variant = 2131100104;

    public static final int main_variant = 2131100105;

    public static final int mine_account_bind_btn = 2131100210;

    public static final int mine_user_info_key = 2131100211;

    public static final int mine_user_info_value = 2131100212;

    public static final int purple_200 = 2131100317;

    public static final int purple_500 = 2131100318;

    public static final int purple_700 = 2131100319;

    public static final int ripple_white = 2131100323;

    public static final int shadow_99 = 2131100329;

    public static final int solid_login = 2131100330;

    public static final int solid_main = 2131100331;

    public static final int solid_main_32 = 2131100332;

    public static final int solid_white = 2131100333;

    public static final int stroke_gray = 2131100334;

    public static final int stroke_main = 2131100335;

    public static final int stroke_white = 2131100336;

    public static final int text_black = 2131100348;

    public static final int text_gray = 2131100349;

    public static final int text_main = 2131100350;

    public static final int text_orange = 2131100351;

    public static final int text_strong = 2131100352;

    public static final int text_warn = 2131100353;

    public static final int text_weak = 2131100354;

    public static final int text_white = 2131100355;

    public static final int transparent = 2131100358;

    public static final int white = 2131100359;

    private color() {}
  }

  public static final class dimen {
    public static final int hor_margin = 2131165345;

    public static final int right_margin = 2131165757;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bg_black_10dp = 2131230808;

    public static final int bg_blue25_bottom10 = 2131230809;

    public static final int bg_blue_5dp = 2131230810;

    public static final int bg_blue_radius_10dp = 2131230811;

    public static final int bg_blue_radius_15dp = 2131230812;

    public static final int bg_blue_round_10dp = 2131230813;

    public static final int bg_blue_round_15dp = 2131230814;

    public static final int bg_blue_round_20dp = 2131230815;

    public static final int bg_blue_round_30dp = 2131230816;

    public static final int bg_bt_arc = 2131230817;

    public static final int bg_bt_verify_clicked = 2131230818;

    public static final int bg_bt_verify_init = 2131230819;

    public static final int bg_button_gray = 2131230820;

    public static final int bg_button_press = 2131230821;

    public static final int bg_buy_free = 2131230822;

    public static final int bg_channel = 2131230823;

    public static final int bg_channel_n = 2131230824;

    public static final int bg_channel_p = 2131230825;

    public static final int bg_channel_shape = 2131230826;

    public static final int bg_cloud_try_games_search = 2131230827;

    public static final int bg_cursor = 2131230828;

    public static final int bg_dialog = 2131230829;

    public static final int bg_edit_selector = 2131230830;

    public static final int bg_float_menu_item = 2131230831;

    public static final int bg_free_get_time = 2131230832;

    public static final int bg_gray_5dp = 2131230833;

    public static final int bg_gray_stroke_15dp = 2131230834;

    public static final int bg_green = 2131230835;

    public static final int bg_loading = 2131230836;

    public static final int bg_login = 2131230837;

    public static final int bg_login_edt = 2131230838;

    public static final int bg_my_devices_renew = 2131230839;

    public static final int bg_my_devices_search = 2131230840;

    public static final int bg_my_free_time_how_get_time = 2131230841;

    public static final int bg_phone_item_view_selected = 2131230842;

    public static final int bg_phone_item_view_unselected = 2131230843;

    public static final int bg_rb_select = 2131230844;

    public static final int bg_red1_dot = 2131230845;

    public static final int bg_red_rount_15dp = 2131230846;

    public static final int bg_spinner = 2131230848;

    public static final int bg_stroke_button = 2131230849;

    public static final int bg_sw_false = 2131230850;

    public static final int bg_sw_true = 2131230851;

    public static final int bg_textview = 2131230852;

    public static final int bg_three = 2131230853;

    public static final int bg_thumb = 2131230854;

    public static final int bg_to_exchange_time = 2131230855;

    public static final int bg_track = 2131230856;

    public static final int bg_white_color_round_8dp = 2131230857;

    public static final int bg_white_radius_10dp = 2131230858;

    public static final int bg_white_stroke_gray_radius_10dp = 2131230859;

    public static final int call_back = 2131230872;

    public static final int call_clear = 2131230873;

    public static final int call_exit = 2131230874;

    public static final int call_home = 2131230875;

    public static final int check_btn = 2131230876;

    public static final int check_btn_2 = 2131230877;

    public static final int checked = 2131230878;

    public static final int checked_2 = 2131230879;

    public static final int cloud_phone_instance = 2131230880;

    public static final int cloud_phone_settings = 2131230881;

    public static final int cloud_try_search = 2131230882;

    public static final int color_rb_text_selector = 2131230883;

    public static final int copy = 2131230884;

    public static final int custom_checkbox_selector = 2131230885;

    public static final int dialog_setting_close = 2131230891;

    public static final int et_svg_ic_clear_20dp = 2131230892;

    public static final int et_svg_ic_hide_password_20dp = 2131230893;

    public static final int et_svg_ic_show_password_20dp = 2131230894;

    public static final int exitno = 2131230895;

    public static final int free_time = 2131230896;

    public static final int group_delete_icon = 2131230897;

    public static final int group_modify_icon = 2131230898;

    public static final int helpno = 2131230899;

    public static final int ic_app_qrcode = 2131230900;

    public static final int ic_float_ball = 2131230902;

    public static final int ic_launcher = 2131230904;

    public static final int ic_mine = 2131230910;

    public static final int ic_phone_detail = 2131230915;

    public static final int ic_phone_id = 2131230916;

    public static final int ic_phone_location = 2131230917;

    public static final int ic_phone_time = 2131230918;

    public static final int ic_phone_type = 2131230919;

    public static final int ic_shared = 2131230920;

    public static final int ic_wm_logo = 2131230921;

    public static final int icon_arrow = 2131230922;

    public static final int icon_arrow_down = 2131230923;

    public static final int icon_arrow_up = 2131230924;

    public static final int icon_back = 2131230925;

    public static final int icon_back_gray = 2131230926;

    public static final int icon_close = 2131230927;

    public static final int icon_goto = 2131230929;

    public static final int icon_menu_black = 2131230930;

    public static final int icon_more = 2131230931;

    public static final int icon_plus = 2131230932;

    public static final int icon_refresh = 2131230933;

    public static final int icon_remove = 2131230934;

    public static final int icon_setting = 2131230936;

    public static final int img_directory = 2131230937;

    public static final int img_file = 2131230938;

    public static final int loading = 2131230939;

    public static final int login_account_icon = 2131230940;

    public static final int login_code_icon = 2131230941;

    public static final int login_lock_icon = 2131230942;

    public static final int login_mobile_icon = 2131230943;

    public static final int login_password_hide = 2131230944;

    public static final int login_password_show = 2131230945;

    public static final int menu_select = 2131230964;

    public static final int mine_exit_login_icon = 2131230965;

    public static final int phone_bg = 2131230989;

    public static final int phone_menu_reboot_device = 2131230990;

    public static final int phone_modify_name = 2131230991;

    public static final int phone_open_root = 2131230992;

    public static final int phone_upload_file = 2131230993;

    public static final int progress_horizontal = 2131230994;

    public static final int ps_ic_placeholder = 2131231029;

    public static final int ps_image_placeholder = 2131231039;

    public static final int radio_button_style = 2131231056;

    public static final int radio_checked = 2131231057;

    public static final int radio_uncheck = 2131231058;

    public static final int ripple_setting_button_bg = 2131231075;

    public static final int ripple_setting_ever_bg = 2131231076;

    public static final int ripple_white_bg = 2131231077;

    public static final int select_btn = 2131231078;

    public static final int select_tv_color = 2131231079;

    public static final int selected = 2131231080;

    public static final int setting_back_btn = 2131231081;

    public static final int setting_clear_btn = 2131231082;

    public static final int setting_exit_btn = 2131231083;

    public static final int setting_float = 2131231084;

    public static final int setting_home_btn = 2131231085;

    public static final int setting_scan_btn = 2131231086;

    public static final int shape_edit_focus = 2131231088;

    public static final int shape_edit_focus_1dp = 2131231089;

    public static final int shape_edit_normal = 2131231090;

    public static final int shape_edit_normal_1dp = 2131231091;

    public static final int shape_white_card = 2131231092;

    public static final int sub_account_distribute_icon = 2131231093;

    public static final int switch_bg_normal = 2131231094;

    public static final int switch_bg_selected = 2131231095;

    public static final int tab_indicator = 2131231096;

    public static final int uncheck = 2131231101;

    public static final int uncheck_2 = 2131231102;

    public static final int unselect = 2131231103;

    public static final int upgrade = 2131231104;

    public static final int upload = 2131231105;

    public static final int upload_select_album = 2131231106;

    public static final int upload_select_app = 2131231107;

    public static final int upload_select_file = 2131231108;

    public static final int user_avatar_default = 2131231109;

    private drawable() {}
  }

  public static final class id {
    public static final int activity_channel = 2131296334;

    public static final int bottom = 2131296362;

    public static final int bt_mobile_setting = 2131296378;

    public static final int btn_upgrade = 2131296386;

    public static final int cb_agreement = 2131296392;

    public static final int center_vertical = 2131296398;

    public static final int circle = 2131296410;

    public static final int divider = 2131296455;

    public static final int divider_btn = 2131296456;

    public static final int edt_account = 2131296475;

    public static final int edt_code = 2131296476;

    public static final int edt_password = 2131296478;

    public static final int ic_wm_logo = 2131296526;

    public static final int icon_collapse = 2131296528;

    public static final int img = 2131296535;

    public static final int img_edit = 2131296539;

    public static final int img_file_icon = 2131296540;

    public static final int item_cb_control = 2131296553;

    public static final int item_cb_select = 2131296554;

    public static final int item_content_ll = 2131296555;

    public static final int item_copy = 2131296556;

    public static final int item_id = 2131296557;

    public static final int item_photo_intro = 2131296558;

    public static final int iv_advertising = 2131296564;

    public static final int iv_avatar = 2131296565;

    public static final int iv_back = 2131296566;

    public static final int iv_banner = 2131296567;

    public static final int iv_clear = 2131296568;

    public static final int iv_close = 2131296569;

    public static final int iv_debug_setting = 2131296570;

    public static final int iv_delete = 2131296571;

    public static final int iv_exit = 2131296572;

    public static final int iv_go = 2131296573;

    public static final int iv_home = 2131296574;

    public static final int iv_icon = 2131296575;

    public static final int iv_logo = 2131296577;

    public static final int iv_merge = 2131296578;

    public static final int iv_mine = 2131296579;

    public static final int iv_modify = 2131296580;

    public static final int iv_select = 2131296585;

    public static final int iv_setting = 2131296586;

    public static final int iv_tab_sort = 2131296587;

    public static final int iv_uphone_preview = 2131296588;

    public static final int lay_1 = 2131296592;

    public static final int lay_account = 2131296593;

    public static final int lay_add_cloud_phone = 2131296594;

    public static final int lay_buy = 2131296595;

    public static final int lay_code = 2131296596;

    public static final int lay_modify_name = 2131296597;

    public static final int lay_no_phone = 2131296598;

    public static final int lay_password = 2131296599;

    public static final int lay_reboot_device = 2131296600;

    public static final int lay_select_album = 2131296601;

    public static final int lay_select_app = 2131296602;

    public static final int lay_select_file = 2131296603;

    public static final int lay_setting = 2131296604;

    public static final int lay_uphone = 2131296605;

    public static final int lay_upload_file = 2131296606;

    public static final int lay_virtual_keyboard = 2131296607;

    public static final int layout_skip_close = 2131296609;

    public static final int line = 2131296613;

    public static final int list_file_system = 2131296619;

    public static final int ll_btn = 2131296621;

    public static final int ll_mobile_setting = 2131296622;

    public static final int ll_net_status = 2131296623;

    public static final int ll_shared = 2131296626;

    public static final int ll_tab_layout_root = 2131296627;

    public static final int match_parent = 2131296640;

    public static final int pb_upload = 2131296735;

    public static final int phone_shared_view = 2131296738;

    public static final int recyclerView = 2131296769;

    public static final int recycler_view = 2131296770;

    public static final int refresh_layout = 2131296771;

    public static final int rl_title_bar = 2131296779;

    public static final int root_view = 2131296782;

    public static final int round = 2131296783;

    public static final int scroll_view_directory_path = 2131296796;

    public static final int seb_exit_login = 2131296809;

    public static final int siv_modify_name = 2131296821;

    public static final int siv_reboot_device = 2131296822;

    public static final int siv_select_album = 2131296823;

    public static final int siv_select_app = 2131296824;

    public static final int siv_select_file = 2131296825;

    public static final int siv_upload_file = 2131296826;

    public static final int stv_get_code = 2131296863;

    public static final int stv_high = 2131296864;

    public static final int stv_login = 2131296865;

    public static final int stv_login_btn = 2131296866;

    public static final int stv_standard = 2131296867;

    public static final int stv_super = 2131296868;

    public static final int stv_upload = 2131296869;

    public static final int sw_multi = 2131296874;

    public static final int tab_layout = 2131296877;

    public static final int title_bar = 2131296915;

    public static final int tl_phone_detail = 2131296918;

    public static final int top = 2131296920;

    public static final int tv_account = 2131296936;

    public static final int tv_account_desc = 2131296937;

    public static final int tv_app_name_desc = 2131296938;

    public static final int tv_app_version = 2131296939;

    public static final int tv_banner = 2131296941;

    public static final int tv_btn_edit = 2131296942;

    public static final int tv_cancle = 2131296943;

    public static final int tv_certification = 2131296945;

    public static final int tv_describe = 2131296950;

    public static final int tv_description = 2131296951;

    public static final int tv_duration = 2131296952;

    public static final int tv_forgot_password = 2131296954;

    public static final int tv_friends = 2131296955;

    public static final int tv_id = 2131296957;

    public static final int tv_id_upload = 2131296958;

    public static final int tv_key = 2131296959;

    public static final int tv_later = 2131296960;

    public static final int tv_left = 2131296961;

    public static final int tv_location = 2131296962;

    public static final int tv_my_pages = 2131296964;

    public static final int tv_name = 2131296965;

    public static final int tv_net_delay = 2131296966;

    public static final int tv_new_register = 2131296967;

    public static final int tv_nickname = 2131296968;

    public static final int tv_number = 2131296970;

    public static final int tv_operation_desc = 2131296971;

    public static final int tv_phone_expiration_date = 2131296972;

    public static final int tv_phone_id = 2131296973;

    public static final int tv_phone_location = 2131296974;

    public static final int tv_phone_name = 2131296975;

    public static final int tv_phone_remaining_time = 2131296976;

    public static final int tv_phone_type = 2131296977;

    public static final int tv_product = 2131296978;

    public static final int tv_right = 2131296981;

    public static final int tv_second = 2131296982;

    public static final int tv_shared = 2131296984;

    public static final int tv_tips = 2131296985;

    public static final int tv_title = 2131296986;

    public static final int tv_value = 2131296988;

    public static final int txt = 2131296989;

    public static final int txt_directory_name = 2131296997;

    public static final int txt_file_name = 2131296998;

    public static final int txt_file_size = 2131296999;

    public static final int u_phone_view = 2131297002;

    public static final int view_bg = 2131297012;

    public static final int view_pager = 2131297014;

    public static final int view_uphone = 2131297019;

    public static final int wrap_content = 2131297027;

    private id() {}
  }

  public static final class layout {
    public static final int activity_login = 2131492892;

    public static final int activity_main = 2131492893;

    public static final int activity_mine = 2131492894;

    public static final int activity_phone_detail = 2131492895;

    public static final int activity_select_app = 2131492896;

    public static final int activity_select_file = 2131492897;

    public static final int activity_splash = 2131492898;

    public static final int activity_tab_manage = 2131492899;

    public static final int dialog_ad = 2131492918;

    public static final int dialog_error = 2131492919;

    public static final int dialog_friends_setting = 2131492920;

    public static final int dialog_layout_phone_shared = 2131492921;

    public static final int dialog_loading = 2131492922;

    public static final int dialog_phone_menu = 2131492923;

    public static final int dialog_quality_setting = 2131492924;

    public static final int dialog_tips = 2131492925;

    public static final int dialog_update = 2131492926;

    public static final int dialog_upload_menu = 2131492927;

    public static final int fragment_call_center = 2131492929;

    public static final int fragment_login_account_pwd = 2131492930;

    public static final int fragment_login_code = 2131492931;

    public static final int fragment_phone_list = 2131492932;

    public static final int item_app = 2131492933;

    public static final int item_check_recyclerview = 2131492934;

    public static final int item_copy_recyclerview = 2131492935;

    public static final int item_file_list = 2131492938;

    public static final int item_float_ball_menu = 2131492939;

    public static final int item_group = 2131492940;

    public static final int item_group_list = 2131492941;

    public static final int item_product = 2131492942;

    public static final int item_product_pager = 2131492943;

    public static final int item_u_phone = 2131492944;

    public static final int item_u_phone_group_provider = 2131492945;

    public static final int layout_add_u_phone = 2131492946;

    public static final int layout_custom_recycleview = 2131492947;

    public static final int tab_manager_coustomer_item = 2131493046;

    public static final int tab_manager_item_header = 2131493047;

    public static final int tab_manager_item_other = 2131493048;

    public static final int tab_manager_item_other_header = 2131493049;

    public static final int upload_layout = 2131493066;

    public static final int view_directory_view = 2131493068;

    public static final int view_empty_footer = 2131493069;

    public static final int view_float_setting = 2131493070;

    public static final int view_phone_shared = 2131493071;

    public static final int view_setting_button = 2131493073;

    public static final int view_setting_entry_button = 2131493074;

    private layout() {}
  }

  public static final class string {
    public static final int account_a_phone = 2131820571;

    public static final int account_account_no_toast = 2131820572;

    public static final int account_create_btn = 2131820573;

    public static final int account_device_distribute = 2131820574;

    public static final int account_device_distribute_title = 2131820575;

    public static final int account_edit_modify_name = 2131820576;

    public static final int account_edit_set_password_again_hint = 2131820577;

    public static final int account_edit_set_password_hint = 2131820578;

    public static final int account_edit_sub_account_hint = 2131820579;

    public static final int account_menu_delete = 2131820580;

    public static final int account_menu_distribute = 2131820581;

    public static final int account_menu_name = 2131820582;

    public static final int account_menu_password = 2131820583;

    public static final int account_menu_phone = 2131820584;

    public static final int account_password_again_diff = 2131820585;

    public static final int account_password_digits_toast = 2131820586;

    public static final int account_password_no_toast = 2131820587;

    public static final int account_password_reset = 2131820588;

    public static final int account_save_btn = 2131820589;

    public static final int account_select_device_number = 2131820590;

    public static final int account_sub_account_create = 2131820591;

    public static final int account_sub_account_create_failed = 2131820592;

    public static final int account_sub_account_create_success = 2131820593;

    public static final int account_sub_account_create_tip = 2131820594;

    public static final int account_sub_account_delete_failed = 2131820595;

    public static final int account_sub_account_delete_success = 2131820596;

    public static final int account_sub_account_delete_tip = 2131820597;

    public static final int account_sub_account_manager_title = 2131820598;

    public static final int account_sub_account_reset_name_tip = 2131820599;

    public static final int account_sub_account_reset_password_tip = 2131820600;

    public static final int account_welcome_tip = 2131820601;

    public static final int app_name = 2131820622;

    public static final int common_add_speed_tips = 2131820635;

    public static final int common_buy = 2131820636;

    public static final int common_cancel = 2131820637;

    public static final int common_check_network_setting = 2131820638;

    public static final int common_cloud_phone = 2131820639;

    public static final int common_cloud_try = 2131820640;

    public static final int common_confirm = 2131820641;

    public static final int common_content_cannot_empty = 2131820642;

    public static final int common_copy_failed = 2131820643;

    public static final int common_copy_success = 2131820644;

    public static final int common_dialog_exit_phone_detail_tip = 2131820645;

    public static final int common_done = 2131820646;

    public static final int common_edit = 2131820647;

    public static final int common_empty = 2131820648;

    public static final int common_error = 2131820649;

    public static final int common_exit_phone_detail_tip = 2131820650;

    public static final int common_exit_tip = 2131820651;

    public static final int common_failure = 2131820652;

    public static final int common_loading_wait = 2131820653;

    public static final int common_mine = 2131820654;

    public static final int common_my_pages = 2131820655;

    public static final int common_net_bad_tips = 2131820656;

    public static final int common_network_error = 2131820657;

    public static final int common_other_pages = 2131820658;

    public static final int common_qq = 2131820659;

    public static final int common_remind = 2131820660;

    public static final int common_reset_failed = 2131820661;

    public static final int common_reset_success = 2131820662;

    public static final int common_success = 2131820663;

    public static final int common_tip_drag = 2131820664;

    public static final int common_upgrade_des = 2131820665;

    public static final int common_upgrade_later = 2131820666;

    public static final int common_upgrade_now = 2131820667;

    public static final int common_upgrade_title = 2131820668;

    public static final int common_wechat = 2131820669;

    public static final int live_version = 2131820703;

    public static final int login_account_bind_title = 2131820704;

    public static final int login_account_format_toast = 2131820705;

    public static final int login_agreement = 2131820706;

    public static final int login_agreement_link_1 = 2131820707;

    public static final int login_agreement_link_2 = 2131820708;

    public static final int login_agreement_toast = 2131820709;

    public static final int login_bind = 2131820710;

    public static final int login_bind_phone_btn = 2131820711;

    public static final int login_bind_phone_tip = 2131820712;

    public static final int login_bind_phone_title = 2131820713;

    public static final int login_bind_success = 2131820714;

    public static final int login_bound = 2131820715;

    public static final int login_code_login = 2131820716;

    public static final int login_edit_account_hint = 2131820717;

    public static final int login_edit_code_hint = 2131820718;

    public static final int login_edit_mail_hint = 2131820719;

    public static final int login_edit_password_hint = 2131820720;

    public static final int login_edit_phone_hint = 2131820721;

    public static final int login_edit_set_password_again_hint = 2131820722;

    public static final int login_edit_set_password_hint = 2131820723;

    public static final int login_email_digits = 2131820724;

    public static final int login_forgot_password = 2131820725;

    public static final int login_get_code = 2131820726;

    public static final int login_get_code_again = 2131820727;

    public static final int login_login_btn = 2131820728;

    public static final int login_login_title = 2131820729;

    public static final int login_mail_format_toast = 2131820730;

    public static final int login_mail_no_toast = 2131820731;

    public static final int login_main_account_login = 2131820732;

    public static final int login_new_register = 2131820733;

    public static final int login_not_find_wechat = 2131820734;

    public static final int login_other_login = 2131820735;

    public static final int login_password_again_diff = 2131820736;

    public static final int login_password_digits_toast = 2131820737;

    public static final int login_password_no_toast = 2131820738;

    public static final int login_phone_digits = 2131820739;

    public static final int login_phone_format_toast = 2131820740;

    public static final int login_phone_login = 2131820741;

    public static final int login_phone_no_toast = 2131820742;

    public static final int login_please = 2131820743;

    public static final int login_register_btn = 2131820744;

    public static final int login_register_success = 2131820745;

    public static final int login_register_title = 2131820746;

    public static final int login_reset_password_btn = 2131820747;

    public static final int login_reset_password_success = 2131820748;

    public static final int login_reset_password_title = 2131820749;

    public static final int login_sent_code = 2131820750;

    public static final int login_sub_account_login = 2131820751;

    public static final int login_token_invalidate_relogin = 2131820752;

    public static final int login_unbind_success = 2131820753;

    public static final int login_wechat_login = 2131820754;

    public static final int login_welcome_tip = 2131820755;

    public static final int matrix_version = 2131820791;

    public static final int mine_about_us = 2131820792;

    public static final int mine_account_bind = 2131820793;

    public static final int mine_bind = 2131820794;

    public static final int mine_bound = 2131820795;

    public static final int mine_buy_log = 2131820796;

    public static final int mine_call_center = 2131820797;

    public static final int mine_device = 2131820798;

    public static final int mine_duration_details = 2131820799;

    public static final int mine_duration_exchange = 2131820800;

    public static final int mine_exit_login = 2131820801;

    public static final int mine_free_duration = 2131820802;

    public static final int mine_free_duration_exchange = 2131820803;

    public static final int mine_invitation_reward = 2131820804;

    public static final int mine_message = 2131820805;

    public static final int mine_modify_nickname = 2131820806;

    public static final int mine_modify_nickname_hint = 2131820807;

    public static final int mine_nickname = 2131820808;

    public static final int mine_nickname_cannot_empty = 2131820809;

    public static final int mine_not_login = 2131820810;

    public static final int mine_phone_number = 2131820811;

    public static final int mine_reset_password = 2131820812;

    public static final int mine_sex = 2131820813;

    public static final int mine_sex_female = 2131820814;

    public static final int mine_sex_male = 2131820815;

    public static final int mine_sex_secrecy = 2131820816;

    public static final int mine_sub_account_manager = 2131820817;

    public static final int mine_system_setting = 2131820818;

    public static final int mine_text_account = 2131820819;

    public static final int mine_text_pwd = 2131820820;

    public static final int mine_title = 2131820821;

    public static final int mine_user_helper = 2131820822;

    public static final int mine_user_info = 2131820823;

    public static final int phone_back = 2131820867;

    public static final int phone_batch_operation = 2131820868;

    public static final int phone_batch_operation_connection_fail = 2131820869;

    public static final int phone_batch_operation_connection_success = 2131820870;

    public static final int phone_batch_operation_connection_tip = 2131820871;

    public static final int phone_buy_uphone = 2131820872;

    public static final int phone_change_new = 2131820873;

    public static final int phone_city = 2131820874;

    public static final int phone_clear = 2131820875;

    public static final int phone_close_root = 2131820876;

    public static final int phone_confirm_change_new = 2131820877;

    public static final int phone_confirm_close_root = 2131820878;

    public static final int phone_confirm_open_root = 2131820879;

    public static final int phone_confirm_reboot_device = 2131820880;

    public static final int phone_confirm_restore_factory = 2131820881;

    public static final int phone_connection_fail_tips = 2131820882;

    public static final int phone_control_fail = 2131820883;

    public static final int phone_control_success = 2131820884;

    public static final int phone_edit_modify_name = 2131820885;

    public static final int phone_exit = 2131820886;

    public static final int phone_exit_cloud_phone = 2131820887;

    public static final int phone_file_upload = 2131820888;

    public static final int phone_get_new_city_list_fail = 2131820889;

    public static final int phone_get_new_group_list_fail = 2131820890;

    public static final int phone_get_new_phone_list_fail = 2131820891;

    public static final int phone_group_create_hint = 2131820892;

    public static final int phone_group_create_tip = 2131820893;

    public static final int phone_group_delete_tip = 2131820894;

    public static final int phone_group_delete_tip2 = 2131820895;

    public static final int phone_group_modify_hint = 2131820896;

    public static final int phone_group_modify_tip = 2131820897;

    public static final int phone_group_number = 2131820898;

    public static final int phone_home = 2131820899;

    public static final int phone_mode_ordinary = 2131820900;

    public static final int phone_mode_pro = 2131820901;

    public static final int phone_modify_name = 2131820902;

    public static final int phone_net_status = 2131820903;

    public static final int phone_open_batch_operation_connection_tip = 2131820904;

    public static final int phone_open_root = 2131820905;

    public static final int phone_pro_mode = 2131820906;

    public static final int phone_project = 2131820907;

    public static final int phone_quality = 2131820908;

    public static final int phone_quality_high = 2131820909;

    public static final int phone_quality_standard = 2131820910;

    public static final int phone_quality_super = 2131820911;

    public static final int phone_reboot_device = 2131820912;

    public static final int phone_remain_duration = 2131820913;

    public static final int phone_renew = 2131820914;

    public static final int phone_resolution_switch = 2131820915;

    public static final int phone_restore_factory = 2131820916;

    public static final int phone_scan = 2131820917;

    public static final int phone_select_group = 2131820918;

    public static final int phone_select_phone_number = 2131820919;

    public static final int phone_setting_gps = 2131820920;

    public static final int phone_shard = 2131820921;

    public static final int phone_sub_account_disable_toast = 2131820922;

    public static final int phone_uphone_all_group = 2131820923;

    public static final int phone_uphone_batch_operation = 2131820924;

    public static final int phone_uphone_full_title = 2131820925;

    public static final int phone_uphone_list_style_1 = 2131820926;

    public static final int phone_uphone_list_style_4 = 2131820927;

    public static final int phone_uphone_list_style_9 = 2131820928;

    public static final int phone_uphone_no_group = 2131820929;

    public static final int phone_uphone_title = 2131820930;

    public static final int phone_upload_apk_success = 2131820931;

    public static final int phone_upload_file = 2131820932;

    public static final int phone_upload_file_failed = 2131820933;

    public static final int phone_upload_file_select_album = 2131820934;

    public static final int phone_upload_file_select_app = 2131820935;

    public static final int phone_upload_file_select_file = 2131820936;

    public static final int phone_upload_file_success = 2131820937;

    public static final int phone_virtual_key = 2131820938;

    public static final int phone_virtual_key_hide = 2131820939;

    public static final int phone_virtual_key_show = 2131820940;

    public static final int phone_volume_add = 2131820941;

    public static final int phone_volume_down = 2131820942;

    public static final int phone_volume_system_setting = 2131820943;

    public static final int phone_wm_title = 2131820944;

    public static final int require_real_name = 2131821021;

    public static final int universal_version = 2131821041;

    private string() {}
  }

  public static final class style {
    public static final int ActionSheetDialogLeft = 2131886080;

    public static final int CallActivityTheme = 2131886351;

    public static final int CallGameActivityTheme = 2131886352;

    public static final int DialogNoBgTheme = 2131886356;

    public static final int FullScreenTheme = 2131886363;

    public static final int MyDialogAnimation = 2131886383;

    public static final int MyTabTextAppearance = 2131886384;

    public static final int QuitDialog = 2131886406;

    public static final int SpinnerStyler = 2131886475;

    public static final int TabLayoutStyle = 2131886476;

    public static final int Theme_ClientPhone = 2131886630;

    public static final int TranslucentTheme = 2131886811;

    public static final int circleStyle = 2131887161;

    public static final int confirm_dialog = 2131887162;

    public static final int roundedCornerStyle = 2131887163;

    private style() {}
  }

  public static final class styleable {
    public static final int[] ImageCoverFlowView = {
      2130772287, 2130772288, 2130772865, 2130772866, 2130773259,
      2130773298
    };

    public static final int ImageCoverFlowView_coverflowGravity = 0;

    public static final int ImageCoverFlowView_coverflowLayoutMode = 1;

    public static final int ImageCoverFlowView_reflectionGap = 2;

    public static final int ImageCoverFlowView_reflectionHeight = 3;

    public static final int ImageCoverFlowView_topImageClickEnable = 4;

    public static final int ImageCoverFlowView_visibleImage = 5;

    public static final int[] Indicator = {
      2130772903, 2130773284
    };

    public static final int Indicator_selectedColor = 0;

    public static final int Indicator_unselectedColor = 1;

    public static final int[] MyRadioButton = {
      2130772855, 2130772856
    };

    public static final int MyRadioButton_rb_height = 0;

    public static final int MyRadioButton_rb_width = 1;

    public static final int[] ProductFunctionButton = {
      2130772831, 2130772832, 2130772833, 2130772834
    };

    public static final int ProductFunctionButton_product_function_background = 0;

    public static final int ProductFunctionButton_product_function_icon = 1;

    public static final int ProductFunctionButton_product_function_left_text = 2;

    public static final int ProductFunctionButton_product_function_right_text = 3;

    public static final int[] ProgressView = {
      2130772348, 2130772451, 2130772837, 2130772838
    };

    public static final int ProgressView_duration = 0;

    public static final int ProgressView_frameCount = 1;

    public static final int ProgressView_progressStrokeColor = 2;

    public static final int ProgressView_progressStrokeWidth = 3;

    public static final int[] RoundImageView = {
      2130772850, 2130773283
    };

    public static final int RoundImageView_radius = 0;

    public static final int RoundImageView_type = 1;

    public static final int[] SettingButton = {
      2130772911, 2130772912, 2130772913
    };

    public static final int SettingButton_setting_icon = 0;

    public static final int SettingButton_setting_key = 1;

    public static final int SettingButton_setting_value = 2;

    public static final int[] SettingEntryButton = {
      2130772908, 2130772909, 2130772910
    };

    public static final int SettingEntryButton_setting_entry_background = 0;

    public static final int SettingEntryButton_setting_entry_icon = 1;

    public static final int SettingEntryButton_setting_entry_text = 2;

    public static final int[] WMEditText = {
      2130772175, 2130772176, 2130772319, 2130772320, 2130772470,
      2130772508, 2130772803, 2130772906, 2130772987, 2130773249,
      2130773250
    };

    public static final int WMEditText_clearDrawable = 0;

    public static final int WMEditText_clearDrawableTint = 1;

    public static final int WMEditText_disableClear = 2;

    public static final int WMEditText_disableEmoji = 3;

    public static final int WMEditText_hidePwdDrawable = 4;

    public static final int WMEditText_interactionPadding = 5;

    public static final int WMEditText_pattern = 6;

    public static final int WMEditText_separator = 7;

    public static final int WMEditText_showPwdDrawable = 8;

    public static final int WMEditText_togglePwdDrawableEnable = 9;

    public static final int WMEditText_togglePwdDrawableTint = 10;

    public static final int[] crossButton = {
      2130771971, 2130771976, 2130772269, 2130772829
    };

    public static final int crossButton_OutColor = 0;

    public static final int crossButton_TriColor = 1;

    public static final int crossButton_corner = 2;

    public static final int crossButton_press_color = 3;

    public static final int[] dashbutton = {
      2130771968, 2130771969, 2130771970, 2130771972, 2130771973,
      2130772827, 2130772828
    };

    public static final int dashbutton_InnerText = 0;

    public static final int dashbutton_InnerTextColor = 1;

    public static final int dashbutton_InnerTextSize = 2;

    public static final int dashbutton_OutlineColor = 3;

    public static final int dashbutton_Radius = 4;

    public static final int dashbutton_pressInnerTextColor = 5;

    public static final int dashbutton_pressOutlineColor = 6;

    public static final int[] stickview = {
      2130772504, 2130772505, 2130772506, 2130772778, 2130772779,
      2130772780, 2130772781
    };

    public static final int stickview_inner_color = 0;

    public static final int stickview_inner_press_color = 1;

    public static final int stickview_inner_radius = 2;

    public static final int stickview_out_color = 3;

    public static final int stickview_out_press_arc_color = 4;

    public static final int stickview_out_press_color = 5;

    public static final int stickview_out_radius = 6;

    public static final int[] virtualswitch = {
      2130772202, 2130773106, 2130773107, 2130773108, 2130773146,
      2130773208
    };

    public static final int virtualswitch_color = 0;

    public static final int virtualswitch_sw_length = 1;

    public static final int virtualswitch_sw_press_color = 2;

    public static final int virtualswitch_sw_radius = 3;

    public static final int virtualswitch_text = 4;

    public static final int virtualswitch_text_size = 5;

    private styleable() {}
  }

  public static final class xml {
    public static final int file_paths = 2132017153;

    private xml() {}
  }
}
