// Stand-in for Material ClearTextEndIconDelegate (textfield.ClearTextDelegate): only the members this app's code calls.
package textfield;

import android.widget.EditText;

public class ClearTextDelegate {
    public EditText editText;

    public void refreshIconState() {
    }
}
