package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import lorderio.finder.lib.HelpView;

/**
 * Starts the app's screens.
 */
public final class ActivityNavigator {

	/** Starts the activity of the given class. */
	public static void launch(Activity activity, Class<?> screen) {
		activity.startActivity(new Intent(activity, screen));
	}

	/** Opens HelpView at a topic of the help page, e.g. "#ViewRouteForm". */
	public static void openPage(Context context, String topic) {
		Intent intent = new Intent(context, HelpView.class).putExtra("key_string_param", topic);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Appends the short class name and identity hash of an object, as "Name{1a2b3c". */
	public static void appendClassTag(Object object, StringBuilder sb) {
		if (object == null) {
			sb.append("null");
			return;
		}
		String name = object.getClass().getSimpleName();
		if (name.isEmpty()) {
			name = object.getClass().getName();
			name = name.substring(name.lastIndexOf('.') + 1);
		}
		sb.append(name).append('{').append(Integer.toHexString(System.identityHashCode(object)));
	}
}
