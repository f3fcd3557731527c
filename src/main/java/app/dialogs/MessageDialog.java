package app.dialogs;

import androidx.fragment.app.Fragment;

/**
 * A message for the user from a fragment; the subclasses say which kind.
 */
public abstract class MessageDialog {
	public final Fragment fragment;
	public final String alertMsg;

	public MessageDialog(Fragment fragment, String alertMsg) {
		this.fragment = fragment;
		this.alertMsg = alertMsg;
	}
}
