// Stand-in for the shared Parcelable creator (also named parcel.StateCreator): kind 1 is the AbsSavedState-like creator of state.ParcelableState, kind 2 the creator of sheet.SheetSavedState; only the members this app's code calls.
package support;

import android.os.Parcel;
import android.os.Parcelable;

public final class StateCreator<T> implements Parcelable.ClassLoaderCreator<T> {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public T createFromParcel(Parcel source, ClassLoader loader) {
        return null;
    }

    @Override
    public T[] newArray(int size) {
        return null;
    }
}
