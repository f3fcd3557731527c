/*
 * Builds map marker icons for station clusters. The group's size picks one of five pre-decoded
 * background bitmaps. The size is drawn as white, centred text on a copy of that bitmap, and the
 * result is cached by size. Every call returns the same IconOptions instance with only its icon
 * replaced, so a caller must use the result before the next call.
 */
package cluster.icons;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.collection.LruCache;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;

import clustering.ClusterOptionsProvider;
import marker.IconOptions;

/** Cached icon factory for station clusters */
public final class ClusterIconFactory implements ClusterOptionsProvider {
	/**
	 * Inclusive upper bounds of group size, one per bucket. The final Integer.MAX_VALUE makes sure
	 * the search in getClusterIcon stops inside the array.
	 */
	public final static int[] BUCKET_LIMITS = { 15, 40, 100, 200, Integer.MAX_VALUE };
	/**
	 * Drawable resource ids matched to BUCKET_LIMITS by index. The constructor reads one id per
	 * limit, so both arrays must keep the same length.
	 */
	public final static int[] BUCKET_ICONS = {
		2131231094, 
		2131231108, 
		2131231096, 
		2131231095,
		2131231109
	};
	public final Bitmap[] bucketBitmaps;
	public final Paint textPaint;
	public final Rect textBounds = new Rect();
	/**
	 * Maps a group size to its finished BitmapDescriptor. Each entry counts as one by default, so
	 * at most 128 sizes are kept before the least recently used one is evicted.
	 */
	public final LruCache iconCache = new LruCache( 128 );
	public final IconOptions iconOptions;

	public ClusterIconFactory( Resources r ) {
		final IconOptions options = new IconOptions();
		options.anchorU = 0.5f;
		options.anchorV = 1.0f;
		options.anchorU = 0.5f;
		options.anchorV = 0.5f;
		iconOptions = options;
		bucketBitmaps = new Bitmap[BUCKET_LIMITS.length];
		for( int i = 0; i < BUCKET_LIMITS.length; i++ )
			bucketBitmaps[i] = BitmapFactory.decodeResource( r, BUCKET_ICONS[i] );  

		textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		textPaint.setColor( Color.WHITE );
		textPaint.setTextAlign( Paint.Align.CENTER );
		textPaint.setTextSize( r.getDimension( 2131166053 ) );
	}

	public final IconOptions getClusterIcon( ArrayList<?> group ) {
		final int size = group.size();
		final BitmapDescriptor descriptor = (BitmapDescriptor) iconCache.get( size );
		final IconOptions iconOptions = this.iconOptions;
		if( descriptor != null ) {
			iconOptions.icon = descriptor;
			return iconOptions;
		}
		int i;
		// Finds the first bucket whose limit is not below size. For 42: 42 > 15 and 42 > 40, but
		// not 42 > 100, so i ends at 2.
		for( i = 0; size > BUCKET_LIMITS[i]; i++ );
		final Bitmap iconBitmap = bucketBitmaps[i];
		// Drawing needs a mutable bitmap, and copying leaves the shared bucket template unchanged
		// for later sizes.
		final Bitmap bitmap = iconBitmap.copy( Bitmap.Config.ARGB_8888, true );
		final String text = String.valueOf( size );

		final Paint textPaint = this.textPaint;
		textPaint.getTextBounds( text, 0, text.length(), textBounds );
		final float x = bitmap.getWidth() / 2f;
		// textBounds.top is negative above the baseline, so subtracting it centres the glyphs
		// vertically. A 60 px bitmap with bounds from -20 to 0 gives a baseline of 20 + 20 = 40.
		final float y = ( ( bitmap.getHeight() - textBounds.height() ) / 2f ) - textBounds.top;
		new Canvas( bitmap ).drawText( text, x, y, textPaint );
		final BitmapDescriptor bm = BitmapDescriptorFactory.fromBitmap( bitmap );
		iconCache.put( size, bm );
		iconOptions.icon = bm;
		return iconOptions;
	}
}
