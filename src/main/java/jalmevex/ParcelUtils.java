package jalmevex;

import android.os.Parcel;

/** Booleans in binder parcels, as the Play services interfaces write them: an int, 1 for true. */
final class ParcelUtils {
    private ParcelUtils() {
    }

    static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
