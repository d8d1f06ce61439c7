package com.briterio.base;

public final class R {

    public static final class drawable {
        public static final int icon_schedule_now_arrow_left;

        public static final int icon_schedule_now_arrow_right;

        public static final int icon_scheduleview;

        public static final int icon_socialcard_spotify;

        public static final int icon_topbar_notification_read;

        public static final int icon_topbar_notification_read_image;

        public static final int icon_topbar_notification_unread;

        public static final int icon_topbar_notification_unread_image;

        public static final int icon_topbar_practical;

        public static final int icon_topbar_practical_image;

        public static final int icon_topbar_search;

        public static final int icon_topbar_search_image;

        public static final int icon_video_vimeo;

        public static final int icon_video_youtube;

        public static final int img_card_background_music;

        public static final int img_card_background_spotify;

        public static final int img_cashless_arrow_down;

        public static final int img_cashless_arrow_up;

        public static final int img_cashless_process;

        public static final int img_cashless_refund;

        public static final int img_logo_big;

        public static final int img_marker_4;

        public static final int img_placeholder_myplaylist;

        public static final int img_thumbs_artist_big;

        public static final int img_thumbs_artist_bigger;

        public static final int img_thumbs_artist_huge;

        public static final int img_thumbs_artist_small;

        public static final int img_thumbs_practical_small;

        public static final int icon_schedule_filter_orderhandle = 2131231350;

        public static final int icon_share_location = 2131231354;

        public static final int icon_social_detail_anghami = 2131231355;

        public static final int icon_social_detail_applemusic = 2131231356;

        public static final int icon_social_detail_bandcamp = 2131231357;

        public static final int icon_social_detail_deezer = 2131231358;

        public static final int icon_social_detail_facebook = 2131231359;

        public static final int icon_social_detail_instagram = 2131231360;

        public static final int icon_social_detail_linkedin = 2131231361;

        public static final int icon_social_detail_residentadvisor = 2131231362;

        public static final int icon_social_detail_snapchat = 2131231363;

        public static final int icon_social_detail_soundcloud = 2131231364;

        public static final int icon_social_detail_spotify = 2131231365;

        public static final int icon_social_detail_tidal = 2131231366;

        public static final int icon_social_detail_tiktok = 2131231367;

        public static final int icon_social_detail_twitch = 2131231368;

        public static final int icon_social_detail_twitter = 2131231369;

        public static final int icon_social_detail_vimeo = 2131231370;

        public static final int icon_social_detail_website = 2131231371;

        public static final int icon_social_detail_youtube = 2131231372;

        public static final int icon_socialcard_deezer = 2131231373;

        public static final int icon_socialcard_facebook = 2131231374;

        public static final int icon_socialcard_favorites = 2131231375;

        public static final int icon_socialcard_instagram = 2131231376;

        public static final int icon_socialcard_linkedin = 2131231377;

        public static final int icon_socialcard_partner = 2131231378;

        public static final int icon_socialcard_scan = 2131231379;

        public static final int icon_socialcard_snapchat = 2131231380;

        public static final int icon_socialcard_tiktok = 2131231382;

        public static final int icon_socialcard_twitter = 2131231383;

        public static final int icon_socialcard_video = 2131231384;

        public static final int icon_video_album = 2131231393;

        public static final int icon_video_media = 2131231394;

        public static final int icon_video_tiktok = 2131231395;

        public static final int img_action_deezer = 2131231398;

        public static final int img_action_facebook = 2131231399;

        public static final int img_action_fav = 2131231400;

        public static final int img_action_instagram = 2131231401;

        public static final int img_action_linkedin = 2131231402;

        public static final int img_action_partner = 2131231403;

        public static final int img_action_scan = 2131231404;

        public static final int img_action_snapchat = 2131231405;

        public static final int img_action_spotify = 2131231406;

        public static final int img_action_tiktok = 2131231407;

        public static final int img_action_twitter = 2131231408;

        public static final int img_action_video = 2131231409;

        public static final int img_card_background_countdown = 2131231410;

        public static final int img_card_background_fav = 2131231411;

        public static final int img_card_bg_connect_deezer = 2131231414;

        public static final int img_card_bg_connect_facebook = 2131231415;

        public static final int img_card_bg_connect_spotify = 2131231416;

        public static final int img_card_bg_countdown = 2131231417;

        public static final int img_card_bg_favorite = 2131231418;

        public static final int img_card_bg_goodbye = 2131231419;

        public static final int img_card_bg_media_music = 2131231420;

        public static final int img_card_bg_scan = 2131231421;

        public static final int img_card_bg_social_facebook = 2131231422;

        public static final int img_card_bg_social_instagram = 2131231423;

        public static final int img_card_bg_social_linkedin = 2131231424;

        public static final int img_card_bg_social_snapchat = 2131231425;

        public static final int img_card_bg_social_tiktok = 2131231426;

        public static final int img_card_bg_social_twitter = 2131231427;

        public static final int img_card_bg_social_youtube = 2131231428;

        public static final int img_card_media_music_play = 2131231429;

        public static final int img_card_play = 2131231430;

        public static final int img_credits_briterio = 2131231435;

        public static final int img_credits_novemberfive = 2131231436;

        public static final int img_emergency_button = 2131231437;

        public static final int img_empty_artists = 2131231438;

        public static final int img_empty_calendar = 2131231439;

        public static final int img_empty_cashless = 2131231440;

        public static final int img_empty_friends = 2131231441;

        public static final int img_empty_friends_notconnected = 2131231442;

        public static final int img_empty_lineup = 2131231443;

        public static final int img_empty_music = 2131231444;

        public static final int img_empty_notification = 2131231445;

        public static final int img_empty_partner = 2131231446;

        public static final int img_empty_places = 2131231447;

        public static final int img_empty_schedule = 2131231448;

        public static final int img_empty_search = 2131231449;

        public static final int img_empty_stage = 2131231450;

        public static final int img_empty_tickets = 2131231451;

        public static final int img_infobubble_page_active = 2131231452;

        public static final int img_infobubble_page_inactive = 2131231453;

        public static final int img_intake_facebook = 2131231454;

        public static final int img_intake_favorites = 2131231455;

        public static final int img_intake_gdpr = 2131231456;

        public static final int img_intake_location = 2131231457;

        public static final int img_intake_notifications = 2131231458;

        public static final int img_logo_small = 2131231460;

        public static final int img_marker_1 = 2131231461;

        public static final int img_marker_10 = 2131231462;

        public static final int img_marker_11 = 2131231463;

        public static final int img_marker_12 = 2131231464;

        public static final int img_marker_13 = 2131231465;

        public static final int img_marker_14 = 2131231466;

        public static final int img_marker_15 = 2131231467;

        public static final int img_marker_16 = 2131231468;

        public static final int img_marker_17 = 2131231469;

        public static final int img_marker_18 = 2131231470;

        public static final int img_marker_19 = 2131231471;

        public static final int img_marker_2 = 2131231472;

        public static final int img_marker_22 = 2131231473;

        public static final int img_marker_23 = 2131231474;

        public static final int img_marker_24 = 2131231475;

        public static final int img_marker_25 = 2131231476;

        public static final int img_marker_26 = 2131231477;

        public static final int img_marker_27 = 2131231478;

        public static final int img_marker_28 = 2131231479;

        public static final int img_marker_29 = 2131231480;

        public static final int img_marker_3 = 2131231481;

        public static final int img_marker_30 = 2131231482;

        public static final int img_marker_31 = 2131231483;

        public static final int img_marker_32 = 2131231484;

        public static final int img_marker_33 = 2131231485;

        public static final int img_marker_34 = 2131231486;

        public static final int img_marker_5 = 2131231488;

        public static final int img_marker_6 = 2131231489;

        public static final int img_marker_7 = 2131231490;

        public static final int img_marker_8 = 2131231491;

        public static final int img_marker_9 = 2131231492;

        public static final int img_marker_friend = 2131231493;

        public static final int img_marker_friend_1 = 2131231494;

        public static final int img_marker_friend_2 = 2131231495;

        public static final int img_marker_friend_3 = 2131231496;

        public static final int img_marker_friend_4 = 2131231497;

        public static final int img_marker_friend_5 = 2131231498;

        public static final int img_marker_friend_6 = 2131231499;

        public static final int img_musicplayer_detail_scrubber = 2131231500;

        public static final int img_musicplayer_full_overlay = 2131231501;

        public static final int img_musicplayer_full_scrubber = 2131231502;

        public static final int img_musicplayer_scrubber = 2131231503;

        public static final int img_notification_unread = 2131231504;

        public static final int img_overlay_poi_image = 2131231505;

        public static final int img_partner_ar = 2131231506;

        public static final int img_poi_featured_overlay = 2131231508;

        public static final int img_thumbs_artist_tiny = 2131231513;

        public static final int img_thumbs_friend = 2131231514;

        public static final int img_thumbs_friend_big = 2131231515;

        public static final int img_thumbs_friend_small = 2131231516;

        public static final int img_thumbs_poi_10_ar = 2131231517;

        public static final int img_thumbs_poi_10_big = 2131231518;

        public static final int img_thumbs_poi_10_small = 2131231519;

        public static final int img_thumbs_poi_11_ar = 2131231520;

        public static final int img_thumbs_poi_11_big = 2131231521;

        public static final int img_thumbs_poi_11_small = 2131231522;

        public static final int img_thumbs_poi_12_ar = 2131231523;

        public static final int img_thumbs_poi_12_big = 2131231524;

        public static final int img_thumbs_poi_12_small = 2131231525;

        public static final int img_thumbs_poi_13_ar = 2131231526;

        public static final int img_thumbs_poi_13_big = 2131231527;

        public static final int img_thumbs_poi_13_small = 2131231528;

        public static final int img_thumbs_poi_14_ar = 2131231529;

        public static final int img_thumbs_poi_14_big = 2131231530;

        public static final int img_thumbs_poi_14_small = 2131231531;

        public static final int img_thumbs_poi_15_ar = 2131231532;

        public static final int img_thumbs_poi_15_big = 2131231533;

        public static final int img_thumbs_poi_15_small = 2131231534;

        public static final int img_thumbs_poi_16_ar = 2131231535;

        public static final int img_thumbs_poi_16_big = 2131231536;

        public static final int img_thumbs_poi_16_small = 2131231537;

        public static final int img_thumbs_poi_17_ar = 2131231538;

        public static final int img_thumbs_poi_17_big = 2131231539;

        public static final int img_thumbs_poi_17_small = 2131231540;

        public static final int img_thumbs_poi_18_ar = 2131231541;

        public static final int img_thumbs_poi_18_big = 2131231542;

        public static final int img_thumbs_poi_18_small = 2131231543;

        public static final int img_thumbs_poi_19_ar = 2131231544;

        public static final int img_thumbs_poi_19_big = 2131231545;

        public static final int img_thumbs_poi_19_small = 2131231546;

        public static final int img_thumbs_poi_1_ar = 2131231547;

        public static final int img_thumbs_poi_1_big = 2131231548;

        public static final int img_thumbs_poi_1_small = 2131231549;

        public static final int img_thumbs_poi_22_ar = 2131231550;

        public static final int img_thumbs_poi_22_big = 2131231551;

        public static final int img_thumbs_poi_22_small = 2131231552;

        public static final int img_thumbs_poi_23_ar = 2131231553;

        public static final int img_thumbs_poi_23_big = 2131231554;

        public static final int img_thumbs_poi_23_small = 2131231555;

        public static final int img_thumbs_poi_24_ar = 2131231556;

        public static final int img_thumbs_poi_24_big = 2131231557;

        public static final int img_thumbs_poi_24_small = 2131231558;

        public static final int img_thumbs_poi_25_ar = 2131231559;

        public static final int img_thumbs_poi_25_big = 2131231560;

        public static final int img_thumbs_poi_25_small = 2131231561;

        public static final int img_thumbs_poi_26_ar = 2131231562;

        public static final int img_thumbs_poi_26_big = 2131231563;

        public static final int img_thumbs_poi_26_small = 2131231564;

        public static final int img_thumbs_poi_27_ar = 2131231565;

        public static final int img_thumbs_poi_27_big = 2131231566;

        public static final int img_thumbs_poi_27_small = 2131231567;

        public static final int img_thumbs_poi_28_ar = 2131231568;

        public static final int img_thumbs_poi_28_big = 2131231569;

        public static final int img_thumbs_poi_28_small = 2131231570;

        public static final int img_thumbs_poi_29_ar = 2131231571;

        public static final int img_thumbs_poi_29_big = 2131231572;

        public static final int img_thumbs_poi_29_small = 2131231573;

        public static final int img_thumbs_poi_2_ar = 2131231574;

        public static final int img_thumbs_poi_2_big = 2131231575;

        public static final int img_thumbs_poi_2_small = 2131231576;

        public static final int img_thumbs_poi_30_ar = 2131231577;

        public static final int img_thumbs_poi_30_big = 2131231578;

        public static final int img_thumbs_poi_30_small = 2131231579;

        public static final int img_thumbs_poi_31_ar = 2131231580;

        public static final int img_thumbs_poi_31_big = 2131231581;

        public static final int img_thumbs_poi_31_small = 2131231582;

        public static final int img_thumbs_poi_32_ar = 2131231583;

        public static final int img_thumbs_poi_32_big = 2131231584;

        public static final int img_thumbs_poi_32_small = 2131231585;

        public static final int img_thumbs_poi_33_ar = 2131231586;

        public static final int img_thumbs_poi_33_big = 2131231587;

        public static final int img_thumbs_poi_33_small = 2131231588;

        public static final int img_thumbs_poi_34_ar = 2131231589;

        public static final int img_thumbs_poi_34_big = 2131231590;

        public static final int img_thumbs_poi_34_small = 2131231591;

        public static final int img_thumbs_poi_3_ar = 2131231592;

        public static final int img_thumbs_poi_3_big = 2131231593;

        public static final int img_thumbs_poi_3_small = 2131231594;

        public static final int img_thumbs_poi_4_ar = 2131231595;

        public static final int img_thumbs_poi_4_big = 2131231596;

        public static final int img_thumbs_poi_4_small = 2131231597;

        public static final int img_thumbs_poi_5_ar = 2131231598;

        public static final int img_thumbs_poi_5_big = 2131231599;

        public static final int img_thumbs_poi_5_small = 2131231600;

        public static final int img_thumbs_poi_6_ar = 2131231601;

        public static final int img_thumbs_poi_6_big = 2131231602;

        public static final int img_thumbs_poi_6_small = 2131231603;

        public static final int img_thumbs_poi_7_ar = 2131231604;

        public static final int img_thumbs_poi_7_big = 2131231605;

        public static final int img_thumbs_poi_7_small = 2131231606;

        public static final int img_thumbs_poi_8_ar = 2131231607;

        public static final int img_thumbs_poi_8_big = 2131231608;

        public static final int img_thumbs_poi_8_small = 2131231609;

        public static final int img_thumbs_poi_9_ar = 2131231610;

        public static final int img_thumbs_poi_9_big = 2131231611;

        public static final int img_thumbs_poi_9_small = 2131231612;

        public static final int img_ticket_detail_cutout_left = 2131231614;

        public static final int img_ticket_detail_cutout_right = 2131231615;

        public static final int img_ticket_tear_repeating = 2131231617;

        public static final int img_topgradient = 2131231618;

        public static final int img_video_play = 2131231619;

        public static final int interest_bottom_gradient = 2131231623;

        public static final int logo_small = 2131231626;

        public static final int overlay_livelocation_bottomgradient = 2131231708;

        public static final int u_bg_feed_carousel_overlay = 2131231728;

        public static final int intake_stepper_active_color = 2131231621;

        public static final int intake_stepper_inactive_color = 2131231622;

        public static final int locate_me_container = 2131231624;

        public static final int logo_big = 2131231625;

        public static final int musicplayer_full_progress_played = 2131231689;

        public static final int musicplayer_full_progress_remaining = 2131231690;

        public static final int musicplayer_mini_container = 2131231691;

        public static final int musicplayer_mini_progress_played = 2131231692;

        public static final int musicplayer_mini_progress_remaining = 2131231693;

        public static final int page_container = 2131231711;

        public static final int profile_form_field_container = 2131231712;

        public static final int profile_form_field_container_focus = 2131231713;

        public static final int schedule_item_container = 2131231714;

        public static final int schedule_sponsor_item_container = 2131231715;

        public static final int setup_input_container = 2131231716;

        public static final int slider_emergency_bg = 2131231717;

        public static final int stepper_active = 2131231718;

        public static final int stepper_done = 2131231719;

        public static final int stepper_inactive = 2131231720;

        public static final int tabstrip_container = 2131231721;

        public static final int tag_default_container = 2131231722;

        public static final int ticket_bottom_gradient = 2131231724;

        public static final int titlebar_container;
    }
}
