package androidx.lifecycle;

import R0.s0_2;

import androidx.compose.ui.e_2;

import q1.d_2;

/**
 * Modifier node that writes a vertical-alignment value into the shared parent data.
 */
public final class k0_2 extends e_2.c_2 implements s0_2 {
    private t0.e_2.c_2 c;

    public k0_2(t0.e_2.c_2 alignment) {
        this.c = alignment;
    }

    public final void L1(t0.e_2.c_2 alignment) {
        this.c = alignment;
    }

    @Override
    public Z_2 g(d_2 density, Object parentData) {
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
