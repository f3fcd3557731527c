package finder;

import android.view.View;
import android.widget.CompoundButton;

import base.ActivityBase;

/**
 * Declares no members; subclasses must implement both the click and the checked-change callbacks.
 */
public abstract class ClickAndCheckBase extends ActivityBase implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

}
