package unnamed;

/**
 * Stand-in for the AdMob SDK's AdRequest (ad service): an empty request, as no ad is served.
 */
public class AdRequest2 {
    private AdRequest2() {
    }

    public static class AdRequestBuilder {
        public AdRequest2 build() {
            return new AdRequest2();
        }
    }
}
