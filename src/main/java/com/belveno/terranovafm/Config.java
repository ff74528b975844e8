package com.belveno.terranovafm;

/**
 * Build switches and endpoints for the app. The static final boolean, int and String values are
 * compile-time constants, so they are inlined into callers and changing them needs a full rebuild.
 */
public class Config {
    // ADMOB AD STATE [ENABLE] OR [DISABLE]
    // ADMOB CODE IS PLACED IN THE STRINGS VALUES FILE [res > values > strings.xml]
    public static final boolean ENABLE_ADMOB_BANNER_ADS = false;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ADS_ON_DRAWER_SELECTION = false;
    public static final boolean ENABLE_ADMOB_NATIVE_AD_ON_CLOSE_DIALOG = false;

    // ADMOB AD STATE [ENABLE] OR [DISABLE]
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ON_PLAY = false;
    public static final int ADMOB_INTERSTITIAL_ON_PLAY_INTERVAL = 3;

    // SET TRUE TO ENABLE ADMIN PANEL
    public static final boolean ENABLE_ADMIN_PANEL = true;

    // SET TRUE TO ENABLE SOCIAL MENU
    public static final boolean ENABLE_SOCIAL_MENU = true;

    // SET TRUE TO ENABLE AUTO PLAY
    public static final boolean ENABLE_AUTO_PLAY = true;

    // SET TRUE TO ENABLE ALBUM ART
    public static final boolean ENABLE_ALBUM_ART = true;
    public static final boolean ENABLE_CIRCULAR_IMAGE_ALBUM_ART = false;
    public static final boolean ENABLE_CIRCULAR_LOGO_ALBUM_ART = false;
    public static final int ALBUM_ART_CORNER_RADIUS = 30;
    public static final int ALBUM_ART_BORDER_WIDTH = 5;


    // RADIO STREAM ONLINE URL
    public static final String RADIO_STREAM_URL = "http://radio-stream.example:6748/stream";

    // RADIO LOGO BORDER RADIUS, INSERT A VALUE EX: 0+
    public static final int RADIUS = 0;
    // EX: 0+
    public static final int BORDER_WIDTH = 0;
    // CHANGE ON/OFF LOGO IMAGE SHAPE
    public static final boolean ENABLE_CIRCULAR_IMAGE = false;

    // RADIO LOGO ALBUM ART ROUNDED CORNER
    public static final int LOGO_CORNER_RADIUS = 0;
    // RADIO LOGO ALBUM ART BORDER SIZE
    public static final int LOGO_BORDER_WIDTH = 0;

    /**
     * Unlike the constants around them, these are plain mutable statics. The compiler does not
     * inline them, so a reassignment at runtime is seen by every later read.
     */
    public static String SITE_URL = "https://radio-site.example/";
    public static String TV_URL = "https://stream-cdn.example/radiostation/radiostation/playlist.m3u8";
    public static String WHATSAPP_URL = "http://api.whatsapp.com/send?1=pt_BR&phone=++550000000000";
    public static String PEDIDO_URL = "http://api.whatsapp.com/send?1=pt_BR&phone=++550000000000";
    public static String TWITTER_URL = "https://twitter.com/";
    public static String FACEBOOK_URL = "https://www.facebook.com/radiostation";
    public static String INSTAGRAM_URL = "https://www.instagram.com/radiostation/";
    public static String NOTICIAS_URL = "https://feeds.feedburner.com/radiostation/feed";


    /**
     * Also mutable, not final, so code can change it at runtime.
     */
    public static int INTERSTITIAL_AD_FREQUENCY = 10;

    /**
     * Image base paths on the panel host, each ending with a slash.
     */
    public static final String URL_IMAGE_RADIO = "https://radio-panel.example/station/upload/";
    public static final String URL_IMAGE_BG = "https://radio-panel.example/station/upload/radio_bg/";
    public static final String URL_IMAGE_MENU = "https://radio-panel.example/station/upload/icone_menu/";
    public static final String URL_IMAGE_AGENDA = "https://radio-panel.example/station/upload/img_agenda/";
    public static final String URL_IMAGE_EQUIPE = "https://radio-panel.example/station/upload/img_equipe/";

    /**
     * ActivitySplash builds the radio data request by appending "/api.php" to this value.
     */
    public static final String ADMIN_PANEL_URL = "https://radio-panel.example/station/";
    public static final int SPLASH_SCREEN_DURATION = 2000;

}
