// Stand-in for a toolbar holder of the UI library: only the members this app's code uses.
package ui;

import android.view.View;

public class ToolbarHolder {

    public View view;
}
