package androidx.lifecycle;

import androidx.compose.ui.node.ParentDataModifierNode;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Density;

/**
 * Modifier node that writes a vertical-alignment value into the shared parent data.
 */
public final class k0_2 extends Modifier.Node implements ParentDataModifierNode {
    private Alignment.Vertical c;

    public k0_2(Alignment.Vertical alignment) {
        this.c = alignment;
    }

    public final void L1(Alignment.Vertical alignment) {
        this.c = alignment;
    }

    @Override
    public Z_2 modifyParentData(Density density, Object parentData) {
        // reuse the incoming parent data, or start from the defaults
        Z_2 data = parentData instanceof Z_2 ? (Z_2) parentData : null;
        if (data == null) {
            data = new Z_2(0.0f, false, null, null, 15, null);
        }
        // Uses the b conversion for this alignment type, where the horizontal node uses a.
        data.e(u_2.a.b(this.c));
        return data;
    }
}
