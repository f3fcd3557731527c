/*
 * Routes focus changes to one of four targets chosen by kind, each branch casting target to its
 * own type: kind 0 AddressDialog, kind 1 UpdatePriceFragment, kind 2 TextStateDelegate and any
 * other value DropdownMenuEndIconDelegate. In the address field, gaining focus is recorded in the
 * dialog's hasFocus, while losing it hides the keyboard and rejects blank text. The price branch
 * acts only when the price field loses focus, and the last two branches refresh their delegate's
 * state.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Objects;

import app.price.UpdatePriceFragment;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import widget.TextStateDelegate;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final Object target;

    /**
     * A kind that does not match the target's type fails with a ClassCastException at the cast.
     */
    public final int kind;

    public FocusChangeListener(final Object target, final int kind) {

        this.kind = kind;

        this.target = target;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {

        switch (kind) {

            case 0: { // AddressDialog

                final AddressDialog addrDialog = (AddressDialog) this.target;

                // Only gaining focus writes hasFocus; losing it leaves the flag as it is, and R
                // later refreshes it from the field itself.
                if (hasFocus) {

                    addrDialog.hasFocus = true;
                    break;
                }

                // A lost focus is handled only when A() is true; otherwise nothing happens.
                if (!addrDialog.A()) {
                    break;
                }

                Context context = addrDialog.Z();

                addrDialog.hideKeyboard();

                EditText addrText = (EditText) view;

                String address = addrText.getText().toString().trim();

                // Blank input such as "   " shows the minimum-length error and is replaced by an
                // empty string.
                if (address.isEmpty()) {

                    String errMsg = context.getString(R.string.err_min_length);

                    Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

                    addrText.setText("");
                }
                break;
            }

            case 1: { // Price Fragment

                final UpdatePriceFragment frag = (UpdatePriceFragment) this.target;

                // Other views, and gaining focus, are ignored.
                if (view.getId() == R.id.price_edit && !hasFocus) {

                    Context ctx = view.getContext();

                    InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);

                    // requireNonNull throws if the input method service is missing.
                    Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), 0);

                    frag.submitButton.setEnabled(true);
                    frag.submitButton.requestFocus();
                }
                break;
            }

            case 2: {

                final TextStateDelegate stateDelegate = (TextStateDelegate) this.target;

                // Any focus change, gained or lost, reapplies the delegate's current state.
                stateDelegate.applyState(stateDelegate.currentState());
                break;
            }

            default: {

                final DropdownMenuEndIconDelegate dropdownDelegate = (DropdownMenuEndIconDelegate) this.target;

                // The focus flag is stored before refreshIconState runs.
                dropdownDelegate.editTextHasFocus = hasFocus;

                dropdownDelegate.refreshIconState();

                // Losing focus also unchecks the end icon and clears the dropdown popup flag.
                // Gaining focus only updates the focus flag and the icon state.
                if (!hasFocus) {

                    dropdownDelegate.setEndIconChecked(false);
                    dropdownDelegate.dropdownPopupDirty = false;
                }
                break;
            }

        }// switch
    }

}
