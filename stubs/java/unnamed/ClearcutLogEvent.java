package unnamed;

import android.os.IInterface;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: an event handed to the Clearcut service as a
 * binder.
 */
public interface ClearcutLogEvent extends IInterface {
}
