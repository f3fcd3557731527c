/*
 * Final dialog type whose constructor passes its fragment and message straight to BaseDialog.
 */
package app.dialogs;

import androidx.fragment.app.Fragment;

public final class InfoDialog extends BaseDialog {
	
	public InfoDialog(Fragment fragment, String alertMsg){ super(fragment, alertMsg);	}
}
