/*
 * Modifier node that stores a horizontal cross-axis alignment in a child's RowColumnParentData;
 * setAlignment changes the value that modifyParentData writes the next time it runs.
 */
package androidx.lifecycle;

import androidx.compose.ui.node.ParentDataModifierNode;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Density;

public final class HorizontalAlignNode extends Modifier.Node implements ParentDataModifierNode {
    private Alignment.Horizontal alignment;

    public HorizontalAlignNode(Alignment.Horizontal alignment) {
        this.alignment = alignment;
    }

    public final void setAlignment(Alignment.Horizontal alignment) {
        this.alignment = alignment;
    }

    @Override
    public RowColumnParentData modifyParentData(Density density, Object parentData) {
        // reuse the incoming parent data, or start from the defaults
        RowColumnParentData data = parentData instanceof RowColumnParentData ? (RowColumnParentData) parentData : null;
        // Reusing the incoming object keeps the weight and fill set by other nodes; fresh data
        // from mask 15 has weight 0 and fill true.
        if (data == null) {
            data = new RowColumnParentData(0.0f, false, null, null, 15, null);
        }
        // Replaces any earlier alignment, including a vertical one.
        data.setCrossAxisAlignment(CrossAxisAlignment.Companion.horizontal(this.alignment));
        return data;
    }
}
