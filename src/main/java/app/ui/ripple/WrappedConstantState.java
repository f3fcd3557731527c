package app.ui.ripple;

import android.graphics.drawable.Drawable;

import graphics.StatefulDrawable;

public final class WrappedConstantState extends Drawable.ConstantState {
   public StatefulDrawable drawable;
   public boolean mutated;

   public WrappedConstantState() {
   }

   public WrappedConstantState(WrappedConstantState other) {
      // Each copy gets its own inner drawable from the source's state. other.drawable must be
      // non-null.
      this.drawable = (StatefulDrawable)other.drawable.drawableState.newDrawable();
      this.mutated = other.mutated;
   }

   @Override
   public Drawable newDrawable() {
      // Builds from a copy of this state, so drawables from one state do not share the inner
      // drawable.
      return new WrappedDrawable(new WrappedConstantState(this));
   }

   @Override
   public int getChangingConfigurations() {
      return 0;
   }
}
