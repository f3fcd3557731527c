/*
 * Constant state that holds a MaterialShapeDrawable and a mutated flag. The copy constructor
 * copies the shape through that drawable's own state, and newDrawable wraps a fresh copy in a
 * RippleDrawableCompat.
 */
package app.ui.ripple;

import android.graphics.drawable.Drawable;

import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class WrappedConstantState extends Drawable.ConstantState {
   public MaterialShapeDrawable drawable;
   public boolean mutated;

   public WrappedConstantState() {
   }

   public WrappedConstantState(WrappedConstantState other) {
      this.drawable = (MaterialShapeDrawable)other.drawable.drawableState.newDrawable();
      this.mutated = other.mutated;
   }

   @Override
   public Drawable newDrawable() {
      return new RippleDrawableCompat(new WrappedConstantState(this));
   }

   @Override
   public int getChangingConfigurations() {
      return 0;
   }
}
