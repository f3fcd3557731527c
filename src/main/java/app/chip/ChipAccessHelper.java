/*
 * Exposes parts of a chip to accessibility services as virtual child views. ExploreByTouchHelper
 * asks getVisibleVirtualViews for the ids, then onPopulateNodeForVirtualView fills one node per
 * id. Id 1 is the close icon, with its own description, touch bounds, click action and enabled
 * state. Every other id gets an empty description and empty bounds.
 */
package app.chip;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import java.util.ArrayList;

public final class ChipAccessHelper extends ExploreByTouchHelper {
    public final Chip chip;

    /**
     * host is handed to ExploreByTouchHelper as the view that owns the virtual views. State is
     * read only from chip.
     */
    public ChipAccessHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList searchResults) {
        // View 0 is always reported. View 1 is reported only when chip.hasCloseIcon() is true as
        // well.
        searchResults.add(Integer.valueOf(0));
        Chip chip = this.chip;
        if (chip.hasCloseIcon()) {
            ChipDrawable chipDrawable = chip.chipDrawable;
            // the close icon is a separate virtual view when it is shown and has a listener
            if (chipDrawable != null && chipDrawable.closeIconVisible && chip.onCloseIconClickListener != null) {
                searchResults.add(Integer.valueOf(1));
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        // string stays empty when the chip has no text, so the formatted close-icon description
        // then gets an empty argument, and the result is trimmed.
        CharSequence string = "";
        AccessibilityNodeInfo infos = node.info;
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence contentDescription = chip.getCloseIconContentDescription();
            if (contentDescription != null) {
                infos.setContentDescription(contentDescription);
            } else {
                CharSequence chipText = chip.getText();
                Context context = chip.getContext();
                if (!TextUtils.isEmpty(chipText)) {
                    string = chipText;
                }
                infos.setContentDescription(context.getString(R.string.mtrl_chip_close_icon_content_description, string).trim());
            }
            // Using the close icon's own touch bounds lets touch exploration find the icon
            // separately from the rest of the chip.
            infos.setBoundsInParent(chip.getCloseIconTouchBoundsInt());
            // The click action lets accessibility services activate the close icon, and the
            // enabled flag mirrors the chip's.
            node.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            infos.setEnabled(chip.isEnabled());
            return;
        }
        // Any id other than 1 gets an empty description and the Chip.EMPTY_BOUNDS bounds.
        infos.setContentDescription("");
        infos.setBoundsInParent(Chip.EMPTY_BOUNDS);
    }
}
