package androidx.lifecycle;

import androidx.compose.ui.node.ParentDataModifierNode;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Density;

/**
 * Modifier node that writes weight and fill into shared parent data; the other fields are left as
 * they are.
 */
public final class L_2 extends Modifier.Node implements ParentDataModifierNode {
    private boolean d;
    private float c;

    public L_2(float weight, boolean fill) {
        this.c = weight;
        this.d = fill;
    }

    public final void L1(boolean fill) {
        this.d = fill;
    }

    public final void M1(float weight) {
        this.c = weight;
    }

    @Override
    public Z_2 modifyParentData(Density density, Object parentData) {
        // reuse the incoming parent data, or start from the defaults
        Z_2 data = parentData instanceof Z_2 ? (Z_2) parentData : null;
        if (data == null) {
            data = new Z_2(0.0f, false, null, null, 15, null);
        }
        // Both weight and fill are written every time, so an earlier modifier's weight on the same
        // data is overwritten.
        data.g(this.c);
        data.f(this.d);
        return data;
    }
}
