package com.eldarix.ai;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int circleColor = 2130903181;
        public static final int circleNum = 2130903182;
        public static final int flicker = 2130903314;
        public static final int isLeft = 2130903359;
        public static final int raindropColor = 2130903523;
        public static final int raindropNum = 2130903524;
        public static final int sb_background = 2130903540;
        public static final int sb_border_width = 2130903541;
        public static final int sb_button_color = 2130903542;
        public static final int sb_checked = 2130903543;
        public static final int sb_checked_color = 2130903544;
        public static final int sb_checkline_color = 2130903545;
        public static final int sb_checkline_width = 2130903546;
        public static final int sb_effect_duration = 2130903547;
        public static final int sb_enable_effect = 2130903548;
        public static final int sb_shadow_color = 2130903549;
        public static final int sb_shadow_effect = 2130903550;
        public static final int sb_shadow_offset = 2130903551;
        public static final int sb_shadow_radius = 2130903552;
        public static final int sb_show_indicator = 2130903553;
        public static final int sb_uncheck_color = 2130903554;
        public static final int sb_uncheckcircle_color = 2130903555;
        public static final int sb_uncheckcircle_radius = 2130903556;
        public static final int sb_uncheckcircle_width = 2130903557;
        public static final int showCross = 2130903570;
        public static final int showRaindrop = 2130903573;
        public static final int speed = 2130903587;
        public static final int sweepColor = 2130903612;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int black_theme = 2131034146;
        public static final int black_theme_79 = 2131034147;
        public static final int black_theme_b1 = 2131034148;
        public static final int blue_theme = 2131034153;
        public static final int blue_theme_79 = 2131034154;
        public static final int blue_theme_b1 = 2131034155;
        public static final int colorAccent = 2131034183;
        public static final int colorD0B88A = 2131034193;
        public static final int colorFFFFFD = 2131034194;
        public static final int colorPrimary = 2131034195;
        public static final int colorPrimaryDark = 2131034196;
        public static final int colorTheme = 2131034197;
        public static final int color_blue_500 = 2131034198;
        public static final int color_grey_500 = 2131034199;
        public static final int color_red_500 = 2131034200;
        public static final int gay_line = 2131034227;
        public static final int gay_theme = 2131034228;
        public static final int gay_theme_22 = 2131034229;
        public static final int gay_theme_79 = 2131034230;
        public static final int green_theme = 2131034235;
        public static final int green_theme_79 = 2131034236;
        public static final int item_be_0 = 2131034246;
        public static final int item_be_1 = 2131034247;
        public static final int item_be_2 = 2131034248;
        public static final int item_be_3 = 2131034249;
        public static final int listview_item_bg = 2131034250;
        public static final int listview_item_bg_selected = 2131034251;
        public static final int orange_theme = 2131034301;
        public static final int orange_theme_2 = 2131034302;
        public static final int orange_theme_2_79 = 2131034303;
        public static final int puck_theme = 2131034314;
        public static final int puck_theme_79 = 2131034315;
        public static final int puck_theme_b1 = 2131034316;
        public static final int purple_theme = 2131034317;
        public static final int purple_theme_79 = 2131034318;
        public static final int red_theme = 2131034319;
        public static final int red_theme_79 = 2131034320;
        public static final int red_theme_b1 = 2131034321;
        public static final int text_theme = 2131034334;
        public static final int transparent = 2131034338;
        public static final int txt_color = 2131034347;
        public static final int txt_hint_color = 2131034348;
        public static final int wave_bg = 2131034349;
        public static final int white = 2131034350;
        public static final int white_79 = 2131034351;
        public static final int white_theme = 2131034352;
        public static final int yellow_theme = 2131034353;
        public static final int yellow_theme_79 = 2131034354;

        private color() {
        }
    }

    public static final class dimen {
        public static final int def_dialog_width = 2131099776;
        public static final int def_font_menu_size = 2131099777;
        public static final int def_font_mini_size = 2131099778;
        public static final int def_font_msg_size = 2131099779;
        public static final int def_font_radio_size = 2131099780;
        public static final int def_font_title_size = 2131099781;
        public static final int def_icon_size = 2131099783;
        public static final int def_line_high = 2131099784;
        public static final int def_margin = 2131099785;
        public static final int def_margin_0_5x = 2131099786;
        public static final int def_margin_2x = 2131099787;
        public static final int def_margin_top = 2131099788;
        public static final int def_mini_line_high = 2131099789;
        public static final int def_radius = 2131099790;
        public static final int def_radius_0_5 = 2131099791;
        public static final int def_radius_bt = 2131099792;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_about = 2131165329;
        public static final int ic_ad = 2131165330;
        public static final int ic_add = 2131165331;
        public static final int ic_ali = 2131165332;
        public static final int ic_back_black = 2131165333;
        public static final int ic_back_close = 2131165334;
        public static final int ic_back_white = 2131165335;
        public static final int ic_baike = 2131165336;
        public static final int ic_camera = 2131165337;
        public static final int ic_cb_select = 2131165338;
        public static final int ic_cb_unselect = 2131165339;
        public static final int ic_chushi = 2131165340;
        public static final int ic_close = 2131165341;
        public static final int ic_close_chat = 2131165342;
        public static final int ic_close_small = 2131165343;
        public static final int ic_code = 2131165344;
        public static final int ic_copy = 2131165345;
        public static final int ic_copy_huawei = 2131165346;
        public static final int ic_cover = 2131165347;
        public static final int ic_delete = 2131165348;
        public static final int ic_douyin = 2131165349;
        public static final int ic_download_solid = 2131165350;
        public static final int ic_find = 2131165351;
        public static final int ic_google_location = 2131165352;
        public static final int ic_history = 2131165353;
        public static final int ic_home = 2131165354;
        public static final int ic_home_select = 2131165355;
        public static final int ic_img_def = 2131165356;
        public static final int ic_img_select = 2131165357;
        public static final int ic_input = 2131165358;
        public static final int ic_input_black = 2131165359;
        public static final int ic_into = 2131165360;
        public static final int ic_kefu = 2131165361;
        public static final int ic_location = 2131165362;
        public static final int ic_map_close = 2131165363;
        public static final int ic_map_open = 2131165364;
        public static final int ic_map_type = 2131165365;
        public static final int ic_menu_more = 2131165366;
        public static final int ic_moon = 2131165367;
        public static final int ic_passwoed = 2131165371;
        public static final int ic_pay_back = 2131165372;
        public static final int ic_question = 2131165373;
        public static final int ic_recommend = 2131165374;
        public static final int ic_remove = 2131165375;
        public static final int ic_runse = 2131165376;
        public static final int ic_selected = 2131165377;
        public static final int ic_send = 2131165378;
        public static final int ic_send_black = 2131165379;
        public static final int ic_share = 2131165380;
        public static final int ic_share_solid = 2131165381;
        public static final int ic_sms = 2131165382;
        public static final int ic_song = 2131165383;
        public static final int ic_stream = 2131165384;
        public static final int ic_street_view = 2131165385;
        public static final int ic_street_view_blue = 2131165386;
        public static final int ic_task = 2131165387;
        public static final int ic_task_select = 2131165388;
        public static final int ic_test = 2131165389;
        public static final int ic_tips = 2131165390;
        public static final int ic_title = 2131165391;
        public static final int ic_title_white_back = 2131165392;
        public static final int ic_user = 2131165393;
        public static final int ic_user_destory = 2131165394;
        public static final int ic_user_xieyi = 2131165395;
        public static final int ic_vip = 2131165396;
        public static final int ic_white_back = 2131165397;
        public static final int ic_wo = 2131165398;
        public static final int ic_wo_select = 2131165399;
        public static final int ic_wx = 2131165400;
        public static final int ic_yinsi = 2131165401;
        public static final int ic_zuojia = 2131165402;
        public static final int select_rb_bg = 2131165434;
        public static final int selector_bg_bt_ali = 2131165435;
        public static final int selector_bg_bt_blue = 2131165436;
        public static final int selector_bg_bt_green = 2131165437;
        public static final int selector_bg_bt_red = 2131165438;
        public static final int selector_bg_bt_wx = 2131165439;
        public static final int selector_bg_bt_yellow = 2131165440;
        public static final int selector_cb_img = 2131165441;
        public static final int selector_radio_bac = 2131165442;
        public static final int selector_rb_ar = 2131165443;
        public static final int selector_rb_menu = 2131165444;
        public static final int selector_rb_text = 2131165445;
        public static final int selector_rb_wo = 2131165446;
        public static final int shape_bg_bt_ali = 2131165447;
        public static final int shape_bg_bt_ali_progress = 2131165448;
        public static final int shape_bg_bt_blue = 2131165449;
        public static final int shape_bg_bt_blue_progress = 2131165450;
        public static final int shape_bg_bt_green = 2131165451;
        public static final int shape_bg_bt_green_progress = 2131165452;
        public static final int shape_bg_bt_red = 2131165453;
        public static final int shape_bg_bt_red_progress = 2131165454;
        public static final int shape_bg_bt_wx = 2131165455;
        public static final int shape_bg_bt_wx_progress = 2131165456;
        public static final int shape_bg_bt_yellow = 2131165457;
        public static final int shape_bg_bt_yellow_progress = 2131165458;
        public static final int shape_bg_item_white = 2131165459;
        public static final int shape_bg_login = 2131165460;
        public static final int shape_bg_marker = 2131165461;
        public static final int shape_bg_pass = 2131165462;
        public static final int shape_blue_line_bg = 2131165463;
        public static final int shape_botton_dialog_bg = 2131165464;
        public static final int shape_dialog_bg_white = 2131165465;
        public static final int shape_ed_bg = 2131165466;
        public static final int shape_ed_insert = 2131165467;
        public static final int shape_green_8 = 2131165468;
        public static final int shape_grey_8 = 2131165469;
        public static final int shape_map_no_bg = 2131165470;
        public static final int shape_matrix_cancel_first_xieyi_bac = 2131165471;
        public static final int shape_matrix_dialog_bac = 2131165472;
        public static final int shape_matrix_login_bac = 2131165473;
        public static final int shape_matrix_pay_select_bac = 2131165474;
        public static final int shape_matrix_pay_unselect_bac = 2131165475;
        public static final int shape_matrix_read_first_xieyi_bac = 2131165476;
        public static final int shape_matrix_registered_bac = 2131165477;
        public static final int shape_menu_bg = 2131165478;
        public static final int shape_menu_bg_0 = 2131165479;
        public static final int shape_menu_bg_1 = 2131165480;
        public static final int shape_menu_bg_2 = 2131165481;
        public static final int shape_mine_vip_bg = 2131165482;
        public static final int shape_rb_def = 2131165483;
        public static final int shape_rb_green = 2131165484;
        public static final int shape_tab_indicator = 2131165485;
        public static final int shape_theme = 2131165486;
        public static final int shape_white = 2131165487;
        public static final int shape_white_18 = 2131165488;
        public static final int shape_white_point = 2131165489;
        public static final int shape_white_top = 2131165490;
        public static final int shape_white_top_bg = 2131165491;
        public static final int shape_white_top_right = 2131165492;

        private drawable() {
        }
    }

    public static final class id {
        public static final int cb_img = 2131230830;
        public static final int cb_protocol = 2131230831;
        public static final int content = 2131230847;
        public static final int cv_loading = 2131230853;
        public static final int drawer_chat = 2131230871;
        public static final int ed_dialog_question = 2131230872;
        public static final int ed_input = 2131230873;
        public static final int ed_question = 2131230874;
        public static final int ed_report_email = 2131230875;
        public static final int ed_report_msg = 2131230876;
        public static final int et_name = 2131230882;
        public static final int et_password = 2131230883;
        public static final int et_verification = 2131230884;
        public static final int ic_copy = 2131230907;
        public static final int ic_download = 2131230908;
        public static final int ic_share = 2131230909;
        public static final int iv_add = 2131230925;
        public static final int iv_back = 2131230927;
        public static final int iv_close = 2131230928;
        public static final int iv_delete = 2131230929;
        public static final int iv_img = 2131230931;
        public static final int iv_item_img = 2131230932;
        public static final int iv_logo = 2131230933;
        public static final int iv_menu = 2131230934;
        public static final int iv_person = 2131230935;
        public static final int iv_play = 2131230936;
        public static final int iv_remove = 2131230938;
        public static final int iv_reuslt = 2131230939;
        public static final int iv_selected = 2131230940;
        public static final int iv_send = 2131230941;
        public static final int ll_ad_set = 2131230952;
        public static final int ll_destroy_user = 2131230953;
        public static final int ll_go_question = 2131230955;
        public static final int ll_kefu = 2131230956;
        public static final int ll_left = 2131230957;
        public static final int ll_loading = 2131230958;
        public static final int ll_mine_about = 2131230959;
        public static final int ll_mine_history = 2131230960;
        public static final int ll_mine_mode = 2131230961;
        public static final int ll_mine_report = 2131230962;
        public static final int ll_mine_share_app = 2131230963;
        public static final int ll_mine_star = 2131230964;
        public static final int ll_mine_stream = 2131230965;
        public static final int ll_mine_user_xieyi = 2131230966;
        public static final int ll_mine_yinsi = 2131230967;
        public static final int ll_root = 2131230968;
        public static final int ll_verification = 2131230969;
        public static final int ll_xieyi = 2131230970;
        public static final int lottie_loading = 2131230977;
        public static final int lottie_loading2 = 2131230978;
        public static final int lottie_login = 2131230979;
        public static final int myZoomageView = 2131230992;
        public static final int rb_all = 2131231019;
        public static final int rb_live = 2131231020;
        public static final int rb_love = 2131231021;
        public static final int rb_main_home = 2131231022;
        public static final int rb_main_task = 2131231023;
        public static final int rb_main_wo = 2131231024;
        public static final int rb_study = 2131231025;
        public static final int rb_work = 2131231026;
        public static final int recyclerview = 2131231027;
        public static final int rg_main_menu = 2131231030;
        public static final int rg_task = 2131231031;
        public static final int rl_ad = 2131231035;
        public static final int rl_img_root = 2131231036;
        public static final int rl_mine_vip = 2131231037;
        public static final int rl_root = 2131231038;
        public static final int rv_ai_img = 2131231039;
        public static final int rv_chat = 2131231040;
        public static final int rv_chat_history_list = 2131231041;
        public static final int rv_history = 2131231042;
        public static final int rv_img = 2131231043;
        public static final int rv_result = 2131231044;
        public static final int rv_science = 2131231045;
        public static final int rv_style = 2131231046;
        public static final int rv_task = 2131231047;
        public static final int rv_vip_tips = 2131231048;
        public static final int rv_writer = 2131231049;
        public static final int sb_cfg_scale = 2131231053;
        public static final int sb_height = 2131231054;
        public static final int sb_steps = 2131231055;
        public static final int sb_width = 2131231056;
        public static final int statusbarutil_fake_status_bar_view = 2131231099;
        public static final int statusbarutil_translucent_view = 2131231100;
        public static final int switch_ad = 2131231104;
        public static final int switch_stream = 2131231105;
        public static final int title = 2131231132;
        public static final int tv_ai_img = 2131231157;
        public static final int tv_ali_pay = 2131231158;
        public static final int tv_answer = 2131231159;
        public static final int tv_app_name = 2131231162;
        public static final int tv_butongyi = 2131231165;
        public static final int tv_camera = 2131231166;
        public static final int tv_cancel = 2131231167;
        public static final int tv_cfg_scale = 2131231168;
        public static final int tv_chat_add = 2131231169;
        public static final int tv_close = 2131231170;
        public static final int tv_close_drawer = 2131231171;
        public static final int tv_comfirm = 2131231172;
        public static final int tv_cover = 2131231173;
        public static final int tv_destroy_name = 2131231174;
        public static final int tv_destroy_user = 2131231175;
        public static final int tv_do_question = 2131231176;
        public static final int tv_forget = 2131231178;
        public static final int tv_height = 2131231180;
        public static final int tv_history = 2131231181;
        public static final int tv_ing = 2131231182;
        public static final int tv_login = 2131231183;
        public static final int tv_logout = 2131231184;
        public static final int tv_menu_name = 2131231185;
        public static final int tv_msg = 2131231186;
        public static final int tv_msg0 = 2131231187;
        public static final int tv_msg1 = 2131231188;
        public static final int tv_msg2 = 2131231189;
        public static final int tv_name = 2131231190;
        public static final int tv_new_price = 2131231191;
        public static final int tv_ok = 2131231192;
        public static final int tv_old_price = 2131231193;
        public static final int tv_oppo_tips = 2131231194;
        public static final int tv_phone = 2131231197;
        public static final int tv_product_name = 2131231198;
        public static final int tv_prompt = 2131231199;
        public static final int tv_protocol = 2131231200;
        public static final int tv_question = 2131231201;
        public static final int tv_read_protocol = 2131231202;
        public static final int tv_report_time = 2131231203;
        public static final int tv_reset_password = 2131231204;
        public static final int tv_start_xieyi = 2131231205;
        public static final int tv_steps = 2131231206;
        public static final int tv_submit = 2131231207;
        public static final int tv_time = 2131231208;
        public static final int tv_tips = 2131231209;
        public static final int tv_title = 2131231210;
        public static final int tv_tongyi = 2131231211;
        public static final int tv_verification = 2131231212;
        public static final int tv_version = 2131231213;
        public static final int tv_vip_go = 2131231214;
        public static final int tv_vip_msg = 2131231215;
        public static final int tv_vip_time = 2131231216;
        public static final int tv_wechat = 2131231217;
        public static final int tv_welcome = 2131231218;
        public static final int tv_width = 2131231219;
        public static final int webview = 2131231239;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131427356;
        public static final int activity_chat = 2131427357;
        public static final int activity_chat_img = 2131427358;
        public static final int activity_destory_user = 2131427359;
        public static final int activity_forget_password = 2131427360;
        public static final int activity_history = 2131427361;
        public static final int activity_img_show = 2131427362;
        public static final int activity_login = 2131427363;
        public static final int activity_main = 2131427364;
        public static final int activity_pay = 2131427365;
        public static final int activity_pay_result = 2131427366;
        public static final int activity_repot = 2131427367;
        public static final int activity_start = 2131427368;
        public static final int activity_web = 2131427369;
        public static final int dialog_edit = 2131427396;
        public static final int dialog_img_select = 2131427397;
        public static final int dialog_kefu = 2131427398;
        public static final int dialog_kefu_wechat = 2131427399;
        public static final int dialog_message = 2131427400;
        public static final int dialog_user_xieyi = 2131427404;
        public static final int footer_layout = 2131427406;
        public static final int fragment_home_chat = 2131427407;
        public static final int fragment_mine = 2131427408;
        public static final int fragment_task = 2131427409;
        public static final int item_ai = 2131427410;
        public static final int item_ai_img = 2131427411;
        public static final int item_chat_history = 2131427415;
        public static final int item_chat_menu = 2131427416;
        public static final int item_history = 2131427417;
        public static final int item_home_chat = 2131427418;
        public static final int item_home_history = 2131427419;
        public static final int item_img_effect = 2131427420;
        public static final int item_menu = 2131427421;
        public static final int item_pay = 2131427422;
        public static final int item_rv_img = 2131427423;
        public static final int item_send = 2131427424;
        public static final int item_send_huawei = 2131427425;
        public static final int item_send_img = 2131427426;
        public static final int item_task = 2131427427;
        public static final int item_vip_des = 2131427428;
        public static final int layout_title = 2131427430;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int icon = 2131492864;
        public static final int icon_into_black = 2131492865;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_login_xieyi = 2131623964;
        public static final int app_name = 2131623965;
        public static final int app_user_xieyi = 2131623966;
        public static final int kefu_msg = 2131623978;
        public static final int kefu_msg_wechat = 2131623979;
        public static final int mapbox_access_token = 2131623983;
        public static final int welcome = 2131624042;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131689479;
        public static final int AppTheme_AppBarOverlay = 2131689480;
        public static final int AppTheme_PopupOverlay = 2131689481;
        public static final int MyCheckBox = 2131689686;
        public static final int MyTabLayout = 2131689687;
        public static final int radio_theme = 2131690012;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] RadarView = {2130903181, 2130903182, 2130903314, 2130903523, 2130903524, 2130903570, 2130903573, 2130903587, 2130903612};
        public static final int RadarView_circleColor = 0;
        public static final int RadarView_circleNum = 1;
        public static final int RadarView_flicker = 2;
        public static final int RadarView_raindropColor = 3;
        public static final int RadarView_raindropNum = 4;
        public static final int RadarView_showCross = 5;
        public static final int RadarView_showRaindrop = 6;
        public static final int RadarView_speed = 7;
        public static final int RadarView_sweepColor = 8;
        public static final int[] Seekbar = {2130903359};
        public static final int Seekbar_isLeft = 0;
        public static final int[] SwitchButton = {2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556, 2130903557};
        public static final int SwitchButton_sb_background = 0;
        public static final int SwitchButton_sb_border_width = 1;
        public static final int SwitchButton_sb_button_color = 2;
        public static final int SwitchButton_sb_checked = 3;
        public static final int SwitchButton_sb_checked_color = 4;
        public static final int SwitchButton_sb_checkline_color = 5;
        public static final int SwitchButton_sb_checkline_width = 6;
        public static final int SwitchButton_sb_effect_duration = 7;
        public static final int SwitchButton_sb_enable_effect = 8;
        public static final int SwitchButton_sb_shadow_color = 9;
        public static final int SwitchButton_sb_shadow_effect = 10;
        public static final int SwitchButton_sb_shadow_offset = 11;
        public static final int SwitchButton_sb_shadow_radius = 12;
        public static final int SwitchButton_sb_show_indicator = 13;
        public static final int SwitchButton_sb_uncheck_color = 14;
        public static final int SwitchButton_sb_uncheckcircle_color = 15;
        public static final int SwitchButton_sb_uncheckcircle_radius = 16;
        public static final int SwitchButton_sb_uncheckcircle_width = 17;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2131820544;
        public static final int network_security_config = 2131820545;

        private xml() {
        }
    }
}
