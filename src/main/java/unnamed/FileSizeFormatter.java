package unnamed;

import java.util.Locale;

/**
 * Formats a byte count with one decimal, for example "1.5 KiB" (1024-based) or "1.5 kB"
 * (1000-based, si).
 */
public class FileSizeFormatter {
    public static String format(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // Anything below one unit, including negative counts, prints as whole bytes; for example,
        // 999 with si gives "999 B".
        if (bytes < unit) {
            return bytes + " B";
        }
        String prefixes = si ? "kMGTPE" : "KMGTPE";
        double value = bytes;
        int exp = 0;
        while (value >= unit && exp < prefixes.length()) {
            value /= unit;
            exp++;
        }
        // A value that would round up to a whole unit moves to the next one, so 1048575 bytes read
        // "1.0 MiB" rather than "1024.0 KiB".
        if (value >= unit - 0.05 && exp < prefixes.length()) {
            value /= unit;
            exp++;
        }
        // exp is at least 1 here because bytes >= unit made the loop run once, so exp - 1 picks
        // the prefix.
        return String.format(Locale.US, "%.1f %c%sB", value, prefixes.charAt(exp - 1), si ? "" : "i");
    }
}
