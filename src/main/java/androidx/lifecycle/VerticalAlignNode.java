package androidx.lifecycle;

import androidx.compose.ui.node.ParentDataModifierNode;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Density;

/**
 * Modifier node that writes a vertical-alignment value into the shared parent data.
 */
public final class VerticalAlignNode extends Modifier.Node implements ParentDataModifierNode {
    private Alignment.Vertical alignment;

    public VerticalAlignNode(Alignment.Vertical alignment) {
        this.alignment = alignment;
    }

    public final void setAlignment(Alignment.Vertical alignment) {
        // The new value is used the next time modifyParentData runs.
        this.alignment = alignment;
    }

    @Override
    public RowColumnParentData modifyParentData(Density density, Object parentData) {
        // reuse the incoming parent data, or start from the defaults
        RowColumnParentData data = parentData instanceof RowColumnParentData ? (RowColumnParentData) parentData : null;
        // Null or foreign parent data is replaced with defaults rather than kept.
        if (data == null) {
            // Mask 15: all defaults, so weight 0, fill true, no alignment.
            data = new RowColumnParentData(0.0f, false, null, null, 15, null);
        }
        // Uses the vertical conversion for this alignment type, where the horizontal node uses the
        // horizontal one.
        data.setCrossAxisAlignment(CrossAxisAlignment.Companion.vertical(this.alignment));
        return data;
    }
}
