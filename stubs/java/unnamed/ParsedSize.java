package unnamed;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: reads "width,height,density" (three numbers).
 * Any other text leaves all three fields null.
 */
public final class ParsedSize {
    public Integer width;
    public Integer height;
    public Float density;

    public ParsedSize(String text) {
        if(text == null) {
            return;
        }

        String[] parts = text.split(",");
        if(parts.length != 3) {
            return;
        }

        try {
            Integer parsedWidth = Integer.valueOf(parts[0].trim());
            Integer parsedHeight = Integer.valueOf(parts[1].trim());
            Float parsedDensity = Float.valueOf(parts[2].trim());
            this.width = parsedWidth;
            this.height = parsedHeight;
            this.density = parsedDensity;
        } catch (NumberFormatException e) {
        }
    }
}
