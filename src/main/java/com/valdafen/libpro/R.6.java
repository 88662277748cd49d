package com.valdafen.libpro;

public final class R {

	public static final class drawable {

		public static final int image_for_empty_url = 0x7f020289;
		public static final int image_red_bar = 0x7f020294;
		public static final int image_update_time = 0x7f020295;
		public static final int image_view_bound_shape = 0x7f020296;
		public static final int index_list_title_line = 0x7f020297;
		public static final int info_title_bg = 0x7f02029b;
		public static final int info_title_line = 0x7f02029c;
		public static final int jereh_mvc = 0x7f02029d;
		public static final int jrm_dialog_loading = 0x7f02029e;
		public static final int ki_horizontal_line = 0x7f02029f;
		public static final int launcher = 0x7f0202a0;
		public static final int layout_border = 0x7f0202a2;
		public static final int layout_indexbar = 0x7f0202a3;
		public static final int leave_icon = 0x7f0202a4;

		public static final int left = 0x7f0202a5;
		public static final int left_1 = 0x7f0202a6;
		public static final int left_2 = 0x7f0202a7;
		public static final int left_punch = 0x7f0202a8;

		public static final int line = 0x7f0202a9;
		public static final int list_divider = 0x7f0202aa;
		public static final int list_item_down = 0x7f0202ab;
		public static final int list_item_text_selector = 0x7f0202ac;
		public static final int list_transparent_selector = 0x7f0202ad;
		public static final int load_failed = 0x7f0202ae;
		public static final int load_succeed = 0x7f0202af;
		public static final int loading = 0x7f0202b0;
		public static final int location_tips = 0x7f0202b2;

		public static final int login_acount = 0x7f0202b3;
		public static final int login_bottom_bg = 0x7f0202b4;
		public static final int login_esc_cilick = 0x7f0202b5;
		public static final int login_esc_nor = 0x7f0202b6;
		public static final int login_esc_sel = 0x7f0202b7;
		public static final int login_logo = 0x7f0202b8;
		public static final int login_pwd = 0x7f0202b9;
		public static final int login_top_bg = 0x7f0202ba;
		public static final int logo = 0x7f0202bb;
		public static final int logo_wx = 0x7f0202bc;
		public static final int logo_wx_nobg = 0x7f0202bd;

		public static final int machine_icon = 0x7f0202be;
		public static final int main_atten = 0x7f0202bf;
		public static final int main_atten_top = 0x7f0202c0;
		public static final int main_bg = 0x7f0202c1;
		public static final int menuListNotice = 0x7f0203fc;
		public static final int menu_button_bg = 0x7f0202c5;
		public static final int message_detail_bg = 0x7f0202c6;
		public static final int mine_collect = 0x7f0202c7;
		public static final int mine_complain = 0x7f0202c8;
		public static final int mine_follow = 0x7f0202c9;
		public static final int mine_more = 0x7f0202ca;
		public static final int mine_nightmodel = 0x7f0202cb;
		public static final int mine_notice = 0x7f0202cc;

		public static final int mine_setting = 0x7f0202ce;
		public static final int mm_text_bg_trans = 0x7f0202cf;
		public static final int mm_tick = 0x7f0202d0;
		public static final int mm_trans = 0x7f0202d1;
		public static final int mmfooter_bg = 0x7f0202d2;
		public static final int net_error_bg = 0x7f0202d3;
		public static final int net_error_button = 0x7f0202d4;
		public static final int net_error_icon = 0x7f0202d5;

		public static final int next_ = 0x7f0202d7;
		public static final int next_down_ = 0x7f0202d8;
		public static final int notification = 0x7f0202da;

		public static final int oper_table_title_bg = 0x7f0202db;
		public static final int option_lovol = 0x7f0202dc;

		public static final int p1 = 0x7f0202dd;
		public static final int p2 = 0x7f0202de;
		public static final int p3 = 0x7f0202df;
		public static final int p4 = 0x7f0202e0;
		public static final int page_indicator = 0x7f0202e1;
		public static final int page_indicator_focused = 0x7f0202e2;
		public static final int page_select_tag = 0x7f0202e3;

		public static final int pic_code = 0x7f0202e5;
		public static final int plubin_camera_del_focused = 0x7f0202e6;
		public static final int plugin_camera_albumbackground = 0x7f0202e7;
		public static final int plugin_camera_choose_back = 0x7f0202e8;
		public static final int plugin_camera_choosed = 0x7f0202e9;
		public static final int plugin_camera_del_state = 0x7f0202ea;
		public static final int plugin_camera_del_unfocused = 0x7f0202eb;
		public static final int plugin_camera_filenum = 0x7f0202ec;
		public static final int plugin_camera_no_pictures = 0x7f0202ed;
		public static final int plugin_camera_ok_btn_state = 0x7f0202ee;
		public static final int plugin_camera_pic_choose_selector = 0x7f0202ef;
		public static final int plugin_camera_preview_focused = 0x7f0202f0;
		public static final int plugin_camera_preview_pressed = 0x7f0202f1;
		public static final int plugin_camera_preview_unselected = 0x7f0202f2;
		public static final int plugin_camera_send_focused = 0x7f0202f3;
		public static final int plugin_camera_send_pressed = 0x7f0202f4;
		public static final int plugin_camera_send_unselected = 0x7f0202f5;
		public static final int plugin_camera_title_btn_back = 0x7f0202f6;
		public static final int plugin_camera_title_btn_cancel = 0x7f0202f7;
		public static final int plugin_camera_title_btn_preview = 0x7f0202f8;

		public static final int pop_window_background = 0x7f0202f9;
		public static final int popmenu_bg = 0x7f0202fa;
		public static final int popmenu_split_line = 0x7f0202fb;
		public static final int popup = 0x7f0202fc;
		public static final int popup_full_bright = 0x7f0202fd;
		public static final int pre_ = 0x7f0202fe;
		public static final int pre_down_ = 0x7f0202ff;

		public static final int product_image_bg = 0x7f020300;
		public static final int product_parameters_bg = 0x7f020301;

		public static final int progress_bar_drawable = 0x7f020302;

		public static final int progressbar = 0x7f020304;
		public static final int punch_success = 0x7f020305;
		public static final int push = 0x7f020306;

		public static final int rcd_cancel_icon = 0x7f020308;
		public static final int rect_orange = 0x7f020309;
		public static final int red = 0x7f0203fe;
		public static final int refresh_arrow_down = 0x7f020310;
		public static final int refresh_arrow_up = 0x7f020311;
		public static final int refresh_failed = 0x7f020312;
		public static final int refresh_succeed = 0x7f020313;
		public static final int refreshing = 0x7f020314;

		public static final int regist_chkbox1 = 0x7f020317;
		public static final int regist_chkbox2 = 0x7f020318;
		public static final int right = 0x7f020319;
		public static final int right_arrow = 0x7f02031a;
		public static final int right_icon = 0x7f02031b;

		/** scrollbar begin */
		public static final int scrollbar_vertical_thumb = 0x7f02031e;
		public static final int scrollbar_vertical_track = 0x7f02031f;
		/** scrollbar end */

		/** sell helper begin */
		public static final int sell_helpe_bottom_nor = 0x7f020320;
		/** sell helper end */

		public static final int semitrans_bg = 0x7f020321;
		public static final int serifs = 0x7f020322;
		public static final int share_btn = 0x7f020324;
		public static final int simple_notification_icon = 0x7f020325;
		public static final int slidTitleColor = 0x7f020400;
		public static final int slide = 0x7f020326;

		public static final int slide_bg_line = 0x7f020327;
		public static final int slide_bg_split = 0x7f020328;
		public static final int slide_bg_split_line = 0x7f020329;
		public static final int slide_bg_split_line1 = 0x7f02032a;
		public static final int slide_bg_top_blue1 = 0x7f02032b;

		public static final int slidingmenu_line_diviver = 0x7f02032c;
		public static final int slidingmenu_shade_bg = 0x7f02032d;
		public static final int slidingmenu_solid_divider_ccc = 0x7f02032e;
		public static final int slidingmenu_solid_divider_fff = 0x7f02032f;
		public static final int slidingmenu_tab = 0x7f020330;
		public static final int slidingmenu_tab_selected_holo = 0x7f020331;
		public static final int slidingmenu_tab_selected_pressed_focused_holo = 0x7f020332;
		public static final int slidingmenu_tab_selected_pressed_holo = 0x7f020333;
		public static final int slidingmenu_tab_text_color = 0x7f020334;
		public static final int slidingmenu_tab_unselected_focused_holo = 0x7f020335;
		public static final int slidingmenu_tab_unselected_holo = 0x7f020336;
		public static final int slidingmenu_tab_unselected_pressed_holo = 0x7f020337;
		public static final int system_menu_desktop = 0x7f02033c;
		public static final int system_menu_quit = 0x7f02033d;
		public static final int system_menu_setting = 0x7f02033e;

		public static final int tab_1 = 0x7f02033f;
		public static final int tab_2 = 0x7f020340;

		public static final int tab_bg = 0x7f020341;
		public static final int tab_bg_sel = 0x7f020342;
		public static final int tab_bg_top = 0x7f020343;

		public static final int tab_btn_flush = 0x7f020344;
		public static final int tab_btn_flush_checked = 0x7f020345;
		public static final int tab_btn_next_page = 0x7f020346;
		public static final int tab_btn_next_page_checked = 0x7f020347;
		public static final int tab_btn_no_next_page = 0x7f020348;
		public static final int tab_btn_no_up_page = 0x7f020349;
		public static final int tab_btn_up_page = 0x7f02034a;
		public static final int tab_btn_up_page_checked = 0x7f02034b;
		public static final int tab_business_report = 0x7f02034c;
		public static final int tab_business_report_checked = 0x7f02034d;

		public static final int tab_check_bg = 0x7f02034e;

		public static final int tab_delete = 0x7f02034f;
		public static final int tab_doc = 0x7f020350;
		public static final int tab_doc_checked = 0x7f020351;
		public static final int tab_down = 0x7f020352;
		public static final int tab_down_checked = 0x7f020353;
		public static final int tab_draft = 0x7f020354;
		public static final int tab_draft_checked = 0x7f020355;
		public static final int tab_first = 0x7f020356;
		public static final int tab_first_sel = 0x7f020357;
		public static final int tab_four = 0x7f020358;
		public static final int tab_four_sel = 0x7f020359;
		public static final int tab_home = 0x7f02035a;
		public static final int tab_home_checked = 0x7f02035b;
		public static final int tab_image = 0x7f02035c;
		public static final int tab_image_checked = 0x7f02035d;
		public static final int tab_more = 0x7f02035e;
		public static final int tab_more_checked = 0x7f02035f;
		public static final int tab_quit_system = 0x7f020360;
		public static final int tab_quit_system_checked = 0x7f020361;
		public static final int tab_return = 0x7f020362;
		public static final int tab_return_checked = 0x7f020363;
		public static final int tab_second = 0x7f020364;
		public static final int tab_second_sel = 0x7f020365;
		public static final int tab_setting_system = 0x7f020366;
		public static final int tab_setting_system_checked = 0x7f020367;
		public static final int tab_system_main_first = 0x7f020368;
		public static final int tab_system_main_second = 0x7f020369;
		public static final int tab_system_main_three = 0x7f02036a;
		public static final int tab_three = 0x7f02036b;
		public static final int tab_three_sel = 0x7f02036c;
		public static final int tab_unread_bg = 0x7f02036d;
		public static final int tab_vedio = 0x7f02036e;
		public static final int tab_vedio_checked = 0x7f02036f;

		public static final int tabbar_discover = 0x7f020370;
		public static final int tabbar_discover_selected = 0x7f020371;
		public static final int tabbar_home = 0x7f020372;
		public static final int tabbar_home_selected = 0x7f020373;
		public static final int tabbar_message_center = 0x7f020374;
		public static final int tabbar_message_center_selected = 0x7f020375;
		public static final int tabbar_profile = 0x7f020376;
		public static final int tabbar_profile_selected = 0x7f020377;
		public static final int tabshadow = 0x7f020378;
		public static final int test_selector = 0x7f020379;
		public static final int textGray = 0x7f020401;
		public static final int text_color_selector_orange = 0x7f02037a;
		public static final int text_while = 0x7f02037b;
		public static final int th = 0x7f02037c;

		public static final int timeline_image_view_bound_shape = 0x7f02037d;

		public static final int title_bg = 0x7f02037f;
		public static final int title_btn_click = 0x7f020380;
		public static final int title_icon = 0x7f020381;
		public static final int toast_frame = 0x7f020382;
		public static final int top_bg = 0x7f020383;
		public static final int top_popu_right_up = 0x7f020384;
		public static final int transparent = 0x7f020386;

		public static final int ui_area_icon = 0x7f020387;
		public static final int ui_btn_dropdown_selector = 0x7f020388;
		public static final int ui_button_blue = 0x7f020389;
		public static final int ui_button_blue1 = 0x7f02038a;
		public static final int ui_button_blue2 = 0x7f02038b;
		public static final int ui_button_bottom = 0x7f02038c;
		public static final int ui_button_gray = 0x7f02038d;

		public static final int ui_button_green_selector = 0x7f02038e;
		public static final int ui_button_nomarl = 0x7f02038f;
		public static final int ui_button_nomarl_selector = 0x7f020390;
		public static final int ui_button_red = 0x7f020391;

		public static final int ui_button_search_selector = 0x7f020392;

		public static final int ui_button_selector_blue = 0x7f020393;
		public static final int ui_button_selector_blue1 = 0x7f020394;
		public static final int ui_button_selector_blue1_check = 0x7f020395;
		public static final int ui_button_selector_blue2 = 0x7f020396;
		public static final int ui_button_selector_blue2_check = 0x7f020397;
		public static final int ui_button_selector_blue_checked = 0x7f020398;
		public static final int ui_button_selector_gray = 0x7f020399;
		public static final int ui_button_selector_gray_checked = 0x7f02039a;
		public static final int ui_button_selector_nomarl = 0x7f02039b;
		public static final int ui_button_selector_nomarl_checked = 0x7f02039c;
		public static final int ui_button_selector_red = 0x7f02039d;
		public static final int ui_button_selector_red_check = 0x7f02039e;
		public static final int ui_button_yellow = 0x7f02039f;

		public static final int ui_checkbox_checked = 0x7f0203a0;
		public static final int ui_checkbox_nochecked = 0x7f0203a1;
		public static final int ui_checkbox_selector = 0x7f0203a2;
		public static final int ui_closebtn_red = 0x7f0203a3;

		public static final int ui_edittext_selector = 0x7f0203a4;
		public static final int ui_edittext_selector_1 = 0x7f0203a5;
		public static final int ui_edittext_selector_2 = 0x7f0203a6;
		public static final int ui_edittext_selector_3 = 0x7f0203a7;
		public static final int ui_edittext_selector_view = 0x7f0203a8;

		public static final int ui_edittext_selector_view1 = 0x7f0203a9;
		public static final int ui_icon_search = 0x7f0203aa;
		public static final int ui_icon_spinner = 0x7f0203ab;
		public static final int ui_inner_button_selector = 0x7f0203ac;
		public static final int ui_inner_button_selector_focus = 0x7f0203ad;
		public static final int ui_inner_button_selector_normal = 0x7f0203ae;

		public static final int ui_listview_selector = 0x7f0203af;
		public static final int ui_panl_selector = 0x7f0203b0;
		public static final int ui_popwindow_download_textview = 0x7f0203b1;
		public static final int ui_popwindow_selector = 0x7f0203b2;
		public static final int ui_popwindow_selector_gray = 0x7f0203b3;
		public static final int ui_popwindow_selector_gray_normal = 0x7f0203b4;

		public static final int ui_radio_checked = 0x7f0203b5;
		public static final int ui_radio_nochecked = 0x7f0203b6;
		public static final int ui_radio_selector = 0x7f0203b7;
		public static final int ui_report_tablerow = 0x7f0203b8;
		public static final int ui_report_tablerow_selector = 0x7f0203b9;
		public static final int ui_search_edittext_selector = 0x7f0203ba;
		public static final int ui_seekbar = 0x7f0203bb;
		public static final int ui_slidemenu_selector = 0x7f0203bc;
		public static final int ui_spinner_popstyle = 0x7f0203bd;
		public static final int ui_spinner_selector = 0x7f0203be;
		public static final int ui_spinner_selector1 = 0x7f0203bf;
		public static final int ui_spinner_selector_focus = 0x7f0203c0;
		public static final int ui_spinner_selector_focus1 = 0x7f0203c1;

		public static final int ui_spinner_selector_normal = 0x7f0203c2;
		public static final int ui_spinner_selector_normal1 = 0x7f0203c3;
		public static final int ui_tablerow_selector = 0x7f0203c4;
		public static final int ui_tabrow_bg_corners = 0x7f0203c5;
		public static final int ui_text_press = 0x7f0203c6;
		public static final int ui_textview_border1 = 0x7f0203c7;
		public static final int ui_topbar_gray_selector = 0x7f0203c8;
		public static final int user_year = 0x7f0203c9;
		public static final int voice_rcd_btn_disable = 0x7f0203ca;
		public static final int voice_rcd_btn_nor = 0x7f0203cb;
		public static final int voice_rcd_btn_pressed = 0x7f0203cc;
		public static final int voice_rcd_cancel_bg = 0x7f0203cd;
		public static final int voice_rcd_cancel_bg_focused = 0x7f0203ce;
		public static final int voice_rcd_hint = 0x7f0203cf;
		public static final int voice_rcd_hint_bg = 0x7f0203d0;
		public static final int voice_to_short = 0x7f0203d1;
		public static final int white = 0x7f020404;
		public static final int wode_bg = 0x7f0203d6;
		public static final int zoom = 0x7f0203d7;

		public static final int icon_w_night08 = 0x7f02026f;
		public static final int icon_w_night09 = 0x7f020270;
		public static final int icon_w_night10 = 0x7f020271;
		public static final int icon_w_night11 = 0x7f020272;
		public static final int icon_w_night12 = 0x7f020273;
		public static final int icon_w_night13 = 0x7f020274;
		public static final int icon_w_night14 = 0x7f020275;
		public static final int icon_w_night15 = 0x7f020276;
		public static final int icon_w_night16 = 0x7f020277;
		public static final int icon_w_night17 = 0x7f020278;
		public static final int icon_w_night18 = 0x7f020279;
		public static final int icon_w_night19 = 0x7f02027a;
		public static final int icon_w_night20 = 0x7f02027b;
		public static final int icon_w_night21 = 0x7f02027c;
		public static final int icon_w_night22 = 0x7f02027d;
		public static final int icon_w_night23 = 0x7f02027e;
		public static final int icon_w_night24 = 0x7f02027f;
		public static final int icon_w_night25 = 0x7f020280;
		public static final int icon_w_night26 = 0x7f020281;
		public static final int icon_w_night27 = 0x7f020282;
		public static final int icon_w_night28 = 0x7f020283;
		public static final int icon_w_night29 = 0x7f020284;
		public static final int icon_w_night30 = 0x7f020285;
		public static final int icon_w_night31 = 0x7f020286;
		public static final int icon_w_night53 = 0x7f020287;
		public static final int icon_work_info = 0x7f020288;

		public static final int gray = 0x7f0203fb;
		public static final int silver = 0x7f0203ff;

		public static final int bg_calendar_day_0 = 0x7f020086;
		public static final int bg_calendar_day_1 = 0x7f020087;
		public static final int bg_calendar_day_2 = 0x7f020089;
		public static final int bg_calendar_day_1_hover = 0x7f020088;
		public static final int bg_calendar_day_3 = 0x7f02008b;
		public static final int bg_calendar_day_3_hover = 0x7f02008c;
		public static final int bg_loginTextNone = 0x7f0203dd;
		public static final int bg_navigation_tab = 0x7f0200d4;
		public static final int bg_navigation_tab_sel = 0x7f0200d5;
		public static final int book = 0x7f0200ff;
		public static final int bg_margin_h = 0x7f0200cd;
		public static final int center = 0x7f020119;
		public static final int icon = 0x7f020178;
		public static final int icon_arrow_right_white = 0x7f02017e;
		public static final int icon_no_picture = 0x7f0201f7;
		public static final int icon_search = 0x7f02021c;
		public static final int icon_st = 0x7f020222;
		public static final int folderopen = 0x7f020161;
		public static final int icon_down = 0x7f0201a8;
		public static final int icon_chat_photo_normal = 0x7f020195;
		public static final int icon_chat_photo_pressed = 0x7f020196;
		public static final int icon_helper_product = 0x7f0201ca;

		public static final int viewFormTitle = 0x7f020403;
		public static final int viewFormContent = 0x7f020402;

		public static final int image_icon_txt = 0x7f02028f;
		public static final int image_icon_html = 0x7f02028b;

		public static final int image_icon_picture = 0x7f02028d;
		public static final int image_icon_pdf = 0x7f02028c;
		public static final int icon_video_sound_line1 = 0x7f02023e;
		public static final int icon_video_sound_line = 0x7f02023d;
		public static final int image_icon_video = 0x7f020290;
		public static final int image_icon_docx = 0x7f02028a;
		public static final int image_icon_xlsx = 0x7f020291;
		public static final int image_icon_pptx = 0x7f02028e;
		public static final int image_indicator_focus = 0x7f020293;
		public static final int image_indicator = 0x7f020292;

		public static final int arrowup = 0x7f020060;

		public static final int icon_en = 0x7f0201ab;
		public static final int icon_map_cover = 0x7f0201e5;
		public static final int icon_collection = 0x7f02019b;
		public static final int icon_collection_gray = 0x7f02019c;
		public static final int icon_concern = 0x7f02019d;
		public static final int icon_concern_cancel = 0x7f02019e;

		public static final int icon_is_true = 0x7f0201db;
		public static final int icon_is_error = 0x7f0201d9;
		public static final int icon_is_must = 0x7f0201da;
		public static final int icon_is_down = 0x7f0201d8;
		public static final int icon_mycol = 0x7f0201f2;
		public static final int icon_mycol_sel = 0x7f0201f3;
		public static final int icon_my_release = 0x7f0201f0;
		public static final int icon_my_release_sel = 0x7f0201f1;
		public static final int icon_location = 0x7f0201e0;
		public static final int icon_localfile = 0x7f0201df;
	}
}
