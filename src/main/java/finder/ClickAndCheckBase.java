package finder;

import android.view.View;
import android.widget.CompoundButton;

import g.k_2;

/**
 * Declares no members; subclasses must implement both the click and the checked-change callbacks.
 */
public abstract class ClickAndCheckBase extends k_2 implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

}
