// Stand-in for androidx.appcompat.app.ActionBar: the code types getSupportActionBar() as compat.ViewCompatHelper
// (the shrunk build merged the ActionBar into it), so this subclass of it serves the platform's action bar.
// setOverflowing = setDisplayHomeAsUpEnabled, setEdgeEnabled = setHomeButtonEnabled, setLabelText = setTitle,
// getContext = getThemedContext.
package androidx.appcompat.app;

import android.content.Context;

import compat.ViewCompatHelper;

public class ActionBar extends ViewCompatHelper {
    public final android.app.ActionBar platform;

    public ActionBar(android.app.ActionBar platform) {
        this.platform = platform;
    }

    @Override
    public Context getContext() {
        return platform.getThemedContext();
    }

    @Override
    public void setOverflowing(boolean showHomeAsUp) {
        platform.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    @Override
    public void setEdgeEnabled(boolean enabled) {
        platform.setHomeButtonEnabled(enabled);
    }

    @Override
    public void setLabelText(CharSequence title) {
        platform.setTitle(title);
    }
}
