/*
 * Saves and restores five values of a BottomSheetBehavior across state saving. The second
 * constructor copies them from the behavior, and writeToParcel writes them after the parent state.
 * The Parcel constructor reads them back, reached through CREATOR.
 */
package sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import state.ParcelableState;
import support.StateCreator;

public final class SheetSavedState extends ParcelableState {
	public static final Parcelable.Creator<SheetSavedState> CREATOR = new StateCreator( 2 );
	public final int state;
	public final int peekHeight;
	public final boolean hideable;
	public final boolean fitToContents;
	public final boolean skipCollapsed;

	public SheetSavedState( Parcel in, ClassLoader loader ) {
		super( in, loader );
		// Reads must follow the exact order that writeToParcel writes: state, peekHeight, then the
		// three flags.
		state = in.readInt();
		peekHeight = in.readInt();
		// Flags travel as ints, and only 1 reads back as true.
		hideable = in.readInt() == 1;
		fitToContents = in.readInt() == 1;
		skipCollapsed = in.readInt() == 1;
	}

	@Override
	public final void writeToParcel( Parcel out, int flags ) {
		super.writeToParcel( out, flags );
		out.writeInt( state );
		out.writeInt( peekHeight );
		out.writeInt( hideable ? 1 : 0 );
		out.writeInt( fitToContents ? 1 : 0 );
		out.writeInt( skipCollapsed ? 1 : 0 );
	}
	
	public SheetSavedState( AbsSavedState superState, BottomSheetBehavior<?> behavior ) {
		super( superState );
		this.state = behavior.L;
		this.peekHeight = behavior.e_2;
		this.hideable = behavior.I;
		this.fitToContents = behavior.b;
		this.skipCollapsed = behavior.J;
	}
}
