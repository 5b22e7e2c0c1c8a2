package com.bravovik.smarterspro;

public final class R {

    public static final class Ids {

        public static int tv_sub_font_size = 2131297912;

        public static int tv_sub_text = 2131297913;

        public static int tv_subtitle_font_size = 2131297914;

        public static int tv_subtitle_track = 2131297915;

        public static int tv_switch_playlist = 2131297916;

        public static int tv_switch_playlist_button = 2131297917;

        public static int tv_terms_and_conditions_1 = 2131297918;

        public static int tv_terms_and_conditions_2 = 2131297919;

        public static int tv_terms_of_use = 2131297920;

        public static int tv_three = 2131297921;

        public static int tv_time = 2131297922;

        public static int tv_time_format = 2131297923;

        public static int tv_time_format_status = 2131297924;

        public static int tv_time_shimmer = 2131297925;

        public static int tv_title = 2131297926;

        public static int tv_title_sub_1 = 2131297927;

        public static int tv_title_sub_2 = 2131297928;

        public static int tv_total_seasons = 2131297929;

        public static int tv_total_seasons_shimmer = 2131297930;

        public static int tv_turn_off = 2131297931;

        public static int tv_two = 2131297932;

        public static int tv_user_agent = 2131297933;

        public static int tv_user_agent_status = 2131297934;

        public static int tv_username = 2131297935;

        public static int tv_version = 2131297936;

        public static int tv_video_quality = 2131297937;

        public static int tv_video_quality_name = 2131297938;

        public static int tv_video_quality_shimmer = 2131297939;

        public static int tv_view_details = 2131297940;

        public static int tv_volume = 2131297941;

        public static int tv_vpn_button = 2131297942;

        public static int tv_vpn_con = 2131297943;

        public static int tv_warning = 2131297944;

        public static int tv_watch_now = 2131297945;

        public static int tv_watch_trailer = 2131297946;

        public static int tv_watching_history = 2131297947;

        public static int tv_watching_history_status = 2131297948;

        public static int tv_xc_api = 2131297949;

        public static int tv_yes = 2131297950;

        public static int username = 2131297957;

        public static int v_bottom_line = 2131297958;

        public static int v_bottom_shadow = 2131297959;

        public static int v_field1 = 2131297960;

        public static int v_field1_confirm = 2131297961;

        public static int v_field1_new = 2131297962;

        public static int v_field2 = 2131297963;

        public static int v_field2_confirm = 2131297964;

        public static int v_field2_new = 2131297965;

        public static int v_field3 = 2131297966;

        public static int v_field3_confirm = 2131297967;

        public static int v_field3_new = 2131297968;

        public static int v_field4 = 2131297969;

        public static int v_field4_confirm = 2131297970;

        public static int v_field4_new = 2131297971;

        public static int v_layer_prevent_click = 2131297972;

        public static int v_live_done = 2131297973;

        public static int v_live_started = 2131297974;

        public static int v_movies_done = 2131297975;

        public static int v_series_done = 2131297976;

        public static int value = 2131297977;

        public static int verifyPurchaseButton = 2131297978;

        public static int video_radio_group = 2131297980;

        public static int viewDialogShadow = 2131297981;

        public static int viewPager2 = 2131297982;

        public static int view_background = 2131297983;

        public static int view_height = 2131297984;

        public static int viewpager2_slider = 2131297991;

        public static int webview = 2131297995;

        public static int youtube_player_view = 2131298008;

        public static int youtube_player_view_series = 2131298009;

        public static int zxing_barcode_scanner = 2131298011;

        private Ids() {
        }
    }

    public static final class integer {

        public static int max_length_genre_home_screen = 2131361832;

        private integer() {
        }
    }

    public static final class layout {

        public static int activity_activate_on_tv = 2131492892;

        public static int activity_add_custom_categories = 2131492893;

        public static int activity_add_into_custom_categories = 2131492894;

        public static int activity_all_m3_ulist = 2131492895;

        public static int activity_appin_purchase = 2131492896;

        public static int activity_dashboard = 2131492897;

        public static int activity_drag_and_drop = 2131492898;

        public static int activity_import_data = 2131492901;

        public static int activity_import_m3u = 2131492902;

        public static int activity_login = 2131492903;

        public static int activity_login_m3u_activity = 2131492904;

        public static int activity_master_search = 2131492905;

        public static int activity_movies_info = 2131492907;

        public static int activity_multiuser = 2131492908;

        public static int activity_my_account = 2131492909;

        public static int activity_parental_control = 2131492910;

        public static int activity_profile = 2131492911;

        public static int activity_routing = 2131492912;

        public static int activity_scan_qr_code = 2131492913;

        public static int activity_see_all = 2131492914;

        public static int activity_series_info = 2131492915;

        public static int activity_settings = 2131492916;

        public static int activity_splash = 2131492919;

        public static int activity_terms_condition_page = 2131492920;

        public static int activity_web_view = 2131492921;

        public static int auto_play_popup_layout = 2131492922;

        public static int cast_and_crew = 2131492925;

        public static int cast_and_crew_shimmer = 2131492926;

        public static int categories_adapter = 2131492934;

        public static int channels_categories = 2131492935;

        public static int custom_browser_not_supported_tv = 2131492936;

        public static int custom_dialog_browser_forgot_password = 2131492938;

        public static int custom_dialog_layout_devices_list = 2131492939;

        public static int custom_layout_all_m3u_list = 2131492940;

        public static int custom_layout_dialog_file_chooser = 2131492941;

        public static int custom_layout_exit_app = 2131492942;

        public static int custom_layout_no_content_available = 2131492943;

        public static int custom_layout_player_font_size = 2131492944;

        public static int custom_layout_player_playback_speed = 2131492945;

        public static int custom_layout_rate_us = 2131492946;

        public static int custom_layout_settings = 2131492947;

        public static int custom_layout_storage_permissions_required = 2131492948;

        public static int custom_progress_loader = 2131492949;

        public static int custom_view_playlist_status = 2131492950;

        public static int delete_recording_popup_tv = 2131492951;

        public static int episodes_adapter = 2131492968;

        public static int episodes_adapter_shimmer = 2131492969;

        public static int episodes_player_adapter = 2131492970;

        public static int fragment_home = 2131492972;

        public static int fragment_live = 2131492973;

        public static int fragment_movies = 2131492974;

        public static int fragment_recycler_list_view = 2131492975;

        public static int fragment_series = 2131492976;

        public static int home_fragment_slider_adapter = 2131492977;

        public static int hp_subtitle_layout = 2131492978;

        public static int item_progress_live = 2131492981;

        public static int item_progress_movies_series = 2131492982;

        public static int layout_custom_category = 2131492983;

        public static int layout_drag_and_drop = 2131492984;

        public static int layout_language_select = 2131492985;

        public static int list_devices_adapter = 2131492986;

        public static int live_fragment_top_categories_adapter = 2131492987;

        public static int live_poster_add_into_custom_categories = 2131492988;

        public static int live_poster_related_channels = 2131492989;

        public static int live_poster_sub = 2131492990;

        public static int live_poster_sub_see_all = 2131492991;

        public static int movies_top_fragment = 2131493011;

        public static int multi_user_adapter = 2131493059;

        public static int poster_add_into_custom_categories = 2131493075;

        public static int poster_sub = 2131493076;

        public static int poster_sub_movies_continue_watching = 2131493077;

        public static int poster_sub_see_all = 2131493078;

        public static int poster_sub_series_continue_watching = 2131493079;

        public static int poster_sub_shimmer = 2131493080;

        public static int poster_sub_top_added = 2131493081;

        public static int queue_activity = 2131493098;

        public static int queue_row = 2131493099;

        public static int select_dialog_item_folder_load_data_locally = 2131493103;

        public static int series_top_fragment = 2131493107;

        public static int show_add_to_fav_popup = 2131493108;

        public static int show_categories_popup = 2131493109;

        public static int show_seasons_list_popup = 2131493110;

        public static int bravovik_player_ijk_vod_series = 2131493112;

        public static int speech_orb_view = 2131493114;

        public static int spinkitanimation = 2131493115;

        public static int table_media_info_row1 = 2131493119;

        public static int table_media_info_row2 = 2131493120;

        public static int table_media_info_section = 2131493121;

        public static int webview_popup = 2131493122;

        private layout() {
        }
    }

    public static final class menu {

        public static int bottom_navigation_menu = 2131623936;

        public static int expanded_controller = 2131623937;

        public static int menu_card_multiuser = 2131623938;

        public static int queue_menu = 2131623939;

        private menu() {
        }
    }

    public static final class mipmap {

        public static int ic_launcher = 2131689472;

        public static int ic_launcher_round = 2131689473;

        public static int tv_banner = 2131689474;

        private mipmap() {
        }
    }

    public static final class raw {

        public static int amplifyconfiguration = 2131820544;

        public static int awsconfiguration = 2131820545;

        private raw() {
        }
    }

    public static final class string {

        public static int N_A = 2131886080;

        public static int TrackType_audio = 2131886081;

        public static int TrackType_metadata = 2131886082;

        public static int TrackType_subtitle = 2131886083;

        public static int TrackType_timedtext = 2131886084;

        public static int TrackType_unknown = 2131886085;

        public static int TrackType_video = 2131886086;

        public static int VideoView_ar_16_9_fit_parent = 2131886087;

        public static int VideoView_ar_4_3_fit_parent = 2131886088;

        public static int VideoView_ar_aspect_fill_parent = 2131886089;

        public static int VideoView_ar_aspect_fit_parent = 2131886090;

        public static int VideoView_ar_aspect_wrap_content = 2131886091;

        public static int VideoView_ar_match_parent = 2131886092;

        public static int VideoView_player_AndroidMediaPlayer = 2131886093;

        public static int VideoView_player_IjkExoMediaPlayer = 2131886094;

        public static int VideoView_player_IjkMediaPlayer = 2131886095;

        public static int VideoView_player_none = 2131886096;

        public static int VideoView_render_none = 2131886097;

        public static int VideoView_render_surface_view = 2131886098;

        public static int VideoView_render_texture_view = 2131886099;

        public static int _10_seconds = 2131886100;

        public static int _12_hours_format = 2131886101;

        public static int _1_go_to_official_website_https_users_smarterspro_com = 2131886102;

        public static int _1_go_to_the_client_area_https_users_smarterspro_com_index_php_rp_password_reset = 2131886103;

        public static int _1_open_tv_b_settings_b_br = 2131886104;

        public static int _1_open_tv_settings = 2131886105;

        public static int _1_stream = 2131886106;

        public static int _20_seconds = 2131886107;

        public static int _2_buy_premium_version_bravovik_pro = 2131886108;

        public static int _2_click_on_submit_after_entering_your_registered_email_address = 2131886109;

        public static int _2_navigate_to_b_apps_b_br = 2131886110;

        public static int _30_seconds = 2131886111;

        public static int _3_complete_your_purchase_and_log_back_in_your_application_with_the_same_credentials_email_and_password = 2131886112;

        public static int _3_reset_your_new_password = 2131886113;

        public static int _3_select_b_bravovik_pro_b_br = 2131886114;

        public static int _40_seconds = 2131886115;

        public static int _4_navigate_to_b_permissions_b_br = 2131886116;

        public static int _50_seconds = 2131886117;

        public static int _5_allow_required_permission_s = 2131886118;

        public static int _60_seconds = 2131886119;

        public static int a_cache = 2131886120;

        public static int about = 2131886148;

        public static int accept = 2131886149;

        public static int account_created = 2131886150;

        public static int account_status = 2131886151;

        public static int action_clear_queue = 2131886152;

        public static int action_settings = 2131886153;

        public static int activate = 2131886154;

        public static int activate_on_tv = 2131886155;

        public static int activation = 2131886156;

        public static int active = 2131886157;

        public static int active_connections = 2131886158;

        public static int active_on_tv_text_four = 2131886159;

        public static int active_on_tv_text_second = 2131886160;

        public static int active_on_tv_text_third = 2131886161;

        public static int add = 2131886162;

        public static int add_custom_category = 2131886163;

        public static int add_custom_category_live = 2131886164;

        public static int add_custom_category_movies = 2131886165;

        public static int add_custom_category_series = 2131886166;

        public static int add_edit_custom_categories = 2131886167;

        public static int add_fav = 2131886168;

        public static int add_playlist = 2131886169;

        public static int add_to_queue = 2131886170;

        public static int add_user = 2131886171;

        public static int alert = 2131886172;

        public static int all_categories = 2131886173;

        public static int all_seasons = 2131886174;

        public static int already_exist_with_name = 2131886175;

        public static int already_exists = 2131886176;

        public static int already_have_an_account = 2131886177;

        public static int and_portal = 2131886178;

        public static int animation_duration_title = 2131886180;

        public static int announcements = 2131886181;

        public static int app_name = 2131886182;

        public static int app_needs_a_restart_to_load_language = 2131886183;

        public static int app_needs_a_restart_to_load_theme = 2131886184;

        public static int app_needs_restart = 2131886185;

        public static int app_requires_below_permissions_to_play_local_audio_video_data = 2131886186;

        public static int app_version_code = 2131886188;

        public static int apply_changes = 2131886190;

        public static int are_you_sure_delete_custom_category = 2131886191;

        public static int are_you_sure_you_want_to_exit_the_app = 2131886192;

        public static int are_you_sure_you_want_to_save_changes = 2131886193;

        public static int are_you_sure_you_want_to_update_live_movies_and_series = 2131886194;

        public static int aspect_ratio = 2131886195;

        public static int audio_tracks = 2131886196;

        public static int authorization_failed = 2131886197;

        public static int auto_clear_cache = 2131886198;

        public static int autoplay_episode = 2131886199;

        public static int autoplay_episode_seconds = 2131886200;

        public static int back = 2131886201;

        public static int bit_rate = 2131886202;

        public static int blocked_content = 2131886203;

        public static int browse = 2131886210;

        public static int buffer_size = 2131886211;

        public static int buffer_size_limit = 2131886212;

        public static int button_test = 2131886213;

        public static int buy_now = 2131886214;

        public static int buy_premium_version = 2131886215;

        public static int by_using_this_application_i_agree_to = 2131886216;

        public static int can_not_play = 2131886224;

        public static int cancel = 2131886225;

        public static int cancelled_due_to_missing_camera_permission = 2131886226;

        public static int cast_amp_crew = 2131886228;

        public static int casting_device = 2131886280;

        public static int category_added_successfully = 2131886281;

        public static int category_already_exists = 2131886282;

        public static int category_name = 2131886283;

        public static int change_your_pin_code = 2131886284;

        public static int check_one_checkbox = 2131886288;

        public static int child_first_snap_title = 2131886289;

        public static int child_second_snap_title = 2131886290;

        public static int choose_your_playlist_type = 2131886291;

        public static int clear = 2131886292;

        public static int clear_devices = 2131886293;

        public static int click_any_channel_to_play = 2131886295;

        public static int close = 2131886296;

        public static int coming_soon = 2131886297;

        public static int coming_soon_with_brackets = 2131886298;

        public static int confirm_password = 2131886317;

        public static int confirm_your_pin_code = 2131886318;

        public static int connected_with = 2131886319;

        public static int connecting_please_wait = 2131886320;

        public static int connecting_to = 2131886321;

        public static int continue_watching_movies = 2131886322;

        public static int continue_watching_series = 2131886323;

        public static int create_account = 2131886326;

        public static int create_an_account = 2131886327;

        public static int custom_category_deleted = 2131886328;

        public static int custom_category_name = 2131886329;

        public static int custom_category_renamed = 2131886330;

        public static int customize = 2131886331;

        public static int d_failed = 2131886332;

        public static int decoration_toggle = 2131886333;

        public static int default_option = 2131886334;

        public static int default_web_client_id = 2131886335;

        public static int defaultt = 2131886336;

        public static int delete = 2131886338;

        public static int delete_continue_watching = 2131886339;

        public static int delete_custom_category = 2131886340;

        public static int delete_message = 2131886341;

        public static int delete_playlist = 2131886342;

        public static int delete_this_recording = 2131886343;

        public static int deleting_playlist = 2131886344;

        public static int device_not_supported = 2131886345;

        public static int devices_cleared_succesfully = 2131886346;

        public static int devices_list = 2131886347;

        public static int directed_by = 2131886348;

        public static int directory_is_empty = 2131886349;

        public static int downloaded = 2131886350;

        public static int downloaded_data = 2131886351;

        public static int downloading_your_playlist_content = 2131886352;

        public static int dwn_speed = 2131886353;

        public static int edit_user = 2131886354;

        public static int email = 2131886355;

        public static int enabled = 2131886357;

        public static int enter_any_name = 2131886358;

        public static int enter_category_name = 2131886359;

        public static int enter_password = 2131886360;

        public static int enter_password_error = 2131886361;

        public static int enter_playlist_name = 2131886362;

        public static int enter_server_url_error = 2131886363;

        public static int enter_user_agent = 2131886364;

        public static int enter_username_error = 2131886365;

        public static int enter_your_code = 2131886366;

        public static int enter_your_new_pin_code = 2131886367;

        public static int enter_your_old_pin_code = 2131886368;

        public static int enter_your_pin_code = 2131886369;

        public static int epg = 2131886370;

        public static int epg_found_for_channels = 2131886371;

        public static int epg_source = 2131886372;

        public static int episodes = 2131886373;

        public static int error = 2131886374;

        public static int error_clearing_watching_history = 2131886376;

        public static int exit = 2131886378;

        public static int exit_app = 2131886379;

        public static int expiry_date = 2131886381;

        public static int favorites_camel_case = 2131886388;

        public static int features_disabled = 2131886390;

        public static int file_not_supported = 2131886391;

        public static int file_url = 2131886392;

        public static int fill_parent = 2131886393;

        public static int firebase_database_url = 2131886394;

        public static int fit_parent = 2131886395;

        public static int font_family_black = 2131886396;

        public static int font_family_bold = 2131886397;

        public static int font_family_condensed = 2131886398;

        public static int font_family_light = 2131886399;

        public static int font_family_medium = 2131886400;

        public static int font_family_regular = 2131886401;

        public static int font_family_thin = 2131886402;

        public static int font_size = 2131886403;

        public static int forgot_password = 2131886407;

        public static int fps = 2131886412;

        public static int gcm_defaultSenderId = 2131886413;

        public static int general_settings = 2131886414;

        public static int genre = 2131886415;

        public static int google_api_key = 2131886417;

        public static int google_app_id = 2131886418;

        public static int google_crash_reporting_api_key = 2131886419;

        public static int google_storage_bucket = 2131886420;

        public static int hardware_decoder = 2131886421;

        public static int hello_blank_fragment = 2131886422;

        public static int helpline_email = 2131886423;

        public static int hide_all = 2131886424;

        public static int hls_m3u8 = 2131886426;

        public static int home = 2131886427;

        public static int hours_format = 2131886428;

        public static int if_you_are_getting_you_already_own_this_item_error_please_click_on_verify_purchase_button_below_you_don_t_need_to_purchase_premium_version_again = 2131886430;

        public static int if_you_enjoy_using_this_application_would_you_mind_taking_a_minute_to_rate_it_thanks = 2131886431;

        public static int if_you_have_paid_for_the_premium_features_already_you_will_simply_log_back_in_using_the_same_credentials = 2131886432;

        public static int in_order_to_restrict_block_adult_content_we_recommend_parental_pin_code_setup_do_you_want_to_set_it_now = 2131886434;

        public static int inbuilt_epg_source = 2131886435;

        public static int incorrect_pin = 2131886436;

        public static int incorrect_url = 2131886437;

        public static int input_m3u_url = 2131886439;

        public static int install_bravovik_pro_tv = 2131886440;

        public static int internet_error = 2131886441;

        public static int invalid_activation_code = 2131886442;

        public static int invalid_detail = 2131886443;

        public static int invalid_details = 2131886444;

        public static int invalid_playlist_credentials = 2131886445;

        public static int invalid_server_response = 2131886446;

        public static int invalid_server_url = 2131886447;

        public static int invalid_status = 2131886448;

        public static int is_trial = 2131886449;

        public static int item = 2131886450;

        public static int item_deleted = 2131886451;

        public static int items = 2131886453;

        public static int language = 2131886454;

        public static int last_updated = 2131886455;

        public static int license_agreement = 2131886465;

        public static int list_playlist = 2131886466;

        public static int live = 2131886467;

        public static int live_channels_movies_amp_series = 2131886468;

        public static int live_channelss = 2131886469;

        public static int live_tv = 2131886470;

        public static int load_cost = 2131886471;

        public static int loading_playlist = 2131886472;

        public static int log_in_with_your_bravovik_account_to_get_your_premium_features_activated_on_this_device = 2131886473;

        public static int logged_in = 2131886474;

        public static int logged_out = 2131886475;

        public static int logging_into_your = 2131886476;

        public static int login_user = 2131886478;

        public static int login_with_text_routing_page = 2131886479;

        public static int logout = 2131886480;

        public static int logout_message = 2131886481;

        public static int logout_question_mark = 2131886482;

        public static int logoutt = 2131886483;

        public static int m3u_file = 2131886495;

        public static int m3u_file_not_found = 2131886496;

        public static int m3u_line_not_found = 2131886497;

        public static int m3u_playlist = 2131886498;

        public static int m3u_url = 2131886499;

        public static int m3u_url_file = 2131886500;

        public static int manage_devices = 2131886501;

        public static int margin_toggle = 2131886502;

        public static int match_parent = 2131886503;

        public static int max_connection_reached = 2131886526;

        public static int max_connections = 2131886527;

        public static int media_information = 2131886528;

        public static int media_route_menu_title = 2131886530;

        public static int mi__selected_audio_track = 2131886535;

        public static int mi__selected_subtitle_track = 2131886536;

        public static int mi__selected_video_track = 2131886537;

        public static int mi_bit_rate = 2131886538;

        public static int mi_channels = 2131886539;

        public static int mi_codec = 2131886540;

        public static int mi_frame_rate = 2131886541;

        public static int mi_language = 2131886542;

        public static int mi_length = 2131886543;

        public static int mi_media = 2131886544;

        public static int mi_pixel_format = 2131886545;

        public static int mi_player = 2131886546;

        public static int mi_profile_level = 2131886547;

        public static int mi_resolution = 2131886548;

        public static int mi_sample_rate = 2131886549;

        public static int mi_stream_fmt1 = 2131886550;

        public static int mi_type = 2131886551;

        public static int more_info = 2131886552;

        public static int more_like_this = 2131886553;

        public static int movies = 2131886554;
    }
}
