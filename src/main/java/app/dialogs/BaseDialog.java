/*
 * Abstract dialog base that hands its fragment and alert message unchanged to MessageDialog.
 */
package app.dialogs;

import androidx.fragment.app.Fragment;

public abstract class BaseDialog extends MessageDialog {

	public BaseDialog(Fragment fragment, String alertMsg){ super(fragment, alertMsg); }
}
