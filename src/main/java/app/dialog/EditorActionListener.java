/*
 * Handles the editor action of an input field for one of two fragments, chosen by kind: kind 0
 * casts the fragment to AddressDialog and every other value to UpdatePriceFragment. Returning true
 * marks the action as handled, while false leaves it to default handling.
 */
package app.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import app.price.UpdatePriceFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final DialogFragment fragment;

    /**
     * A kind that does not match the fragment's type fails with a ClassCastException at the cast.
     */
    public final int kind;

    public EditorActionListener(final DialogFragment fragment, final int kind) {

        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(final TextView view, int actionId, KeyEvent event) {

        switch (kind) {

            case 0: { // AddressDialog

                final AddressDialog addrDialog = (AddressDialog) this.fragment;

                // The Done action or an Enter key event both go on; any other action, or a null
                // event that is not Done, returns false.
                if (actionId != EditorInfo.IME_ACTION_DONE) {

                    if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {

                        return false;
                    }
                }

                // Focus only moves to the search button and no search starts; if the field held
                // focus, its FocusChangeListener kind 0 then hides the keyboard and checks for
                // blank text.
                addrDialog.searchButton.requestFocus();
                break;
            }

            default: { // UpdatePriceFragment

                final UpdatePriceFragment frag = (UpdatePriceFragment) this.fragment;

                // Only the Done action counts here; an Enter key event alone returns false.
                if (actionId != EditorInfo.IME_ACTION_DONE) {

                    return false;
                }

                Context ctx = view.getContext();

                InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);

                // requireNonNull throws if no input method service is returned.
                Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), 0);

                // Enabled and focused just as FocusChangeListener kind 1 does when the price field
                // loses focus.
                frag.submitButton.setEnabled(true);
                frag.submitButton.requestFocus();
                break;
            }

        }// switch

        return true;
    }
}
