/*
 * Base for saved state that carries a parent Parcelable through a parcel, with EMPTY standing for
 * no parent. The constructor given a state maps EMPTY to null, and the one reading a parcel maps
 * null back to EMPTY, so writeToParcel writes null for an absent parent.
 */
package state;

import support.StateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {

    // Stands in for a missing super state, so that one is always written
    public static final EmptyState EMPTY = new EmptyState();

    public final Parcelable superState;

    public ParcelableState() {
        superState = null;
    }

    public ParcelableState(Parcelable superState) {
        // Null is refused; pass EMPTY when there is no parent.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState != EMPTY ? superState : null;
    }

    public ParcelableState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        this.superState = superState != null ? superState : EMPTY;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }

    public static final Creator<ParcelableState> CREATOR = new StateCreator(1);
}
