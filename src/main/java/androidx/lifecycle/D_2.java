package androidx.lifecycle;

import androidx.compose.ui.node.ParentDataModifierNode;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Density;

/**
 * Modifier node that writes a horizontal-alignment value into shared parent data for the layout.
 */
public final class D_2 extends Modifier.Node implements ParentDataModifierNode {
    private Alignment.Horizontal c;

    public D_2(Alignment.Horizontal alignment) {
        this.c = alignment;
    }

    /**
     * Replaces the alignment; the new value takes effect the next time parent data is built.
     */
    public final void L1(Alignment.Horizontal alignment) {
        this.c = alignment;
    }

    @Override
    public Z_2 modifyParentData(Density density, Object parentData) {
        // reuse the incoming parent data, or start from the defaults
        Z_2 data = parentData instanceof Z_2 ? (Z_2) parentData : null;
        if (data == null) {
            data = new Z_2(0.0f, false, null, null, 15, null);
        }
        // Only the alignment is written, so weight and fill set by another modifier on the same
        // data survive.
        data.e(u_2.a.a(this.c));
        return data;
    }
}
