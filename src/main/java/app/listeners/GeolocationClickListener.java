/*
 * Dialog button listener that keeps a geolocation permission callback and its origin. On click it
 * passes them, with the dialog and the pressed button, to static handler a for kind 0 or to b for
 * any other kind.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ib$h;

/** @noinspection StaticPatternLike*/
public final class GeolocationClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationClickListener(
            final GeolocationPermissions.Callback callback, final String origin, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0:
                ib$h.a(callback, origin, dialog, which);
                return;
        }
        ib$h.b(callback, origin, dialog, which);
    }
}
