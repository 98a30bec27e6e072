package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: the flag values; nothing here sets one, so a
 * key gives its default.
 */
public final class SettingsProvider {
    private static final SettingsProvider flags = new SettingsProvider();

    private SettingsProvider() {
    }

    public static SettingsProvider getFlags() {
        return flags;
    }

    public <T> T getValue(ConfigKey<T> key) {
        return key.getDefaultValue();
    }
}
