package constant.yysdk.com.yysdk;

public final class R {
    public static final class animator {
        public static final int yy_splash = 2130771968;

        private animator() {
        }
    }

    public static final class attr {
        public static final int bottomLineColor = 2130837504;
        public static final int centerText = 2130837505;
        public static final int centerTextColor = 2130837506;
        public static final int centerTextMarquee = 2130837507;
        public static final int centerTextSize = 2130837508;
        public static final int centerType = 2130837509;
        public static final int leftDrawable = 2130837510;
        public static final int leftDrawablePadding = 2130837511;
        public static final int leftImageResource = 2130837512;
        public static final int leftText = 2130837513;
        public static final int leftTextColor = 2130837514;
        public static final int leftTextSize = 2130837515;
        public static final int leftType = 2130837516;
        public static final int rightImageResource = 2130837517;
        public static final int rightText = 2130837518;
        public static final int rightTextColor = 2130837519;
        public static final int rightTextSize = 2130837520;
        public static final int rightType = 2130837521;
        public static final int showBottomLine = 2130837522;
        public static final int titleBarColor = 2130837523;
        public static final int titleBarDrawable = 2130837524;
        public static final int titleBarHeight = 2130837525;

        private attr() {
        }
    }

    public static final class bool {
        public static final int def_check_simulator = 2130903040;
        public static final int def_redpacket_show = 2130903041;

        private bool() {
        }
    }

    public static final class color {
        public static final int comm_split_bg = 2130968579;
        public static final int dialog_bg = 2130968580;
        public static final int dialog_btn_cancel_color = 2130968581;
        public static final int dialog_btn_center_color = 2130968582;
        public static final int dialog_btn_ok_color = 2130968583;
        public static final int dialog_button_focus = 2130968584;
        public static final int dialog_button_nor = 2130968585;
        public static final int dialog_button_press = 2130968586;
        public static final int dialog_button_unenable = 2130968587;
        public static final int dialog_item_color = 2130968588;
        public static final int dialog_msg_color = 2130968589;
        public static final int dialog_title_color = 2130968590;
        public static final int dialog_transhalf_bg = 2130968591;
        public static final int yy_c_58B6E3 = 2130968592;
        public static final int yy_redpack_tab_text_selector = 2130968593;
        public static final int yy_titlebar_text_selector = 2130968594;

        private color() {
        }
    }

    public static final class drawable {
        public static final int yy_checkbox_selector = 2131034112;
        public static final int yy_dialog_btn_corner_bottom_bg = 2131034113;
        public static final int yy_dialog_btn_corner_left_bg = 2131034114;
        public static final int yy_dialog_btn_corner_right_bg = 2131034115;
        public static final int yy_dialog_corner_bg = 2131034116;
        public static final int yy_dialog_corner_top_bg = 2131034117;
        public static final int yy_dialog_progress_bg = 2131034118;
        public static final int yy_dialog_progress_loading = 2131034119;
        public static final int yy_edittext_bg = 2131034120;
        public static final int yy_icon_alipay = 2131034121;
        public static final int yy_icon_arrow_down = 2131034122;
        public static final int yy_icon_back = 2131034123;
        public static final int yy_icon_check_false = 2131034124;
        public static final int yy_icon_check_true = 2131034125;
        public static final int yy_icon_close = 2131034126;
        public static final int yy_icon_contact_customer = 2131034127;
        public static final int yy_icon_edit_id = 2131034128;
        public static final int yy_icon_edit_name = 2131034129;
        public static final int yy_icon_edit_phone = 2131034130;
        public static final int yy_icon_edit_pwd = 2131034131;
        public static final int yy_icon_eidt_delete = 2131034132;
        public static final int yy_icon_float_ball_wechat_pay = 2131034133;
        public static final int yy_icon_float_hide_left = 2131034134;
        public static final int yy_icon_float_hide_right = 2131034135;
        public static final int yy_icon_float_whale = 2131034136;
        public static final int yy_icon_help = 2131034137;
        public static final int yy_icon_login_loading = 2131034138;
        public static final int yy_icon_login_phone = 2131034139;
        public static final int yy_icon_login_visitor = 2131034140;
        public static final int yy_icon_phone_login_code = 2131034141;
        public static final int yy_icon_phone_login_pwd = 2131034142;
        public static final int yy_icon_platform = 2131034143;
        public static final int yy_icon_red_des = 2131034144;
        public static final int yy_icon_tip_warn = 2131034145;
        public static final int yy_icon_wechat = 2131034146;
        public static final int yy_progress_circular = 2131034147;
        public static final int yy_progress_horizontal = 2131034148;
        public static final int yy_shape_gray_border = 2131034149;
        public static final int yy_shape_gray_corner_bottom_bg = 2131034150;
        public static final int yy_shape_gray_corner_dp5_bg = 2131034151;
        public static final int yy_shape_green_corner_dp15_bg = 2131034152;
        public static final int yy_shape_green_corner_dp25_selector = 2131034153;
        public static final int yy_shape_green_corner_dp2_bg = 2131034154;
        public static final int yy_shape_green_corner_dp5_selector = 2131034155;
        public static final int yy_shape_pale_yellow_corner_dp5_bg = 2131034156;
        public static final int yy_shape_red_corner_dp10_selector = 2131034157;
        public static final int yy_shape_red_corner_dp2_bg = 2131034158;
        public static final int yy_shape_red_corner_dp5_bg = 2131034159;
        public static final int yy_shape_trans_corner_dp10_bg = 2131034160;
        public static final int yy_titlebar_bottom_shadow = 2131034161;
        public static final int yy_titlebar_reback_selector = 2131034162;

        private drawable() {
        }
    }

    public static final class id {
        public static final int account_et = 2131099648;
        public static final int account_id_tv = 2131099649;
        public static final int account_layout = 2131099650;
        public static final int account_login_tv = 2131099652;
        public static final int account_lv = 2131099653;
        public static final int account_tv = 2131099654;
        public static final int alipay_layout = 2131099655;
        public static final int arrow_iv = 2131099656;
        public static final int auth_tv = 2131099657;
        public static final int bind_tv = 2131099658;
        public static final int bing_phone_tip_tv = 2131099659;
        public static final int bing_phone_tv = 2131099660;
        public static final int cancel_tv = 2131099662;
        public static final int close_iv = 2131099665;
        public static final int code_et = 2131099666;
        public static final int code_layout = 2131099667;
        public static final int code_login_layout = 2131099668;
        public static final int code_login_tv = 2131099669;
        public static final int confirm_tv = 2131099670;
        public static final int content_frg = 2131099671;
        public static final int copy_gzh_tv = 2131099672;
        public static final int copy_qq_tv = 2131099673;
        public static final int count_down_layout = 2131099674;
        public static final int count_down_tv = 2131099675;
        public static final int customer_iv = 2131099676;
        public static final int customer_link_tv = 2131099677;
        public static final int customer_qq_tv = 2131099678;
        public static final int customer_tv = 2131099679;
        public static final int data_lv = 2131099680;
        public static final int delete_iv = 2131099681;
        public static final int desc_tv = 2131099682;
        public static final int extract_tv = 2131099689;
        public static final int floating_icon_iv = 2131099692;
        public static final int forget_pwd_layout = 2131099693;
        public static final int forget_pwd_tv = 2131099694;
        public static final int get_code_tv = 2131099696;
        public static final int give_balance_tv = 2131099697;
        public static final int give_coin_tv = 2131099698;
        public static final int grade_tab = 2131099699;
        public static final int gzh_label_tv = 2131099700;
        public static final int gzh_tv = 2131099701;
        public static final int idno_et = 2131099704;
        public static final int imageButton = 2131099705;
        public static final int item_layout = 2131099707;
        public static final int login_btn = 2131099713;
        public static final int login_tv = 2131099714;
        public static final int mod_pwd_tv = 2131099716;
        public static final int money_gv = 2131099717;
        public static final int money_tv = 2131099718;
        public static final int msg_tv = 2131099719;
        public static final int new_pwd_confirm_et = 2131099720;
        public static final int new_pwd_et = 2131099721;
        public static final int next_btn = 2131099722;
        public static final int none = 2131099723;
        public static final int old_pwd_et = 2131099724;
        public static final int operate_tv = 2131099725;
        public static final int other_login_way_tv = 2131099726;
        public static final int pay_price_tv = 2131099728;
        public static final int phone_binded_layout = 2131099731;
        public static final int phone_binded_tv = 2131099732;
        public static final int phone_binding_layout = 2131099733;
        public static final int phone_et = 2131099734;
        public static final int phone_layout = 2131099735;
        public static final int phone_login_iv = 2131099736;
        public static final int phone_tv = 2131099737;
        public static final int platform_balance_tv = 2131099738;
        public static final int platform_coin_tv = 2131099739;
        public static final int platform_layout = 2131099740;
        public static final int product_name_tv = 2131099741;
        public static final int product_price_tv = 2131099742;
        public static final int pwd_confirm_et = 2131099743;
        public static final int pwd_confirm_layout = 2131099744;
        public static final int pwd_et = 2131099745;
        public static final int pwd_layout = 2131099746;
        public static final int pwd_login_layout = 2131099747;
        public static final int pwd_login_tv = 2131099748;
        public static final int pwd_tv = 2131099749;
        public static final int qq_label_tv = 2131099750;
        public static final int realname_et = 2131099751;
        public static final int recharge_tab = 2131099753;
        public static final int redpacket_des_tv = 2131099754;
        public static final int remind_cb = 2131099761;
        public static final int remind_layout = 2131099762;
        public static final int role_level_tv = 2131099768;
        public static final int role_name = 2131099769;
        public static final int root_layout = 2131099770;
        public static final int status_switch_iv = 2131099773;
        public static final int status_tv = 2131099774;
        public static final int switch_account_tv = 2131099775;
        public static final int tab_layout = 2131099776;
        public static final int task_days_tv = 2131099777;
        public static final int task_name_tv = 2131099778;
        public static final int textView = 2131099779;
        public static final int time_tv = 2131099780;
        public static final int tip_tv = 2131099781;
        public static final int tips_tv = 2131099782;
        public static final int title_bar = 2131099783;
        public static final int title_tv = 2131099784;
        public static final int total_money_tv = 2131099785;
        public static final int ui_progress_pb = 2131099789;
        public static final int ui_progress_tv = 2131099790;
        public static final int user_amount_tv = 2131099792;
        public static final int username_layout = 2131099796;
        public static final int view_pager = 2131099797;
        public static final int visitor_login_iv = 2131099798;
        public static final int webView = 2131099801;
        public static final int webView_pb = 2131099802;
        public static final int wechat_layout = 2131099803;

        private id() {
        }
    }

    public static final class layout {
        public static final int yy_account_login_frg = 2131165185;
        public static final int yy_account_pop_item = 2131165186;
        public static final int yy_account_pop_view = 2131165187;
        public static final int yy_anim_splash = 2131165188;
        public static final int yy_auth_frg = 2131165189;
        public static final int yy_bind_phone_frg = 2131165190;
        public static final int yy_customer_frg = 2131165191;
        public static final int yy_dialog_confirm_one_btn_view = 2131165192;
        public static final int yy_dialog_confirm_two_btn_view = 2131165193;
        public static final int yy_dialog_progress = 2131165194;
        public static final int yy_first_login_frg = 2131165195;
        public static final int yy_float_ball_account_frg = 2131165196;
        public static final int yy_float_ball_act = 2131165197;
        public static final int yy_float_ball_customer_frg = 2131165198;
        public static final int yy_float_ball_packet_desc_frg = 2131165199;
        public static final int yy_float_ball_packet_extract_frg = 2131165200;
        public static final int yy_float_ball_packet_extract_money_item = 2131165201;
        public static final int yy_float_ball_packet_frg = 2131165202;
        public static final int yy_float_ball_packet_grade_item = 2131165203;
        public static final int yy_float_ball_packet_home_frg = 2131165204;
        public static final int yy_float_ball_packet_record_frg = 2131165205;
        public static final int yy_float_ball_packet_record_item = 2131165206;
        public static final int yy_float_ball_packet_step_frg = 2131165207;
        public static final int yy_floating_view = 2131165208;
        public static final int yy_login_act = 2131165209;
        public static final int yy_login_dialog_view = 2131165210;
        public static final int yy_mod_pwd_frg = 2131165211;
        public static final int yy_pay_act = 2131165212;
        public static final int yy_pay_local_frg = 2131165213;
        public static final int yy_pay_web_frg = 2131165214;
        public static final int yy_phone_login_check_frg = 2131165215;
        public static final int yy_phone_login_frg = 2131165216;
        public static final int yy_phone_register_frg = 2131165217;
        public static final int yy_recover_pwd_frg = 2131165218;
        public static final int yy_switch_account_frg = 2131165219;
        public static final int yy_visitor_login_frg = 2131165220;
        public static final int yy_webview_act = 2131165221;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131296256;

        private string() {
        }
    }

    public static final class style {
        public static final int Animation = 2131361792;
        public static final int FullScreenTheme = 2131361794;
        public static final int libdroid_dialog_theme = 2131361795;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CommonTitleBar = {R.attr.bottomLineColor, R.attr.centerText, R.attr.centerTextColor, R.attr.centerTextMarquee, R.attr.centerTextSize, R.attr.centerType, R.attr.leftDrawable, R.attr.leftDrawablePadding, R.attr.leftImageResource, R.attr.leftText, R.attr.leftTextColor, R.attr.leftTextSize, R.attr.leftType, R.attr.rightImageResource, R.attr.rightText, R.attr.rightTextColor, R.attr.rightTextSize, R.attr.rightType, R.attr.showBottomLine, R.attr.titleBarColor, R.attr.titleBarDrawable, R.attr.titleBarHeight};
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

        private styleable() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2131492864;

        private xml() {
        }
    }

    private R() {
    }
}
