/*
 * Supplies ViewDragHelper drag rules for two sheet behaviours, chosen by kind. Kind 0 casts owner
 * to BottomSheetBehavior and moves the sheet only vertically; any other kind casts it to
 * SideSheetBehavior and moves it only horizontally. ViewDragHelper first asks tryCaptureView, then
 * reports drag-state and position changes and clamps each move. It finally calls onViewReleased,
 * where a target state is chosen and handed back to the owner. kind must match the owner's real
 * type, or the casts throw ClassCastException.
 */
package sheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import text.LogMessageBuilder;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import behavior.CoordinatorBehavior;

public final class SheetDragCallback extends ViewDragHelper.Callback {
	public final CoordinatorBehavior owner;
	public final int kind;

	public SheetDragCallback( CoordinatorBehavior owner, int kind ) {
		super( 0 );
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public int getViewHorizontalDragRange( View child ) {
		// Only kind 1 reports a horizontal range, the sum of l and o; kind 0 gets the base
		// callback's value of 0.
		switch( kind ) {
		case 1: {
			final SideSheetBehavior<?> owner = (SideSheetBehavior<?>) this.owner;
			return owner.l + owner.o;
		}
		default: return super.getViewHorizontalDragRange( child );
		}
	}

	@Override
	public int getViewVerticalDragRange() {
		switch( kind ) {
		case 0: {
			final BottomSheetBehavior<?> owner = (BottomSheetBehavior<?>) this.owner;
			return owner.I ? owner.T : owner.G;
		}
		default: return super.getViewVerticalDragRange();
		}
	}

	@Override
	public final void onViewDragStateChanged( int state ) {		
		switch( kind ) {
		case 0: {
			// State 1 is ViewDragHelper.STATE_DRAGGING; the owner is told only when K is set.
			if( state == 1 ) {
				final BottomSheetBehavior<?> owner = (BottomSheetBehavior<?>) this.owner;
				if( owner.K )
					owner.C( 1 );
			}
		}
		return;
		default: {
			if( state == 1 ) {
				final SideSheetBehavior<?> owner = ( (SideSheetBehavior<?>) this.owner );
				if( owner.g ) 
					owner.r( 1 );
			}
		}
		}
	}

	@Override
	public final void onViewPositionChanged( View changedView, int left, int top ) {
		switch( kind ) {
		case 0: 
			( (BottomSheetBehavior<?>) owner ).u( top );
			return;
		default: {			
			final SideSheetBehavior<?> owner = ( (SideSheetBehavior<?>) this.owner );
			final Reference attachedRef = owner.q;
			final View attachedView = attachedRef != null ? (View) attachedRef.get() : null;
			if( attachedView != null ) {
				// a_5.O recomputes the attached view's margins from the sheet's new left and right
				// edges. setLayoutParams is then called again so that the change is laid out.
				final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) attachedView.getLayoutParams();
				if( params != null ) {
					owner.a_5.O( params, changedView.getLeft(), changedView.getRight() );
					attachedView.setLayoutParams( params );
				}
			}
			
			final Set listeners = owner.u;
			if( !listeners.isEmpty() ) {
				owner.a_5.f( left );
				final Iterator iterator = listeners.iterator();
				if( iterator.hasNext() ) {
					LogMessageBuilder.l( iterator.next() );
					throw null;
				}
			}
		}
		}
	}

	@Override
	public final void onViewReleased( View releasedChild, float xVelocity, float yVelocity ) {	
		switch( kind ) {
		case 0: {
			// 6 is kept unless a branch below picks 3, 4 or 5. For example, with b unset, zero
			// velocity, top 500, E 400 and G 800: top is past E, but 100 < 300, so 6 stays.
			int targetState = 6;
			final BottomSheetBehavior<?> bs = (BottomSheetBehavior<?>) owner;
			// This branch handles a downward or still release. An upward one, with negative
			// yVelocity, gives 3 when b is set; otherwise it gives 3 only when top is at or above
			// E, and 6 if not.
			if( !( yVelocity < 0f ) ) {
				if( bs.I && bs.D( releasedChild, yVelocity ) ) {
					if( !( Math.abs( xVelocity ) < Math.abs( yVelocity ) ) || !( yVelocity > bs.d ) ) {
						final int top = releasedChild.getTop();
						if( top <= ( bs.x() + bs.T ) / 2 ) {
							if( bs.b || Math.abs( releasedChild.getTop() - bs.x() ) < Math.abs( releasedChild.getTop() - bs.E ) )
								targetState = 3;
						} else
							targetState = 5;
					} else
						targetState = 5;
				} else if( yVelocity != 0f && !( Math.abs( xVelocity ) > Math.abs( yVelocity ) ) ) {
					// A mostly vertical downward fling gives 4 when b is set or top is at least as
					// near G as E.
					if( bs.b || Math.abs( releasedChild.getTop() - bs.E ) >= Math.abs( releasedChild.getTop() - bs.G ) )
						targetState = 4;
				} else {
					final int top = releasedChild.getTop();
					// A release without a clear vertical fling settles by distance. With b set, it
					// goes to 3 or 4, whichever of D or G is nearer; otherwise, once top is at or
					// below E, the nearer of E and G decides between 6 and 4.
					if( bs.b ) {
						if( Math.abs( top - bs.D ) < Math.abs( top - bs.G ) )
							targetState = 3;
						else
							targetState = 4;
					} else {
						final int halfExpandedTop = bs.E;
						if( top < halfExpandedTop ) {
							if( top < Math.abs( top - bs.G ) )
								targetState = 3;
						} else if( Math.abs( top - halfExpandedTop ) >= Math.abs( top - bs.G ) )
							targetState = 4;
					}
				}
			} else if( !bs.b ) {
				final int top = releasedChild.getTop();
				System.currentTimeMillis();
				if( top <= bs.E )
					targetState = 3;
			} else
				targetState = 3;
			bs.E( releasedChild, targetState, true );
		}
		return;
		default: {
			final SideSheetBehavior<?> owner = ((SideSheetBehavior<?>) this.owner);
			// A fast horizontal swipe, as judged by a_5.x, keeps target 3 regardless of position.
			final boolean fastSwipe = owner.a_5.x( xVelocity );
			int targetStateB = 3;
			if( !fastSwipe ) {
				if( owner.a_5.J( releasedChild, xVelocity ) ) {
					if( owner.a_5.z( xVelocity, yVelocity ) || owner.a_5.y( releasedChild ) )
						targetStateB = 5;
				} else if( xVelocity == 0f || !( Math.abs( xVelocity ) > Math.abs( yVelocity ) ) ) {
					// With no dominant horizontal fling, the nearer edge wins: 5 when left is at
					// least as close to o() as to n().
					final int left = releasedChild.getLeft();
					if( Math.abs( left - owner.a_5.n() ) >= Math.abs( left - owner.a_5.o() ) )
						targetStateB = 5;
				} else
					targetStateB = 5;
			}
			owner.t( releasedChild, targetStateB, true );
		}
		}
	}

	@Override
	public final int clampViewPositionHorizontal( int left, View child ) {
		switch( kind ) {
		// The bottom sheet keeps its current left, so it never moves sideways; the side sheet
		// likewise keeps its top in clampViewPositionVertical.
		case 0: return child.getLeft();
		default: {
			final SideSheetBehavior<?> owner = ((SideSheetBehavior<?>) this.owner);
			return MathUtils.clamp( left, owner.a_5.q(), owner.a_5.p() );
		}
		}
	}

	@Override
	public final int clampViewPositionVertical( int top, View child ) {
		switch( kind ) {
		case 0: return MathUtils.clamp( top, ( (BottomSheetBehavior<?>) owner ).x(), getViewVerticalDragRange() );
		default: return child.getTop();
		}
	}

	@Override
	public final boolean tryCaptureView( int pointerId, View child ) {
		switch( kind ) {
		case 0: {
			final BottomSheetBehavior<?> owner = (BottomSheetBehavior<?>) this.owner;
			final int state = owner.L;
			if( state == 1 || owner.a0 )
				return false;
			// When L is 3 and this is pointer Y, a scrolling child V that can still scroll upward
			// keeps the gesture, so inner content scrolls before the sheet moves.
			if( state == 3 && owner.Y == pointerId ) {
				final Reference scrollingChildRef = owner.V;
				final View scrollingChild = scrollingChildRef != null ? (View) scrollingChildRef.get() : null;
				if( scrollingChild != null && scrollingChild.canScrollVertically( -1 ) )
					return false;
			}
			System.currentTimeMillis();
			final Reference viewRef = owner.U;
			// Only the view held by U is captured; a null or cleared reference refuses the
			// capture.
			return viewRef != null && viewRef.get() == child;
		}
		default: {
			final SideSheetBehavior<?> owner = (SideSheetBehavior<?>) this.owner;
			// The side sheet refuses capture while h is 1, and otherwise accepts only the view
			// held by p.
			if( owner.h != 1 ) {
				final Reference view = owner.p;
				return view != null && view.get() == child;
			}
			return false;	
		}
		}
	}
}
