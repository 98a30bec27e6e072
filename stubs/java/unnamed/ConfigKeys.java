package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: the setting keys read here.
 */
public final class ConfigKeys {
    public static final ConfigKey<String> stringKey = new ConfigKey<>("viewability_tracker", "");

    private ConfigKeys() {
    }
}
