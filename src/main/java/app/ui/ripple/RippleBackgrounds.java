/*
 * Builds a RippleDrawable for a round touch highlight. The mask is a white oval inset by the given
 * amount on every side. The ripple colour comes from the theme's rippleColor attribute when it
 * resolves, or is transparent otherwise.
 */
package app.ui.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import com.google.android.gms.internal.base.zao;

import util.GeoUtils;

public abstract class RippleBackgrounds{

   public static Drawable createRipple(Context context, int insets){
      return buildRipple(context, insets);
   }

   private static Drawable buildRipple(final Context context, final int insets){
      GradientDrawable background = new GradientDrawable();
      background.setColor(0xFFFFFFFF);
      background.setShape(GradientDrawable.OVAL);
      Drawable maskDrawable = new InsetDrawable(background, insets, insets, insets, insets);
      ColorStateList colorStateList;
      ColorStateList rippleColor = null;
      TypedValue value = GeoUtils.resolveAttribute(context, R.attr.rippleColor);
      if(null != value){
         // A non-zero resourceId means the attribute points to a colour resource; otherwise data
         // holds the colour value itself.
         if(value.resourceId != 0){
            colorStateList = zao.c(context, value.resourceId);
         }else{
            colorStateList = ColorStateList.valueOf(value.data);
         }
         rippleColor = colorStateList;
      }
      ColorStateList attrRippleColor = rippleColor;
      ColorStateList finalColor;
      if(null != attrRippleColor){
         finalColor = attrRippleColor;
      }else{
         // Without the attribute the ripple is transparent, so nothing visible is drawn.
         finalColor = ColorStateList.valueOf(Color.TRANSPARENT);
      }
      // With no content drawable, the ripple only draws within the oval mask.
      return new RippleDrawable(finalColor, null, maskDrawable);
   }
}
