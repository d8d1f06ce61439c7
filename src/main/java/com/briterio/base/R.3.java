package com.briterio.base;

public final class R {

    public static final class drawable {
        public static final int bg_feed = 0x7f080084;
        public static final int bg_musicplayer_full = 0x7f080088;
        public static final int btn_musicplayer_detail_pause = 0x7f0800a8;
        public static final int btn_musicplayer_detail_play = 0x7f0800a9;
        public static final int btn_musicplayer_mini_pause = 0x7f0800af;
        public static final int btn_musicplayer_mini_play = 0x7f0800b0;
        public static final int btn_schedule_zoomin = 0x7f0800b7;
        public static final int btn_schedule_zoomout = 0x7f0800b8;
        public static final int custom_tab_indicator = 0x7f0800dc;
        public static final int ic_dismiss = 0x7f080146;
        public static final int ic_snooze = 0x7f080151;
        public static final int ico_back_bidirection = 0x7f080162;
        public static final int ico_bookmark_performance_list = 0x7f080164;
        public static final int ico_bookmark_performance_photo = 0x7f080165;
        public static final int ico_bookmark_performance_topbar = 0x7f080166;
        public static final int ico_bookmark_poi_list = 0x7f080167;
        public static final int ico_bookmark_poi_photo = 0x7f080168;
        public static final int ico_bookmark_poi_topbar = 0x7f080169;
        public static final int ico_favorite_artist_list = 0x7f080180;
        public static final int ico_favorite_artist_photo = 0x7f080181;
        public static final int ico_favorite_artist_topbar = 0x7f080182;
        public static final int icon_btn_back = 0x7f080211;
        public static final int icon_btn_pause = 0x7f080213;
        public static final int icon_btn_play = 0x7f080214;
        public static final int icon_capacity = 0x7f080219;
        public static final int icon_carousel_stepper_active = 0x7f080220;
        public static final int icon_carousel_stepper_inactive = 0x7f080221;
        public static final int icon_empty_stages = 0x7f080230;
        public static final int icon_fav_interest_active = 0x7f08023a;
        public static final int icon_fav_interest_all_active = 0x7f08023b;
        public static final int icon_fav_interest_all_inactive = 0x7f08023c;
        public static final int icon_fav_interest_inactive = 0x7f08023d;
        public static final int icon_fav_schedule_active = 0x7f08024a;
        public static final int icon_fav_schedule_inactive = 0x7f08024b;
        public static final int icon_filter_active = 0x7f080252;
        public static final int icon_filter_inactive = 0x7f080254;
        public static final int icon_infobubble_page_active = 0x7f080255;
        public static final int icon_infobubble_page_inactive = 0x7f080256;
        public static final int icon_link_card = 0x7f080259;
        public static final int icon_listview = 0x7f08025b;
        public static final int icon_menu_more = 0x7f080264;
        public static final int icon_menu_music = 0x7f080265;
        public static final int icon_notify = 0x7f080273;
        public static final int icon_pause_videoheader = 0x7f080274;
        public static final int icon_play_videoheader = 0x7f080275;
        public static final int icon_schedule_now_arrow_left = 0x7f080277;
        public static final int icon_schedule_now_arrow_right = 0x7f080278;
        public static final int icon_scheduleview = 0x7f080279;
        public static final int icon_socialcard_spotify = 0x7f080295;
        public static final int icon_topbar_notification_read = 0x7f080299;
        public static final int icon_topbar_notification_read_image = 0x7f08029a;
        public static final int icon_topbar_notification_unread = 0x7f08029b;
        public static final int icon_topbar_notification_unread_image = 0x7f08029c;
        public static final int icon_topbar_practical = 0x7f08029d;
        public static final int icon_topbar_practical_image = 0x7f08029e;
        public static final int icon_topbar_search = 0x7f08029f;
        public static final int icon_topbar_search_image = 0x7f0802a0;
        public static final int icon_video_vimeo = 0x7f0802a4;
        public static final int icon_video_youtube = 0x7f0802a5;
        public static final int img_card_background_music = 0x7f0802b4;
        public static final int img_card_background_spotify = 0x7f0802b5;
        public static final int img_cashless_arrow_down = 0x7f0802c7;
        public static final int img_cashless_arrow_up = 0x7f0802c8;
        public static final int img_cashless_process = 0x7f0802c9;
        public static final int img_cashless_refund = 0x7f0802ca;
        public static final int img_logo_big = 0x7f0802e3;
        public static final int img_marker_4 = 0x7f0802ff;
        public static final int img_placeholder_myplaylist = 0x7f080313;
        public static final int img_thumbs_artist_big = 0x7f080315;
        public static final int img_thumbs_artist_bigger = 0x7f080316;
        public static final int img_thumbs_artist_huge = 0x7f080317;
        public static final int img_thumbs_artist_small = 0x7f080318;
        public static final int img_thumbs_practical_small = 0x7f08037d;
        public static final int titlebar_container = 0x7f0803ed;

        private drawable() {}
    }

    public static final class id {
        public static final int action_search = 0x7f0a0059;
        public static final int advanced_filter_view = 0x7f0a0060;
        public static final int bg = 0x7f0a008a;
        public static final int bottomNavigationView = 0x7f0a0094;
        public static final int bottomNavigationViewContainer = 0x7f0a0095;
        public static final int bottomSheet = 0x7f0a0096;
        public static final int btnAllow = 0x7f0a00a2;
        public static final int btnDelete = 0x7f0a00a5;
        public static final int btnDone = 0x7f0a00a8;
        public static final int btnSelectEdition = 0x7f0a00bf;
        public static final int btn_favorite = 0x7f0a00d1;
        public static final int btn_reorder = 0x7f0a00dd;
        public static final int btnfavoritesToggle = 0x7f0a00e1;
        public static final int buttonSave = 0x7f0a00e4;
        public static final int checkbox_include_tag = 0x7f0a00fe;
        public static final int content = 0x7f0a0112;
        public static final int contentContainer = 0x7f0a0113;
        public static final int dateContainer = 0x7f0a0126;
        public static final int editionsRecyclerView = 0x7f0a0157;
        public static final int emptyContainer = 0x7f0a015b;
        public static final int errorValidation = 0x7f0a0167;
        public static final int favoritesContainer = 0x7f0a01a4;
        public static final int filterContainer = 0x7f0a01ad;
        public static final int filterListView = 0x7f0a01ae;
        public static final int filter_li_tag = 0x7f0a01b1;
        public static final int guidelineBottom = 0x7f0a01d3;
        public static final int guidelineEnd = 0x7f0a01d4;
        public static final int guidelineStart = 0x7f0a01d5;
        public static final int guidelineTop = 0x7f0a01d6;
        public static final int handle = 0x7f0a01d9;
        public static final int headerBottomBarrier = 0x7f0a01dc;
        public static final int imgEmpty = 0x7f0a0202;
        public static final int imgIcon = 0x7f0a0203;
        public static final int img_container = 0x7f0a021b;
        public static final int img_header = 0x7f0a021c;
        public static final int img_icon = 0x7f0a021d;
        public static final int img_poi = 0x7f0a0222;
        public static final int img_poi_bg = 0x7f0a0223;
        public static final int inputContainer = 0x7f0a0230;
        public static final int inputField = 0x7f0a0231;
        public static final int inputLine = 0x7f0a0232;
        public static final int list_results = 0x7f0a0258;
        public static final int main_content = 0x7f0a025f;
        public static final int menubutton_active = 0x7f0a0280;
        public static final int menubutton_inactive = 0x7f0a0281;
        public static final int overlayBackground = 0x7f0a02ea;
        public static final int overlayContainerViewGroup = 0x7f0a02eb;
        public static final int playerContainer = 0x7f0a02ff;
        public static final int progressIndicator = 0x7f0a030f;
        public static final int progressbar = 0x7f0a0314;
        public static final int recyclerview = 0x7f0a031d;
        public static final int root = 0x7f0a0325;
        public static final int root_view = 0x7f0a0327;
        public static final int rotatinglayout_background = 0x7f0a0328;
        public static final int searchTags = 0x7f0a033d;
        public static final int search_close_btn = 0x7f0a0341;
        public static final int search_results_title_container = 0x7f0a0346;
        public static final int search_src_text = 0x7f0a0347;
        public static final int sectionArrow = 0x7f0a0349;
        public static final int sectionHeader = 0x7f0a034a;
        public static final int separator = 0x7f0a0354;
        public static final int spacing = 0x7f0a0372;
        public static final int title = 0x7f0a03c6;
        public static final int toolbar = 0x7f0a03cc;
        public static final int txtCount = 0x7f0a03e4;
        public static final int txtCurrentLocale = 0x7f0a03e7;
        public static final int txtDescription = 0x7f0a03e9;
        public static final int txtEmptyDescription = 0x7f0a03eb;
        public static final int txtEmptyTitle = 0x7f0a03ec;
        public static final int txtFieldTitle = 0x7f0a03ed;
        public static final int txtHeader = 0x7f0a03ef;
        public static final int txtTag = 0x7f0a0405;
        public static final int txtTitle = 0x7f0a0406;
        public static final int txt_body = 0x7f0a040d;
        public static final int txt_capacity = 0x7f0a040e;
        public static final int txt_date = 0x7f0a0410;
        public static final int txt_dayname = 0x7f0a0411;
        public static final int txt_daynumber = 0x7f0a0412;
        public static final int txt_name = 0x7f0a0417;
        public static final int txt_title = 0x7f0a041d;
        public static final int txt_toolbar_title = 0x7f0a041e;
        public static final int viewpager = 0x7f0a043e;
        public static final int webview = 0x7f0a0443;

        private id() {}
    }

    public static final class integer {
        public static final int anim_content_duration = 0x7f0b0002;
        public static final int anim_sharedelement_duration = 0x7f0b0003;

        private integer() {}
    }

    public static final class layout {
        public static final int advanced_filter_section_view = 0x7f0d001d;
        public static final int advanced_filter_view = 0x7f0d001e;
        public static final int base_activity_loading = 0x7f0d0027;
        public static final int base_view_dateselector_item = 0x7f0d0028;
        public static final int base_view_dateselector_selected = 0x7f0d0029;
        public static final int base_view_toolbar = 0x7f0d002a;
        public static final int core_activity_main = 0x7f0d0041;
        public static final int core_li_language_settings = 0x7f0d0042;
        public static final int explore_view_poi_partner = 0x7f0d0061;
        public static final int explore_view_poi_simple = 0x7f0d0063;
        public static final int favorite_toggle = 0x7f0d0064;
        public static final int filter_li_tag = 0x7f0d0074;
        public static final int form_field_view = 0x7f0d0075;
        public static final int intake_activity = 0x7f0d0082;
        public static final int main_fragment_menu = 0x7f0d0093;
        public static final int main_listitem_more = 0x7f0d0094;
        public static final int main_view_more_header = 0x7f0d0095;
        public static final int search_fragment_search = 0x7f0d010d;
        public static final int search_li_header = 0x7f0d010e;
        public static final int search_li_result = 0x7f0d010f;
        public static final int tags_li_tag = 0x7f0d011f;
        public static final int webview_activity = 0x7f0d0135;
        public static final int webview_fragment = 0x7f0d0136;

        private layout() {}
    }

    public static final class menu {
        public static final int advanced_filter_menu = 0x7f0f0000;
        public static final int search_activity_menu = 0x7f0f0007;
        public static final int search_menu = 0x7f0f0008;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_background = 0x7f100001;
        public static final int ic_launcher_foreground = 0x7f100002;

        private mipmap() {}
    }

    public static final class string {
        public static final int accept_terms_body = 0x7f13001c;
        public static final int accept_terms_btn_accept = 0x7f13001d;
        public static final int accept_terms_link_privacy_statement;
        public static final int accept_terms_privacy_title = 0x7f13001f;
        public static final int accept_terms_privacy_url = 0x7f130020;
        public static final int accept_terms_title = 0x7f130021;
        public static final int accessibility_advanced_filter_list_section_hint_closed = 0x7f130022;
        public static final int accessibility_advanced_filter_list_section_hint_open = 0x7f130023;
        public static final int accessibility_advanced_filter_list_section_label = 0x7f130024;
        public static final int accessibility_album_item_type_image = 0x7f130025;
        public static final int accessibility_album_item_type_video = 0x7f130026;
        public static final int accessibility_artists_detail_btn_anghami_hint;
        public static final int accessibility_artists_detail_btn_anghami_label;
        public static final int accessibility_artists_detail_btn_applemusic_hint;
        public static final int accessibility_artists_detail_btn_applemusic_label;
        public static final int accessibility_artists_detail_btn_deezer_hint;
        public static final int accessibility_artists_detail_btn_deezer_label;
        public static final int accessibility_artists_detail_btn_facebook_hint;
        public static final int accessibility_artists_detail_btn_facebook_label;
        public static final int accessibility_artists_detail_btn_instagram_hint;
        public static final int accessibility_artists_detail_btn_instagram_label;
        public static final int accessibility_artists_detail_btn_linkedin_hint;
        public static final int accessibility_artists_detail_btn_linkedin_label;
        public static final int accessibility_artists_detail_btn_resident_advisor_hint;
        public static final int accessibility_artists_detail_btn_resident_advisor_label;
        public static final int accessibility_artists_detail_btn_snapchat_hint;
        public static final int accessibility_artists_detail_btn_snapchat_label;
        public static final int accessibility_artists_detail_btn_soundcloud_hint;
        public static final int accessibility_artists_detail_btn_soundcloud_label;
        public static final int accessibility_artists_detail_btn_spotify_hint;
        public static final int accessibility_artists_detail_btn_spotify_label;
        public static final int accessibility_artists_detail_btn_tidal_hint;
        public static final int accessibility_artists_detail_btn_tidal_label;
        public static final int accessibility_artists_detail_btn_tiktok_hint;
        public static final int accessibility_artists_detail_btn_tiktok_label;
        public static final int accessibility_artists_detail_btn_twitch_hint;
        public static final int accessibility_artists_detail_btn_twitch_label;
        public static final int accessibility_artists_detail_btn_twitter_hint;
        public static final int accessibility_artists_detail_btn_twitter_label;
        public static final int accessibility_artists_detail_btn_vimeo_hint;
        public static final int accessibility_artists_detail_btn_vimeo_label;
        public static final int accessibility_artists_detail_btn_website_hint;
        public static final int accessibility_artists_detail_btn_website_label;
        public static final int accessibility_artists_detail_btn_youtube_hint;
        public static final int accessibility_artists_detail_btn_youtube_label;
        public static final int accessibility_artists_item_favorite_hint_active;
        public static final int accessibility_artists_item_favorite_hint_inactive;
        public static final int accessibility_artists_item_favorite_label = 0x7f13004b;
        public static final int accessibility_artists_item_favorite_value_active;
        public static final int accessibility_artists_item_favorite_value_inactive;
        public static final int accessibility_artists_item_hint = 0x7f13004e;
        public static final int accessibility_artists_item_label = 0x7f13004f;
        public static final int accessibility_artists_list_section_label;
        public static final int accessibility_cards_item_countdown_label = 0x7f130051;
        public static final int accessibility_cards_item_promo_label = 0x7f130052;
        public static final int accessibility_favorites_list_section_label = 0x7f130053;
        public static final int accessibility_general_hint_action_open = 0x7f130054;
        public static final int accessibility_general_hint_prefix_action_double_tap = 0x7f130055;
        public static final int accessibility_map_btn_add_pin_label = 0x7f130056;
        public static final int accessibility_map_btn_locate_me_label = 0x7f130057;
        public static final int accessibility_menu_item_value_active = 0x7f130058;
        public static final int accessibility_menu_item_value_inactive = 0x7f130059;
        public static final int accessibility_more_banner_label = 0x7f13005a;
        public static final int accessibility_news_btn_carousel_next_label = 0x7f13005b;
        public static final int accessibility_news_btn_carousel_pause_label = 0x7f13005c;
        public static final int accessibility_news_btn_carousel_play_label = 0x7f13005d;
        public static final int accessibility_news_btn_carousel_previous_label = 0x7f13005e;
        public static final int accessibility_news_btn_chatbot_hint;
        public static final int accessibility_news_btn_chatbot_label = 0x7f130060;
        public static final int accessibility_news_btn_close_chatbot_hint;
        public static final int accessibility_news_btn_open_search_hint = 0x7f130062;
        public static final int accessibility_performance_item_favorite_hint_active;
        public static final int accessibility_performance_item_favorite_hint_inactive;
        public static final int accessibility_performance_item_favorite_value_active;
        public static final int accessibility_performance_item_favorite_value_inactive;
        public static final int accessibility_performance_item_stage_label = 0x7f130067;
        public static final int accessibility_performance_item_stage_start_end_label = 0x7f130068;
        public static final int accessibility_performance_item_start_end_label = 0x7f130069;
        public static final int accessibility_playlist_track_item_hint = 0x7f13006a;
        public static final int accessibility_playlist_track_item_label = 0x7f13006b;
        public static final int accessibility_poi_item_favorite_hint_active;
        public static final int accessibility_poi_item_favorite_hint_inactive;
        public static final int accessibility_poi_item_favorite_value_active;
        public static final int accessibility_poi_item_favorite_value_inactive;
        public static final int accessibility_poi_list_tabstrip_hint = 0x7f130070;
        public static final int accessibility_schedule_item_stage_start_end_label = 0x7f130071;
        public static final int accessibility_schedule_list_section_label;
        public static final int accessibility_settings_language_hint = 0x7f130073;
        public static final int accessibility_settings_permission_hint = 0x7f130074;
        public static final int accessibility_settings_section_label = 0x7f130075;
        public static final int accessibility_sponsor_banner_label;
        public static final int accessibility_static_map_hint = 0x7f130077;
        public static final int accessibility_static_map_label = 0x7f130078;
    }
}
