/*
 * Rebuilds an AudioItem without reading anything from the parcel, so each item comes back newly
 * constructed. newArray returns a typed array whose slots are null.
 */
package net.mivorio.dev440028.app445947;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new AudioItem();
    }

    @Override
    public final Object[] newArray(int size) {
        return new AudioItem[size];
    }
}
