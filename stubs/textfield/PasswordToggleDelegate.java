// Stand-in for Material PasswordToggleEndIconDelegate (textfield.PasswordToggleDelegate): only the members this app's code calls.
package textfield;

import android.widget.EditText;

public class PasswordToggleDelegate {
    public EditText editText;

    public void refreshIconState() {
    }
}
