package actions;

import android.view.View;

import app.callbacks.InterstitialLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import lorderio.finder.R;
import lorderio.finder.StartView;

/**
 * A deferred step. kind 28: StartView loads the interstitial shown before the map; kind 29: the
 * start button's click.
 */
public final class ViewAction implements Runnable {
	public final Object target;
	public final int kind;

	public ViewAction(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 28) {
			final StartView view = (StartView) target;
			if (!view.isDestroyed()) {
				InterstitialAd.load(view, view.getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
						new InterstitialLoadCallback(view));
			}
		} else {
			((View) target).performClick();
		}
	}
}
