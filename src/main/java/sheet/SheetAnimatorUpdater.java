/*
 * Passes each frame of a float ValueAnimator to its target, with kind choosing the target type.
 * Kind 0 drives the progress of a bottom sheet's ShapedDrawable, and any other kind passes the
 * value to a TextInputLayout.
 */
package sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import shape.ShapedDrawable;
import shape.ShapedDrawableState;

public final class SheetAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
	public final Object target;
	public final int kind;

	public SheetAnimatorUpdater( Object target, int kind ) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onAnimationUpdate( ValueAnimator animation ) {
		switch( kind ) {
		case 0: {			
			// The animated value must be a Float, or the unboxing cast throws ClassCastException.
			final float currentValue = (float) animation.getAnimatedValue();
			final ShapedDrawable materialShapeDrawable = ( (BottomSheetBehavior<?>) target ).i;
			if( materialShapeDrawable != null ) {
				final ShapedDrawableState drawableState = materialShapeDrawable.state;
				// Only a changed value marks the drawable dirty and invalidates it, so repeated
				// frames with the same value cause no redraw.
				if( drawableState.progress != currentValue ) {
					drawableState.progress = currentValue;
					materialShapeDrawable.dirty = true;
					materialShapeDrawable.invalidateSelf();
				}
			}
			return;
		}
		default:
			( (TextInputLayout)target ).x0.k( (float) animation.getAnimatedValue() );
		}	
	}
}
