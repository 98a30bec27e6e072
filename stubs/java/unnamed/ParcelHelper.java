package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Stand-in for a part of the Google Mobile Ads SDK: parcel writing helpers for the binder proxies.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    /**
     * Writes the interface's binder, or a null binder for null.
     */
    public static void writeInterface(Parcel parcel, IInterface value) {
        if(value == null) {
            parcel.writeStrongBinder(null);
        } else {
            parcel.writeStrongBinder(value.asBinder());
        }
    }
}
