package progress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A cancellable progress dialog with a message; it shows itself when created.
 */
public final class LoadingDialog extends ProgressDialog {
	public LoadingDialog(Context context, String message) {
		super(context);
		setMessage(message);
		setIndeterminate(true);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		show();
	}
}
