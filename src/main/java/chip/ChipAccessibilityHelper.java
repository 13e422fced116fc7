/*
 * Exposes a chip to accessibility services as up to two virtual views: id 0 for the chip body and
 * id 1 for its close icon. addVisibleVirtualViews decides which ids exist. populateVirtualViewNode
 * then fills the node for each id, giving the close icon a description, bounds, a click action and
 * the chip's enabled state.
 */
package chip;

import accessibility.NodeAction;
import accessibility.NodeInfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import androidx.customview.widget.ExploreByTouchHelper;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    /**
     * The chip whose state is read; the host passed to the superclass is a separate argument.
     */
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void addVisibleVirtualViews(ArrayList virtualIds) {
        boolean isGroup = false;
        // Id 0 is always listed first, so the body is reported even when the close icon is not.
        virtualIds.add(0);
        Chip chip = this.chip;
        if (chip.c() && chip.Q_3 != null && chip.Q_3.closeIconVisible) {
            isGroup = true;
        } else {
            isGroup = false;
        }
        // Id 1 is added only when chip.c() is true, Q_3 is non-null with closeIconVisible on, and
        // chip.T is non-null.
        if (isGroup && chip.T != null) {
            virtualIds.add(1);
        }
    }

    @Override
    public final void populateVirtualViewNode(int virtualViewId, NodeInfo nodeInfo) {
        AccessibilityNodeInfo info = nodeInfo.info;
        // Any id other than 1, including 0, gets an empty description, the bounds from Chip.l0 and
        // no action.
        if (virtualViewId != 1) {
            info.setContentDescription("");
            info.setBoundsInParent(Chip.l0);
            return;
        }
        Chip chip = this.chip;
        // An explicit close-icon description wins. Otherwise a string resource is formatted with
        // the chip text, using "" when the text is null or empty, and the result is trimmed.
        CharSequence closeIcon = chip.getCloseIconContentDescription();
        if (closeIcon != null) {
            info.setContentDescription(closeIcon);
        } else {
            CharSequence chipText = chip.getText();
            Context ctx = chip.getContext();
            if (TextUtils.isEmpty(chipText)) {
                chipText = "";
            }
            // string resource for the close icon description, formatted with the chip text
            info.setContentDescription(ctx.getString(2131952028, chipText).trim());
        }
        info.setBoundsInParent(Chip.a(chip));
        nodeInfo.addAction(NodeAction.CLICK);
        info.setEnabled(chip.isEnabled());
    }
}
