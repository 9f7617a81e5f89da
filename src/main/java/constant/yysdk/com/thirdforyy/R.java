package constant.yysdk.com.thirdforyy;

public final class R {
    private R() {}

    public static final class animator {
        private animator() {}

        public static final int yy_splash = 0x7f010000;
    }

    public static final class attr {
        private attr() {}

        public static final int bottomLineColor = 0x7f020000;
        public static final int centerText = 0x7f020001;
        public static final int centerTextColor = 0x7f020002;
        public static final int centerTextMarquee = 0x7f020003;
        public static final int centerTextSize = 0x7f020004;
        public static final int centerType = 0x7f020005;
        public static final int leftDrawable = 0x7f020006;
        public static final int leftDrawablePadding = 0x7f020007;
        public static final int leftImageResource = 0x7f020008;
        public static final int leftText = 0x7f020009;
        public static final int leftTextColor = 0x7f02000a;
        public static final int leftTextSize = 0x7f02000b;
        public static final int leftType = 0x7f02000c;
        public static final int rightImageResource = 0x7f02000d;
        public static final int rightText = 0x7f02000e;
        public static final int rightTextColor = 0x7f02000f;
        public static final int rightTextSize = 0x7f020010;
        public static final int rightType = 0x7f020011;
        public static final int showBottomLine = 0x7f020012;
        public static final int titleBarColor = 0x7f020013;
        public static final int titleBarDrawable = 0x7f020014;
        public static final int titleBarHeight = 0x7f020015;
    }

    public static final class bool {
        private bool() {}

        public static final int def_check_simulator = 0x7f030000;
        public static final int def_redpacket_show = 0x7f030001;
    }

    public static final class color {
        private color() {}

        public static final int colorAccent = 0x7f040000;
        public static final int colorPrimary = 0x7f040001;
        public static final int colorPrimaryDark = 0x7f040002;
        public static final int comm_split_bg = 0x7f040003;
        public static final int dialog_bg = 0x7f040004;
        public static final int dialog_btn_cancel_color = 0x7f040005;
        public static final int dialog_btn_center_color = 0x7f040006;
        public static final int dialog_btn_ok_color = 0x7f040007;
        public static final int dialog_button_focus = 0x7f040008;
        public static final int dialog_button_nor = 0x7f040009;
        public static final int dialog_button_press = 0x7f04000a;
        public static final int dialog_button_unenable = 0x7f04000b;
        public static final int dialog_item_color = 0x7f04000c;
        public static final int dialog_msg_color = 0x7f04000d;
        public static final int dialog_title_color = 0x7f04000e;
        public static final int dialog_transhalf_bg = 0x7f04000f;
        public static final int yy_c_58B6E3 = 0x7f040010;
        public static final int yy_redpack_tab_text_selector = 0x7f040011;
        public static final int yy_titlebar_text_selector = 0x7f040012;
        public static final int yyrh_EditText_bg = 0x7f040013;
        public static final int yyrh_black_color_40 = 0x7f040014;
        public static final int yyrh_blue_color = 0x7f040015;
        public static final int yyrh_btn1_color = 0x7f040016;
        public static final int yyrh_btn2_color = 0x7f040017;
        public static final int yyrh_btn3_color = 0x7f040018;
        public static final int yyrh_btn4_color = 0x7f040019;
        public static final int yyrh_deepgrey = 0x7f04001a;
        public static final int yyrh_deepyellow = 0x7f04001b;
        public static final int yyrh_font_lightblack = 0x7f04001c;
        public static final int yyrh_red = 0x7f04001d;
        public static final int yyrh_transparent = 0x7f04001e;
        public static final int yyrh_white = 0x7f04001f;
        public static final int yyrh_white_90 = 0x7f040020;
    }

    public static final class drawable {
        private drawable() {}

        public static final int yy_checkbox_selector = 0x7f050000;
        public static final int yy_dialog_btn_corner_bottom_bg = 0x7f050001;
        public static final int yy_dialog_btn_corner_left_bg = 0x7f050002;
        public static final int yy_dialog_btn_corner_right_bg = 0x7f050003;
        public static final int yy_dialog_corner_bg = 0x7f050004;
        public static final int yy_dialog_corner_top_bg = 0x7f050005;
        public static final int yy_dialog_progress_bg = 0x7f050006;
        public static final int yy_dialog_progress_loading = 0x7f050007;
        public static final int yy_edittext_bg = 0x7f050008;
        public static final int yy_icon_alipay = 0x7f050009;
        public static final int yy_icon_arrow_down = 0x7f05000a;
        public static final int yy_icon_back = 0x7f05000b;
        public static final int yy_icon_check_false = 0x7f05000c;
        public static final int yy_icon_check_true = 0x7f05000d;
        public static final int yy_icon_close = 0x7f05000e;
        public static final int yy_icon_contact_customer = 0x7f05000f;
        public static final int yy_icon_edit_id = 0x7f050010;
        public static final int yy_icon_edit_name = 0x7f050011;
        public static final int yy_icon_edit_phone = 0x7f050012;
        public static final int yy_icon_edit_pwd = 0x7f050013;
        public static final int yy_icon_eidt_delete = 0x7f050014;
        public static final int yy_icon_float_ball_wechat_pay = 0x7f050015;
        public static final int yy_icon_float_hide_left = 0x7f050016;
        public static final int yy_icon_float_hide_right = 0x7f050017;
        public static final int yy_icon_float_whale = 0x7f050018;
        public static final int yy_icon_help = 0x7f050019;
        public static final int yy_icon_login_loading = 0x7f05001a;
        public static final int yy_icon_login_phone = 0x7f05001b;
        public static final int yy_icon_login_visitor = 0x7f05001c;
        public static final int yy_icon_phone_login_code = 0x7f05001d;
        public static final int yy_icon_phone_login_pwd = 0x7f05001e;
        public static final int yy_icon_platform = 0x7f05001f;
        public static final int yy_icon_red_des = 0x7f050020;
        public static final int yy_icon_tip_warn = 0x7f050021;
        public static final int yy_icon_wechat = 0x7f050022;
        public static final int yy_progress_circular = 0x7f050023;
        public static final int yy_progress_horizontal = 0x7f050024;
        public static final int yy_shape_gray_border = 0x7f050025;
        public static final int yy_shape_gray_corner_bottom_bg = 0x7f050026;
        public static final int yy_shape_gray_corner_dp5_bg = 0x7f050027;
        public static final int yy_shape_green_corner_dp15_bg = 0x7f050028;
        public static final int yy_shape_green_corner_dp25_selector = 0x7f050029;
        public static final int yy_shape_green_corner_dp2_bg = 0x7f05002a;
        public static final int yy_shape_green_corner_dp5_selector = 0x7f05002b;
        public static final int yy_shape_pale_yellow_corner_dp5_bg = 0x7f05002c;
        public static final int yy_shape_red_corner_dp10_selector = 0x7f05002d;
        public static final int yy_shape_red_corner_dp2_bg = 0x7f05002e;
        public static final int yy_shape_red_corner_dp5_bg = 0x7f05002f;
        public static final int yy_shape_trans_corner_dp10_bg = 0x7f050030;
        public static final int yy_titlebar_bottom_shadow = 0x7f050031;
        public static final int yy_titlebar_reback_selector = 0x7f050032;
        public static final int yyrh_40_deepgrey_bg = 0x7f050033;
        public static final int yyrh_game_float_menu_bg = 0x7f050034;
        public static final int yyrh_progress_drawable_white = 0x7f050035;
        public static final int yyrh_radius_blue_3dp = 0x7f050036;
        public static final int yyrh_radius_deep_blue_3dp = 0x7f050037;
        public static final int yyrh_radius_deepgrey_2dp = 0x7f050038;
        public static final int yyrh_radius_green_3dp = 0x7f050039;
        public static final int yyrh_radius_grey_3dp = 0x7f05003a;
        public static final int yyrh_radius_red_2dp = 0x7f05003b;
        public static final int yyrh_radius_white_3dp = 0x7f05003c;
        public static final int yyrh_radius_yellow_2dp = 0x7f05003d;
        public static final int yyrh_wevbview_progressbar = 0x7f05003e;
    }

    public static final class id {
        private id() {}

        public static final int account_et = 0x7f060000;
        public static final int account_id_tv = 0x7f060001;
        public static final int account_layout = 0x7f060002;
        public static final int account_listview = 0x7f060003;
        public static final int account_login_tv = 0x7f060004;
        public static final int account_lv = 0x7f060005;
        public static final int account_tv = 0x7f060006;
        public static final int alipay_layout = 0x7f060007;
        public static final int arrow_iv = 0x7f060008;
        public static final int auth_tv = 0x7f060009;
        public static final int bind_tv = 0x7f06000a;
        public static final int bing_phone_tip_tv = 0x7f06000b;
        public static final int bing_phone_tv = 0x7f06000c;
        public static final int btn_get_code = 0x7f06000d;
        public static final int cancel_tv = 0x7f06000e;
        public static final int cb_register = 0x7f06000f;
        public static final int close_btn = 0x7f060010;
        public static final int close_iv = 0x7f060011;
        public static final int code_et = 0x7f060012;
        public static final int code_layout = 0x7f060013;
        public static final int code_login_layout = 0x7f060014;
        public static final int code_login_tv = 0x7f060015;
        public static final int confirm_tv = 0x7f060016;
        public static final int content_frg = 0x7f060017;
        public static final int copy_gzh_tv = 0x7f060018;
        public static final int copy_qq_tv = 0x7f060019;
        public static final int count_down_layout = 0x7f06001a;
        public static final int count_down_tv = 0x7f06001b;
        public static final int customer_iv = 0x7f06001c;
        public static final int customer_link_tv = 0x7f06001d;
        public static final int customer_qq_tv = 0x7f06001e;
        public static final int customer_tv = 0x7f06001f;
        public static final int data_lv = 0x7f060020;
        public static final int delete_iv = 0x7f060021;
        public static final int desc_tv = 0x7f060022;
        public static final int down_btn = 0x7f060023;
        public static final int down_eye_btn = 0x7f060024;
        public static final int et_reg_compete_btn = 0x7f060025;
        public static final int et_user_code = 0x7f060026;
        public static final int et_user_phone = 0x7f060027;
        public static final int et_user_pwd = 0x7f060028;
        public static final int extract_tv = 0x7f060029;
        public static final int find_pwd_cancel_btn = 0x7f06002a;
        public static final int find_pwd_confirm_btn = 0x7f06002b;
        public static final int floating_icon_iv = 0x7f06002c;
        public static final int forget_pwd_layout = 0x7f06002d;
        public static final int forget_pwd_tv = 0x7f06002e;
        public static final int gear_view = 0x7f06002f;
        public static final int get_code_tv = 0x7f060030;
        public static final int give_balance_tv = 0x7f060031;
        public static final int give_coin_tv = 0x7f060032;
        public static final int grade_tab = 0x7f060033;
        public static final int gzh_label_tv = 0x7f060034;
        public static final int gzh_tv = 0x7f060035;
        public static final int history_account = 0x7f060036;
        public static final int id_tv_loadingmsg = 0x7f060037;
        public static final int idno_et = 0x7f060038;
        public static final int imageButton = 0x7f060039;
        public static final int item_close = 0x7f06003a;
        public static final int item_layout = 0x7f06003b;
        public static final int iv_reback_close = 0x7f06003c;
        public static final int iv_show_bg = 0x7f06003d;
        public static final int list_text = 0x7f06003e;
        public static final int ll1 = 0x7f06003f;
        public static final int ll_1 = 0x7f060040;
        public static final int login_btn = 0x7f060041;
        public static final int login_tv = 0x7f060042;
        public static final int mod_pwd_tv = 0x7f060044;
        public static final int money_gv = 0x7f060045;
        public static final int money_tv = 0x7f060046;
        public static final int msg_tv = 0x7f060047;
        public static final int new_pwd_confirm_et = 0x7f060048;
        public static final int new_pwd_et = 0x7f060049;
        public static final int next_btn = 0x7f06004a;
        public static final int none = 0x7f06004b;
        public static final int old_pwd_et = 0x7f06004c;
        public static final int operate_tv = 0x7f06004d;
        public static final int other_login_way_tv = 0x7f06004e;
        public static final int pay_price_tv = 0x7f060050;
        public static final int pb_wb_progressbar = 0x7f060051;
        public static final int phone_binded_layout = 0x7f060053;
        public static final int phone_binded_tv = 0x7f060054;
        public static final int phone_binding_layout = 0x7f060055;
        public static final int phone_et = 0x7f060056;
        public static final int phone_layout = 0x7f060057;
        public static final int phone_login_iv = 0x7f060058;
        public static final int phone_tv = 0x7f060059;
        public static final int platform_balance_tv = 0x7f06005a;
        public static final int platform_coin_tv = 0x7f06005b;
        public static final int platform_layout = 0x7f06005c;
        public static final int product_name_tv = 0x7f06005d;
        public static final int product_price_tv = 0x7f06005e;
        public static final int pwd_confirm_et = 0x7f06005f;
        public static final int pwd_confirm_layout = 0x7f060060;
        public static final int pwd_et = 0x7f060061;
        public static final int pwd_layout = 0x7f060062;
        public static final int pwd_login_layout = 0x7f060063;
        public static final int pwd_login_tv = 0x7f060064;
        public static final int pwd_tv = 0x7f060065;
        public static final int qq_label_tv = 0x7f060066;
        public static final int realname_et = 0x7f060067;
        public static final int reback_btn = 0x7f060068;
        public static final int recharge_tab = 0x7f060069;
        public static final int redpacket_des_tv = 0x7f06006a;
        public static final int reg_account_edit = 0x7f06006b;
        public static final int reg_back_btn = 0x7f06006c;
        public static final int reg_compete_btn = 0x7f06006d;
        public static final int reg_phone_btn = 0x7f06006e;
        public static final int reg_pwd_edit = 0x7f06006f;
        public static final int reg_tip_ll = 0x7f060070;
        public static final int remind_cb = 0x7f060071;
        public static final int remind_layout = 0x7f060072;
        public static final int rl1 = 0x7f060073;
        public static final int rl2 = 0x7f060074;
        public static final int rl_1 = 0x7f060075;
        public static final int rl_2 = 0x7f060076;
        public static final int rl_item = 0x7f060077;
        public static final int role_level_tv = 0x7f060078;
        public static final int role_name = 0x7f060079;
        public static final int root_layout = 0x7f06007a;
        public static final int shadow_view = 0x7f06007b;
        public static final int shape_view = 0x7f06007c;
        public static final int status_switch_iv = 0x7f06007d;
        public static final int status_tv = 0x7f06007e;
        public static final int switch_account_tv = 0x7f06007f;
        public static final int tab_layout = 0x7f060080;
        public static final int task_days_tv = 0x7f060081;
        public static final int task_name_tv = 0x7f060082;
        public static final int textView = 0x7f060083;
        public static final int time_tv = 0x7f060084;
        public static final int tip_tv = 0x7f060085;
        public static final int tips_tv = 0x7f060086;
        public static final int title_bar = 0x7f060087;
        public static final int title_tv = 0x7f060088;
        public static final int total_money_tv = 0x7f060089;
        public static final int tv_forget_pwd = 0x7f06008a;
        public static final int tv_pay_tip = 0x7f06008b;
        public static final int tv_tip = 0x7f06008c;
        public static final int ui_progress_pb = 0x7f06008d;
        public static final int ui_progress_tv = 0x7f06008e;
        public static final int user_amount_tv = 0x7f060090;
        public static final int username_layout = 0x7f060094;
        public static final int view_pager = 0x7f060095;
        public static final int visitor_login_iv = 0x7f060096;
        public static final int wb_user_info = 0x7f060097;
        public static final int wb_with_xd = 0x7f060098;
        public static final int webView = 0x7f060099;
        public static final int webView_pb = 0x7f06009a;
        public static final int wechat_layout = 0x7f06009b;
        public static final int wv_title = 0x7f06009c;
        public static final int yyrh_auto_cancel_btn = 0x7f06009d;
        public static final int yyrh_enter_btn = 0x7f06009e;
        public static final int yyrh_pwd_edit = 0x7f06009f;
        public static final int yyrh_reg_btn = 0x7f0600a0;
        public static final int yyrh_tv_tip = 0x7f0600a1;
        public static final int yyrh_user_edit = 0x7f0600a2;
    }

    public static final class layout {
        private layout() {}

        public static final int yy_account_login_frg = 0x7f070001;
        public static final int yy_account_pop_item = 0x7f070002;
        public static final int yy_account_pop_view = 0x7f070003;
        public static final int yy_anim_splash = 0x7f070004;
        public static final int yy_auth_frg = 0x7f070005;
        public static final int yy_bind_phone_frg = 0x7f070006;
        public static final int yy_customer_frg = 0x7f070007;
        public static final int yy_dialog_confirm_one_btn_view = 0x7f070008;
        public static final int yy_dialog_confirm_two_btn_view = 0x7f070009;
        public static final int yy_dialog_progress = 0x7f07000a;
        public static final int yy_first_login_frg = 0x7f07000b;
        public static final int yy_float_ball_account_frg = 0x7f07000c;
        public static final int yy_float_ball_act = 0x7f07000d;
        public static final int yy_float_ball_customer_frg = 0x7f07000e;
        public static final int yy_float_ball_packet_desc_frg = 0x7f07000f;
        public static final int yy_float_ball_packet_extract_frg = 0x7f070010;
        public static final int yy_float_ball_packet_extract_money_item = 0x7f070011;
        public static final int yy_float_ball_packet_frg = 0x7f070012;
        public static final int yy_float_ball_packet_grade_item = 0x7f070013;
        public static final int yy_float_ball_packet_home_frg = 0x7f070014;
        public static final int yy_float_ball_packet_record_frg = 0x7f070015;
        public static final int yy_float_ball_packet_record_item = 0x7f070016;
        public static final int yy_float_ball_packet_step_frg = 0x7f070017;
        public static final int yy_floating_view = 0x7f070018;
        public static final int yy_login_act = 0x7f070019;
        public static final int yy_login_dialog_view = 0x7f07001a;
        public static final int yy_mod_pwd_frg = 0x7f07001b;
        public static final int yy_pay_act = 0x7f07001c;
        public static final int yy_pay_local_frg = 0x7f07001d;
        public static final int yy_pay_web_frg = 0x7f07001e;
        public static final int yy_phone_login_check_frg = 0x7f07001f;
        public static final int yy_phone_login_frg = 0x7f070020;
        public static final int yy_phone_register_frg = 0x7f070021;
        public static final int yy_recover_pwd_frg = 0x7f070022;
        public static final int yy_switch_account_frg = 0x7f070023;
        public static final int yy_visitor_login_frg = 0x7f070024;
        public static final int yy_webview_act = 0x7f070025;
        public static final int yyrh_auto_login_dialog = 0x7f070026;
        public static final int yyrh_dialog_progress = 0x7f070027;
        public static final int yyrh_exit_game_dialog = 0x7f070028;
        public static final int yyrh_exit_game_dialog_protrait = 0x7f070029;
        public static final int yyrh_loading_progress = 0x7f07002a;
        public static final int yyrh_login_dialog = 0x7f07002b;
        public static final int yyrh_login_dialog_protrait = 0x7f07002c;
        public static final int yyrh_pay_webview_landscape = 0x7f07002d;
        public static final int yyrh_pay_webview_portrait = 0x7f07002e;
        public static final int yyrh_phone_find_pwd_dialog = 0x7f07002f;
        public static final int yyrh_phone_find_pwd_dialog_protrait = 0x7f070030;
        public static final int yyrh_phone_register_dialog = 0x7f070031;
        public static final int yyrh_phone_register_dialog_protrait = 0x7f070032;
        public static final int yyrh_progressbar = 0x7f070033;
        public static final int yyrh_register_dialog = 0x7f070034;
        public static final int yyrh_register_dialog_protrait = 0x7f070035;
        public static final int yyrh_show_splash_view = 0x7f070036;
        public static final int yyrh_user_list_item = 0x7f070037;
        public static final int yyrh_webview_common_dialog = 0x7f070038;
        public static final int yyrh_webview_common_dialog_portrait = 0x7f070039;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int yyrh_accoutn_del_x = 0x7f080001;
        public static final int yyrh_arrow_account = 0x7f080002;
        public static final int yyrh_arrow_up_account = 0x7f080003;
        public static final int yyrh_back_close = 0x7f080004;
        public static final int yyrh_bt_back_up = 0x7f080005;
        public static final int yyrh_float_user_info = 0x7f080006;
        public static final int yyrh_hide_pwd = 0x7f080007;
        public static final int yyrh_ic_loading_bg = 0x7f080008;
        public static final int yyrh_ic_loading_white_01 = 0x7f080009;
        public static final int yyrh_ic_loading_white_02 = 0x7f08000a;
        public static final int yyrh_ic_loading_white_03 = 0x7f08000b;
        public static final int yyrh_ic_loading_white_04 = 0x7f08000c;
        public static final int yyrh_ic_loading_white_05 = 0x7f08000d;
        public static final int yyrh_ic_loading_white_06 = 0x7f08000e;
        public static final int yyrh_ic_loading_white_07 = 0x7f08000f;
        public static final int yyrh_ic_loading_white_08 = 0x7f080010;
        public static final int yyrh_ic_loading_white_09 = 0x7f080011;
        public static final int yyrh_ic_loading_white_10 = 0x7f080012;
        public static final int yyrh_ic_loading_white_11 = 0x7f080013;
        public static final int yyrh_ic_loading_white_12 = 0x7f080014;
        public static final int yyrh_lock = 0x7f080015;
        public static final int yyrh_menu_account = 0x7f080016;
        public static final int yyrh_menu_close = 0x7f080017;
        public static final int yyrh_menu_fb = 0x7f080018;
        public static final int yyrh_phone_icon = 0x7f080019;
        public static final int yyrh_show_pwd = 0x7f08001a;
        public static final int yyrh_trumpet = 0x7f08001b;
        public static final int yyrh_user_head = 0x7f08001c;
        public static final int yyrh_wv_close = 0x7f08001d;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f090000;
        public static final int yyrh_1s_register = 0x7f090001;
        public static final int yyrh_1s_regster = 0x7f090002;
        public static final int yyrh_6_15_pwd = 0x7f090003;
        public static final int yyrh_account_limit_6 = 0x7f090004;
        public static final int yyrh_account_login = 0x7f090005;
        public static final int yyrh_acount_not_only_number = 0x7f090006;
        public static final int yyrh_agree_register_tip = 0x7f090007;
        public static final int yyrh_back = 0x7f090008;
        public static final int yyrh_band_need_account = 0x7f090009;
        public static final int yyrh_band_need_pwd = 0x7f09000a;
        public static final int yyrh_cancel = 0x7f09000b;
        public static final int yyrh_ctime_format_error = 0x7f09000c;
        public static final int yyrh_customer_kf = 0x7f09000d;
        public static final int yyrh_enter_game = 0x7f09000e;
        public static final int yyrh_exit_game = 0x7f09000f;
        public static final int yyrh_exit_tip = 0x7f090010;
        public static final int yyrh_find_pwd = 0x7f090011;
        public static final int yyrh_find_pwd_phone = 0x7f090012;
        public static final int yyrh_forget_pwd = 0x7f090013;
        public static final int yyrh_get_code = 0x7f090014;
        public static final int yyrh_get_phone_code = 0x7f090015;
        public static final int yyrh_has_account = 0x7f090016;
        public static final int yyrh_initing = 0x7f090017;
        public static final int yyrh_input_account_pls = 0x7f090018;
        public static final int yyrh_input_code = 0x7f090019;
        public static final int yyrh_input_has_register_number = 0x7f09001a;
        public static final int yyrh_input_number = 0x7f09001b;
        public static final int yyrh_input_pwd_pls = 0x7f09001c;
        public static final int yyrh_input_your_account = 0x7f09001d;
        public static final int yyrh_issure_exit = 0x7f09001e;
        public static final int yyrh_kf_center = 0x7f09001f;
        public static final int yyrh_logging = 0x7f090020;
        public static final int yyrh_login2pay = 0x7f090021;
        public static final int yyrh_network_error_tip = 0x7f090022;
        public static final int yyrh_no_record = 0x7f090023;
        public static final int yyrh_pay_init = 0x7f090024;
        public static final int yyrh_pay_title = 0x7f090025;
        public static final int yyrh_phone_register = 0x7f090026;
        public static final int yyrh_pls_checked_reg_tip = 0x7f090027;
        public static final int yyrh_pls_input_right_code = 0x7f090028;
        public static final int yyrh_pls_input_right_phone = 0x7f090029;
        public static final int yyrh_pwd_limit_6 = 0x7f09002a;
        public static final int yyrh_regist_account_error = 0x7f09002b;
        public static final int yyrh_regist_pwd_error = 0x7f09002c;
        public static final int yyrh_register_screen_tip = 0x7f09002d;
        public static final int yyrh_register_success = 0x7f09002e;
        public static final int yyrh_registering = 0x7f09002f;
        public static final int yyrh_resetpwd = 0x7f090030;
        public static final int yyrh_set_new_pwd = 0x7f090031;
        public static final int yyrh_sure = 0x7f090032;
        public static final int yyrh_title_tip = 0x7f090033;
        public static final int yyrh_usercenter = 0x7f090034;
    }

    public static final class style {
        private style() {}

        public static final int Animation = 0x7f0a0000;
        public static final int AppTheme = 0x7f0a0001;
        public static final int FullScreenTheme = 0x7f0a0002;
        public static final int libdroid_dialog_theme = 0x7f0a0003;
        public static final int yy_progress_dialog = 0x7f0a0004;
        public static final int yyrh_base_dialog = 0x7f0a0005;
        public static final int yyrh_pay_dialog = 0x7f0a0006;
        public static final int yyrh_welcome_dialog = 0x7f0a0007;
    }

    public static final class xml {
        private xml() {}

        public static final int filepaths = 0x7f0c0000;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] CommonTitleBar = {
            0x7f020000, 0x7f020001, 0x7f020002, 0x7f020003,
            0x7f020004, 0x7f020005, 0x7f020006, 0x7f020007,
            0x7f020008, 0x7f020009, 0x7f02000a, 0x7f02000b,
            0x7f02000c, 0x7f02000d, 0x7f02000e, 0x7f02000f,
            0x7f020010, 0x7f020011, 0x7f020012, 0x7f020013,
            0x7f020014, 0x7f020015
        };
        public static final int CommonTitleBar_bottomLineColor = 0;
        public static final int CommonTitleBar_centerText = 1;
        public static final int CommonTitleBar_centerTextColor = 2;
        public static final int CommonTitleBar_centerTextMarquee = 3;
        public static final int CommonTitleBar_centerTextSize = 4;
        public static final int CommonTitleBar_centerType = 5;
        public static final int CommonTitleBar_leftDrawable = 6;
        public static final int CommonTitleBar_leftDrawablePadding = 7;
        public static final int CommonTitleBar_leftImageResource = 8;
        public static final int CommonTitleBar_leftText = 9;
        public static final int CommonTitleBar_leftTextColor = 10;
        public static final int CommonTitleBar_leftTextSize = 11;
        public static final int CommonTitleBar_leftType = 12;
        public static final int CommonTitleBar_rightImageResource = 13;
        public static final int CommonTitleBar_rightText = 14;
        public static final int CommonTitleBar_rightTextColor = 15;
        public static final int CommonTitleBar_rightTextSize = 16;
        public static final int CommonTitleBar_rightType = 17;
        public static final int CommonTitleBar_showBottomLine = 18;
        public static final int CommonTitleBar_titleBarColor = 19;
        public static final int CommonTitleBar_titleBarDrawable = 20;
        public static final int CommonTitleBar_titleBarHeight = 21;
    }
}
