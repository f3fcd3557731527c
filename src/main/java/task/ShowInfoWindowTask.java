package task;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.dialog.AddressDialog;
import clustering.ClusterEntry;
import sheet.SheetSettleRunner;

/**
 * A deferred step. kind 6: the keyboard for AddressDialog's refocused field; kind 15: the info
 * window of a selected marker; kind 16: the end of a side sheet's settle run.
 */
public final class ShowInfoWindowTask implements Runnable {
	public final Object target;
	public final int kind;

	public ShowInfoWindowTask(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void run() {
		switch (kind) {
			case 6: {
				final AddressDialog dialog = (AddressDialog) target;
				if (dialog.A() && dialog.addressField.hasFocus()) {
					InputMethodManager imm = (InputMethodManager) dialog.Z().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(dialog.addressField, InputMethodManager.SHOW_IMPLICIT);
				}
				return;
			}
			case 15:
				((ClusterEntry) target).showInfoWindow();
				return;
			default:
				((SheetSettleRunner) target).posted = false;
		}
	}
}
