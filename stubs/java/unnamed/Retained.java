package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: marks a class the SDK keeps; it has no effect.
 */
@Target(ElementType.TYPE)
public @interface Retained {
}
