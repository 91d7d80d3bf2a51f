package androidx.lifecycle;

import R0.s0_2;

import androidx.compose.ui.e_2;

import q1.d_2;

/**
 * Modifier node that writes weight and fill into shared parent data; the other fields are left as
 * they are.
 */
public final class L_2 extends e_2.c_2 implements s0_2 {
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
    public Z_2 g(d_2 density, Object parentData) {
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
