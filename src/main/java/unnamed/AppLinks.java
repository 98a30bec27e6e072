package unnamed;

/**
 * Ad placement ids, the promo API addresses and the web links the screens open. The ids are
 * placeholders; the API addresses point at the promo API stand-in on this machine and may be
 * changed before a screen starts.
 */
public class AppLinks {
    /**
     * These fields are public and not final, so any screen may replace them, and every later read
     * sees the value assigned last.
     */
    public static String adPlacementIdOne = "PLACEMENT_ID_BANNER";
    public static String adPlacementIdTwo = "PLACEMENT_ID_NATIVE";
    public static String adPlacementIdThree = "PLACEMENT_ID_INTERSTITIAL";
    public static String facebookInterstitialId = "PLACEMENT_ID_TAB_INTERSTITIAL";
    public static String adMobUnitId = "ADMOB_INTERSTITIAL_UNIT_ID";

    /**
     * The promo API addresses can be reassigned before a screen starts; only requests made after
     * the change use the new value.
     */
    public static String firstApiUrl = "http://localhost:8080/skip.json";
    public static String exitApiUrl = "http://localhost:8080/exit.json";

    public static String blogUrl = "https://example.com/privacy-policy";
    public static String developerPageUrl = "https://example.com/developer";
    public static String photoVideoMakerUrl = "https://example.com/apps/photo-video-maker";
    public static String ganeshFramesUrl = "https://example.com/apps/ganesh-photo-frames";
    public static String krishnaFramesUrl = "https://example.com/apps/krishna-photo-frames";
    public static String mahakalVideoUrl = "https://example.com/apps/mahakal-video-status";
    public static String statusDownloaderUrl = "https://example.com/apps/status-downloader";
}
