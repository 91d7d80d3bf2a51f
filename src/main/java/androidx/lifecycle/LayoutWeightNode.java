/*
 * Modifier node that stores a weight and a fill flag in a child's RowColumnParentData. Each time
 * modifyParentData runs it overwrites both, and it leaves the cross-axis alignment set by other
 * nodes in place.
 */
package androidx.lifecycle;

import androidx.compose.ui.node.ParentDataModifierNode;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Density;

public final class LayoutWeightNode extends Modifier.Node implements ParentDataModifierNode {
    private boolean fill;
    private float weight;

    public LayoutWeightNode(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }

    public final void setFill(boolean fill) {
        this.fill = fill;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public RowColumnParentData modifyParentData(Density density, Object parentData) {
        // reuse the incoming parent data, or start from the defaults
        RowColumnParentData data = parentData instanceof RowColumnParentData ? (RowColumnParentData) parentData : null;
        if (data == null) {
            data = new RowColumnParentData(0.0f, false, null, null, 15, null);
        }
        // Example: LayoutWeightNode(2f, false) over data from HorizontalAlignNode gives weight 2,
        // fill false and the alignment unchanged; the fill true of fresh defaults never survives.
        data.setWeight(this.weight);
        data.setFill(this.fill);
        return data;
    }
}
