/*
 * Posts a settle task to the sheet view, at most once while one is pending, and keeps the latest
 * requested state in targetState. Kind 0 wraps a BottomSheetBehavior with a SettleTask, and kind 1
 * wraps a SideSheetBehavior with a ShowInfoWindowTask; both tasks are given this runner.
 */
package sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import behavior.CoordinatorBehavior;
import support.SettleTask;
import task.ShowInfoWindowTask;

public final class SheetSettleRunner {
	public final CoordinatorBehavior owner;
	public int targetState;
	/**
	 * Set once the runnable is posted. While it stays true, further calls only replace
	 * targetState, so a single pending run sees the latest request.
	 */
	public boolean posted;
	public final int kind;
	public final Runnable settleRunnable;

	public SheetSettleRunner( BottomSheetBehavior<?> owner ) {
		this.kind = 0;
		this.owner = owner;
		this.settleRunnable = new SettleTask( this, 6 );
	}

	public SheetSettleRunner( SideSheetBehavior<?> owner ) {
		this.kind = 1;
		this.owner = owner;
		this.settleRunnable = new ShowInfoWindowTask( this, 16 );
	}

	public final void scheduleSettle( int state ) {				
		final Runnable settleRunnable = this.settleRunnable;
		final CoordinatorBehavior owner = this.owner; 
		View sheet;
		switch( kind ) {
		case 0: {
			final BottomSheetBehavior<?> bs = (BottomSheetBehavior<?>) owner;
			final Reference sheetRef = bs.U;
			// A null or cleared reference means there is no sheet view, and the request is dropped
			// without touching targetState.
			if( sheetRef != null ) {
				sheet = (View) sheetRef.get();
				if( sheet != null ) {
					targetState = state;
					if( !posted ) {
						sheet = (View) bs.U.get();
						// postOnAnimation runs the task on the view's next animation frame.
						sheet.postOnAnimation( settleRunnable );
						posted = true;
					}
				}				
			}
		}
		return;
		default: {
			final SideSheetBehavior<?> ss = (SideSheetBehavior<?>) owner;
			final Reference sheetRefB = ss.p;
			if( sheetRefB != null ) {
				sheet = (View) sheetRefB.get();
				if( sheet != null ) {
					targetState = state;					
					if( !posted ) {
						final View view = (View) ss.p.get();
						view.postOnAnimation( settleRunnable );
						posted = true;
					}
				}				
			}
		}
		}
	}
}
