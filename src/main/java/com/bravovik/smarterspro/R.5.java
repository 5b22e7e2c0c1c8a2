package com.bravovik.smarterspro;

public final class R {

    public static final class Ids {

        public static int ll_crop = 2131297101;
        public static int ll_customize = 2131297102;
        public static int ll_customize_settings = 2131297103;
        public static int ll_decoder = 2131297104;
        public static int ll_enter_your_code = 2131297105;
        public static int ll_epg = 2131297106;
        public static int ll_epg_sub = 2131297107;
        public static int ll_episode_box_1 = 2131297108;
        public static int ll_episodes = 2131297109;
        public static int ll_expandable = 2131297110;
        public static int ll_forgot_pass_link = 2131297111;
        public static int ll_general_settings = 2131297112;
        public static int ll_gpa_found_not_registered = 2131297113;
        public static int ll_gpa_found_registered = 2131297114;
        public static int ll_header_desc = 2131297115;
        public static int ll_header_top = 2131297116;
        public static int ll_hp_lock_click = 2131297117;
        public static int ll_hp_play_from_beginning_click = 2131297118;
        public static int ll_language = 2131297119;
        public static int ll_list_view = 2131297120;
        public static int ll_live_bottom = 2131297121;
        public static int ll_live_container = 2131297122;
        public static int ll_login_button = 2131297123;
        public static int ll_m3u_xc_api = 2131297124;
        public static int ll_max_connection = 2131297125;
        public static int ll_more_info = 2131297126;
        public static int ll_movie_info = 2131297127;
        public static int ll_movies_series_bottom = 2131297128;
        public static int ll_multi_screen = 2131297129;
        public static int ll_network_speed = 2131297130;
        public static int ll_next_episode = 2131297131;
        public static int ll_open_gl = 2131297132;
        public static int ll_open_sl_es = 2131297133;
        public static int ll_parental_control = 2131297134;
        public static int ll_pause_play = 2131297135;
        public static int ll_pic_in_pic = 2131297136;
        public static int ll_play_button_main_layout = 2131297137;
        public static int ll_playback_speed = 2131297138;
        public static int ll_player_footer = 2131297139;
        public static int ll_player_header = 2131297140;
        public static int ll_player_header_footer = 2131297141;
        public static int ll_player_inner_icons = 2131297142;
        public static int ll_player_settings = 2131297143;
        public static int ll_points_desc = 2131297144;
        public static int ll_privacy_policy = 2131297145;
        public static int ll_rate_us = 2131297146;
        public static int ll_restart = 2131297147;
        public static int ll_screen_locked = 2131297148;
        public static int ll_season_button_main_layout = 2131297149;
        public static int ll_select_unselect = 2131297150;
        public static int ll_setup_change_your_pin = 2131297151;
        public static int ll_show_hide_live = 2131297152;
        public static int ll_show_hide_live_sub = 2131297153;
        public static int ll_show_hide_movies = 2131297154;
        public static int ll_show_hide_movies_sub = 2131297155;
        public static int ll_show_hide_series = 2131297156;
        public static int ll_show_hide_series_sub = 2131297157;
        public static int ll_sign_in_link = 2131297158;
        public static int ll_sign_in_link_1 = 2131297159;
        public static int ll_sign_in_link_2 = 2131297160;
        public static int ll_sign_up_link = 2131297161;
        public static int ll_signin = 2131297162;
        public static int ll_signup = 2131297163;
        public static int ll_signup_website = 2131297164;
        public static int ll_sort_by = 2131297165;
        public static int ll_stream_format = 2131297166;
        public static int ll_subtitle_track = 2131297167;
        public static int ll_terms_of_use = 2131297168;
        public static int ll_thanks_for_purchasing = 2131297169;
        public static int ll_time_format = 2131297170;
        public static int ll_title = 2131297171;
        public static int ll_top_icons = 2131297172;
        public static int ll_turn_off = 2131297173;
        public static int ll_unlock_features = 2131297174;
        public static int ll_user_agent = 2131297175;
        public static int ll_volume = 2131297176;
        public static int ll_watch_now_container = 2131297177;
        public static int ll_watching_history = 2131297178;

        public static int login_user = 2131297182;
        public static int lv_dirs = 2131297184;

        public static int mVideoView = 2131297186;
        public static int mainRecyclerView = 2131297187;

        public static int max_connections = 2131297213;

        public static int media_route_menu_item = 2131297216;

        public static int miter = 2131297225;

        public static int name = 2131297310;

        public static int no_channel_found = 2131297324;

        public static int on_demand = 2131297337;
        public static int on_demand_video = 2131297338;

        public static int palleteOverlayView = 2131297344;
        public static int pb_button_recent_watch = 2131297353;
        public static int pb_import = 2131297354;
        public static int pb_loader = 2131297355;
        public static int pb_recent_watch = 2131297356;
        public static int pb_seekbar = 2131297357;
        public static int pb_watched_episode = 2131297358;

        public static int picture = 2131297361;

        public static int play_pause = 2131297363;
        public static int play_upcoming = 2131297364;
        public static int playlist_status = 2131297365;
        public static int playlist_status_title = 2131297366;

        public static int prg = 2131297373;

        public static int progress = 2131297374;

        public static int progressBar = 2131297375;
        public static int progress_bar = 2131297376;

        public static int progress_continue_watching = 2131297378;

        public static int progress_message = 2131297380;

        public static int purchaseButton = 2131297381;

        public static int ratingBar = 2131297384;

        public static int rb_10_seconds = 2131297386;
        public static int rb_12hr = 2131297387;
        public static int rb_20_seconds = 2131297388;
        public static int rb_24hr = 2131297389;
        public static int rb_30_seconds = 2131297390;
        public static int rb_40_seconds = 2131297391;
        public static int rb_50_seconds = 2131297392;
        public static int rb_60_seconds = 2131297393;
        public static int rb_default = 2131297394;
        public static int rb_eight = 2131297395;
        public static int rb_eighty = 2131297396;
        public static int rb_epg_source = 2131297397;
        public static int rb_fifteen = 2131297398;
        public static int rb_fifty = 2131297399;
        public static int rb_five = 2131297400;
        public static int rb_forty = 2131297401;
        public static int rb_four = 2131297402;
        public static int rb_hardware_decoder = 2131297403;
        public static int rb_hundred = 2131297404;
        public static int rb_m3u8 = 2131297405;
        public static int rb_m3u_file = 2131297406;
        public static int rb_m3u_url = 2131297407;
        public static int rb_ninety = 2131297408;
        public static int rb_one = 2131297409;
        public static int rb_seven = 2131297410;
        public static int rb_seventy = 2131297411;
        public static int rb_six = 2131297412;
        public static int rb_sixty = 2131297413;
        public static int rb_software_decoder = 2131297414;
        public static int rb_sorting_ascending = 2131297415;
        public static int rb_sorting_default = 2131297416;
        public static int rb_sorting_descending = 2131297417;
        public static int rb_sorting_recently_added = 2131297418;
        public static int rb_ten = 2131297419;
        public static int rb_thirty = 2131297420;
        public static int rb_three = 2131297421;
        public static int rb_ts = 2131297422;
        public static int rb_twenty = 2131297423;
        public static int rb_two = 2131297424;

        public static int recycler_view = 2131297427;
        public static int rg_autoplay_episode_seconds = 2131297431;
        public static int rg_buffer_size = 2131297432;
        public static int rg_decoder = 2131297433;
        public static int rg_sorting_options = 2131297434;
        public static int rg_stream_format = 2131297435;
        public static int rg_time_format = 2131297436;

        public static int rl_accept = 2131297442;
        public static int rl_account_info = 2131297443;
        public static int rl_body = 2131297444;
        public static int rl_cancel = 2131297445;
        public static int rl_epgLayout = 2131297446;
        public static int rl_episodes_box = 2131297447;
        public static int rl_id_logged_in = 2131297448;
        public static int rl_movie_poster_box = 2131297449;
        public static int rl_next_episode = 2131297450;
        public static int rl_outer = 2131297451;
        public static int rl_password_verification = 2131297452;
        public static int rl_settings_box = 2131297453;
        public static int rl_subtitle_layout = 2131297454;

        public static int rootContainer = 2131297455;
        public static int round = 2131297456;

        public static int rv_cast_and_crew = 2131297462;
        public static int rv_cast_and_crew_shimmer = 2131297463;
        public static int rv_categories = 2131297464;
        public static int rv_channels = 2131297465;
        public static int rv_content = 2131297466;
        public static int rv_continue_watching_movies = 2131297467;
        public static int rv_continue_watching_series = 2131297468;
        public static int rv_devices = 2131297469;
        public static int rv_episodes = 2131297470;
        public static int rv_episodes_shimmer = 2131297471;
        public static int rv_font_size = 2131297472;
        public static int rv_language = 2131297473;
        public static int rv_live_categories = 2131297474;
        public static int rv_main_content = 2131297475;
        public static int rv_more_like_this = 2131297476;
        public static int rv_movies_categories = 2131297477;
        public static int rv_multiuser = 2131297478;
        public static int rv_program_channel = 2131297479;
        public static int rv_programs = 2131297480;
        public static int rv_recently_added_movies = 2131297481;
        public static int rv_recently_added_series = 2131297482;
        public static int rv_searched_records_live = 2131297483;
        public static int rv_searched_records_movies = 2131297484;
        public static int rv_searched_records_series = 2131297485;
        public static int rv_seasons = 2131297486;
        public static int rv_series_categories = 2131297487;

        public static int sb_brightness = 2131297491;
        public static int sb_volume = 2131297492;

        public static int scrollView = 2131297498;
        public static int scroll_view = 2131297499;
        public static int search_orb = 2131297509;

        public static int shadow_bottom = 2131297533;
        public static int shadow_selected = 2131297534;
        public static int shadow_top = 2131297535;

        public static int shimmer1 = 2131297538;
        public static int shimmer1Movies = 2131297539;
        public static int shimmer1Series = 2131297540;
        public static int shimmer2 = 2131297541;
        public static int shimmer2Movies = 2131297542;
        public static int shimmer2Series = 2131297543;
        public static int shimmer3 = 2131297544;
        public static int shimmer3Movies = 2131297545;
        public static int shimmer3Series = 2131297546;
        public static int shimmer4 = 2131297547;
        public static int shimmer4Movies = 2131297548;
        public static int shimmer4Series = 2131297549;
        public static int shimmer_cl_directed_by = 2131297550;
        public static int shimmer_cl_genre = 2131297551;
        public static int shimmer_cl_movie_info_3 = 2131297552;
        public static int shimmer_layout = 2131297553;
        public static int shimmer_tv_directed_by = 2131297554;
        public static int shimmer_tv_directed_by_heading = 2131297555;
        public static int shimmer_tv_genre = 2131297556;
        public static int shimmer_tv_genre_heading = 2131297557;
        public static int shimmer_tv_movie_desc = 2131297558;
        public static int slider_container_genre_director = 2131297574;
        public static int slider_container_rating_duration = 2131297575;
        public static int slider_iv_rating_star = 2131297576;
        public static int slider_tv_director = 2131297577;
        public static int slider_tv_director_title = 2131297578;
        public static int slider_tv_duration = 2131297579;
        public static int slider_tv_genre = 2131297580;
        public static int slider_tv_genre_title = 2131297581;
        public static int slider_tv_rating = 2131297582;
        public static int slider_tv_release_date = 2131297583;

        public static int stop_upcoming = 2131297618;
        public static int subtitle_layout = 2131297622;
        public static int subtitle_radio_group = 2131297623;
        public static int sv_autoplay_episode_seconds = 2131297626;
        public static int sv_buffer_size = 2131297627;
        public static int sv_parental_control = 2131297628;
        public static int sv_playback_speed = 2131297629;
        public static int sv_settings = 2131297630;
        public static int switch_auto_clear_cache = 2131297632;
        public static int switch_auto_play_episode = 2131297633;
        public static int switch_network_speed = 2131297634;
        public static int switch_open_gl = 2131297635;
        public static int switch_open_sl_es = 2131297636;
        public static int switch_pic_in_pic = 2131297637;
        public static int switch_subtitle_track = 2131297638;
        public static int switch_turn_off = 2131297639;

        public static int tabb_live = 2131297642;
        public static int tabb_movies = 2131297643;
        public static int tabb_programs = 2131297644;
        public static int tabb_series = 2131297645;
        public static int tag_reflow_data = 2131297653;
        public static int temp_live = 2131297660;
        public static int temp_movies = 2131297661;
        public static int temp_series = 2131297662;

        public static int textView1 = 2131297671;
        public static int textView2 = 2131297672;
        public static int textView4 = 2131297673;
        public static int text_container = 2131297675;

        public static int title_exit_app = 2131297689;

        public static int toolbar = 2131297693;

        public static int tv_about_title = 2131297708;
        public static int tv_account_status = 2131297709;
        public static int tv_activate = 2131297710;
        public static int tv_activate_on_tv = 2131297711;
        public static int tv_active_connections = 2131297712;
        public static int tv_add_custom_categories = 2131297713;
        public static int tv_add_custom_live_category = 2131297714;
        public static int tv_add_custom_movies_category = 2131297715;
        public static int tv_add_custom_series_category = 2131297716;
        public static int tv_add_playlist = 2131297717;
        public static int tv_add_to_fav = 2131297718;
        public static int tv_all_cat = 2131297719;
        public static int tv_already_have_account = 2131297720;
        public static int tv_already_have_account1 = 2131297721;
        public static int tv_already_have_account2 = 2131297722;
        public static int tv_app_purchased = 2131297723;
        public static int tv_audio_quality_name = 2131297724;
        public static int tv_auto_clear_cache = 2131297725;
        public static int tv_auto_play_episode = 2131297726;
        public static int tv_auto_play_episode_seconds = 2131297727;
        public static int tv_auto_play_episode_seconds_status = 2131297728;
        public static int tv_autoplay_next_episode_button = 2131297729;
        public static int tv_back = 2131297730;
        public static int tv_brightness = 2131297731;
        public static int tv_browse = 2131297732;
        public static int tv_buffer_size = 2131297733;
        public static int tv_buffer_size_status = 2131297734;
        public static int tv_cast_and_crew = 2131297735;
        public static int tv_cast_name = 2131297736;
        public static int tv_casting_status_text = 2131297737;
        public static int tv_cat_1 = 2131297738;
        public static int tv_cat_2 = 2131297739;
        public static int tv_categories_name = 2131297740;
        public static int tv_category_name = 2131297741;
        public static int tv_change_your_pin = 2131297742;

        public static int tv_channel_name_secondary = 2131297743;
        public static int tv_channel_name_small_live_player = 2131297744;
        public static int tv_choose_playlist_type = 2131297745;
        public static int tv_clear_continue_watching = 2131297746;
        public static int tv_click_to_play = 2131297747;
        public static int tv_close = 2131297748;
        public static int tv_confirm_pin_code = 2131297749;
        public static int tv_continue_watching_movies = 2131297750;
        public static int tv_continue_watching_series = 2131297751;
        public static int tv_create_an_account = 2131297752;

        public static int tv_current_program = 2131297753;
        public static int tv_current_season = 2131297754;
        public static int tv_current_time = 2131297755;
        public static int tv_customize = 2131297756;
        public static int tv_customize_title = 2131297757;
        public static int tv_decoder = 2131297758;
        public static int tv_decoder_status = 2131297759;
        public static int tv_delete_recording = 2131297760;
        public static int tv_description = 2131297761;
        public static int tv_directed_by = 2131297762;
        public static int tv_directed_by_heading = 2131297763;
        public static int tv_download_now = 2131297764;
        public static int tv_downloading_content = 2131297765;

        public static int tv_eight = 2131297766;
        public static int tv_email_address_logged_in = 2131297767;
        public static int tv_empty_title = 2131297768;

        public static int tv_end_time = 2131297769;
        public static int tv_enter_your_new_pin_code = 2131297770;
        public static int tv_enter_your_pin_code = 2131297771;
        public static int tv_epg = 2131297772;
        public static int tv_epg_channel_count = 2131297773;
        public static int tv_epg_source_name = 2131297774;
        public static int tv_epg_source_status = 2131297775;
        public static int tv_epg_status = 2131297776;
        public static int tv_epg_title = 2131297777;

        public static int tv_episode_description = 2131297778;
        public static int tv_episode_name = 2131297779;
        public static int tv_episode_rating = 2131297780;
        public static int tv_episode_time = 2131297781;
        public static int tv_episodes = 2131297782;
        public static int tv_expiry_date = 2131297783;
        public static int tv_file_url_browse = 2131297784;
        public static int tv_five = 2131297785;
        public static int tv_folder_count = 2131297786;
        public static int tv_forgot_password_link = 2131297787;
        public static int tv_four = 2131297788;
        public static int tv_general_settings_title = 2131297789;
        public static int tv_genre = 2131297790;
        public static int tv_genre_heading = 2131297791;
        public static int tv_instructions = 2131297792;
        public static int tv_is_trial = 2131297793;
        public static int tv_language = 2131297794;
        public static int tv_language_status = 2131297795;

        public static int tv_last_updated_epg = 2131297796;
        public static int tv_list_playlist = 2131297797;
        public static int tv_list_users = 2131297798;
        public static int tv_live = 2131297799;
        public static int tv_live_categories_hidden = 2131297800;
        public static int tv_live_subtitle = 2131297801;
        public static int tv_live_title = 2131297802;
        public static int tv_loading_archive = 2131297803;
        public static int tv_local_media = 2131297804;
        public static int tv_lock = 2131297805;
        public static int tv_login_button = 2131297806;
        public static int tv_logo = 2131297807;
        public static int tv_logout = 2131297808;
        public static int tv_logout1 = 2131297809;
        public static int tv_m3u = 2131297810;
        public static int tv_m3u_file = 2131297811;
        public static int tv_m3u_url = 2131297812;
        public static int tv_max_connection = 2131297813;
        public static int tv_max_connections = 2131297814;
        public static int tv_media_count = 2131297815;
        public static int tv_message = 2131297816;
        public static int tv_more_like_this = 2131297817;
        public static int tv_movie_desc = 2131297818;
        public static int tv_movie_name = 2131297819;
        public static int tv_movie_name_2 = 2131297820;
        public static int tv_movie_name_secondary = 2131297821;
        public static int tv_movie_release_date = 2131297822;
        public static int tv_movies = 2131297823;
        public static int tv_movies_categories_hidden = 2131297824;
        public static int tv_movies_series = 2131297825;
        public static int tv_movies_subtitle = 2131297826;
        public static int tv_movies_title = 2131297827;

        public static int tv_my_account = 2131297828;
        public static int tv_name = 2131297829;
        public static int tv_negative_button = 2131297830;
        public static int tv_network_speed = 2131297831;
        public static int tv_new_user = 2131297832;
        public static int tv_next_episode = 2131297833;
        public static int tv_next_program = 2131297834;

        public static int tv_next_program_time = 2131297835;
        public static int tv_no = 2131297836;
        public static int tv_no_audio_track = 2131297837;
        public static int tv_no_subtitle_track = 2131297838;
        public static int tv_no_video_track = 2131297839;
        public static int tv_num = 2131297840;
        public static int tv_ok = 2131297841;
        public static int tv_one = 2131297842;
        public static int tv_open_gl = 2131297843;
        public static int tv_open_sl_es = 2131297844;
        public static int tv_or = 2131297845;
        public static int tv_parental_control_title = 2131297846;
        public static int tv_parental_password = 2131297847;
        public static int tv_pic_in_pic = 2131297848;
        public static int tv_play = 2131297849;
        public static int tv_player_settings_title = 2131297850;
        public static int tv_playlist_name = 2131297851;
        public static int tv_playlist_type = 2131297852;
        public static int tv_points_desc_1 = 2131297853;
        public static int tv_points_desc_2 = 2131297854;
        public static int tv_points_desc_3 = 2131297855;
        public static int tv_positive_button = 2131297856;
        public static int tv_previous_program = 2131297857;

        public static int tv_price_currency = 2131297858;
        public static int tv_price_currency_1 = 2131297859;
        public static int tv_price_currency_2 = 2131297860;
        public static int tv_privacy_policy = 2131297861;
        public static int tv_profile = 2131297862;
        public static int tv_profile_name = 2131297863;
        public static int tv_program_info = 2131297864;
        public static int tv_program_name_right_side = 2131297865;
        public static int tv_program_start_date_right = 2131297866;
        public static int tv_program_stop_date_right = 2131297867;
        public static int tv_progress_message = 2131297868;
        public static int tv_progress_percent = 2131297869;
        public static int tv_rate_us = 2131297870;
        public static int tv_rating = 2131297871;
        public static int tv_recently_added_movies = 2131297872;
        public static int tv_recently_added_series = 2131297873;
        public static int tv_related_channels = 2131297874;

        public static int tv_release_date = 2131297875;
        public static int tv_release_date_shimmer = 2131297876;
        public static int tv_reset_categories_order = 2131297877;
        public static int tv_retry = 2131297878;
        public static int tv_scan_qr_code = 2131297879;
        public static int tv_scan_qr_code_desc = 2131297880;
        public static int tv_season_episode = 2131297881;
        public static int tv_seasons = 2131297882;
        public static int tv_seconds_left = 2131297883;
        public static int tv_see_all = 2131297884;
        public static int tv_seek_count_left = 2131297885;
        public static int tv_seek_count_right = 2131297886;
        public static int tv_seek_left = 2131297887;
        public static int tv_seek_right = 2131297888;
        public static int tv_select_unselect = 2131297889;
        public static int tv_selected_items = 2131297890;
        public static int tv_series = 2131297891;
        public static int tv_series_categories_hidden = 2131297892;
        public static int tv_series_name = 2131297893;
        public static int tv_series_name_2 = 2131297894;
        public static int tv_series_subtitle = 2131297895;
        public static int tv_series_title = 2131297896;
        public static int tv_settings = 2131297897;
        public static int tv_seven = 2131297898;

        public static int tv_show_hide_live = 2131297899;
        public static int tv_show_hide_movies = 2131297900;
        public static int tv_show_hide_series = 2131297901;

        public static int tv_signin = 2131297902;
        public static int tv_signin1 = 2131297903;
        public static int tv_signin2 = 2131297904;
        public static int tv_six = 2131297905;
        public static int tv_sort_by = 2131297906;
        public static int tv_sort_by_status = 2131297907;
        public static int tv_speed = 2131297908;
        public static int tv_start_time = 2131297909;
        public static int tv_stream_format = 2131297910;
        public static int tv_stream_format_status = 2131297911;
    }
}
