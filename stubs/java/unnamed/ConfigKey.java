package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: a named setting with its default value.
 */
public final class ConfigKey<T> {
    private final String name;
    private final T defaultValue;

    public ConfigKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T getDefaultValue() {
        return this.defaultValue;
    }
}
