package androidx.lifecycle;

import R0.s0_2;

import androidx.compose.ui.e_2;

import q1.d_2;

/**
 * Modifier node that writes a horizontal-alignment value into shared parent data for the layout.
 */
public final class D_2 extends e_2.c_2 implements s0_2 {
    private t0.e_2.b_2 c;

    public D_2(t0.e_2.b_2 alignment) {
        this.c = alignment;
    }

    /**
     * Replaces the alignment; the new value takes effect the next time parent data is built.
     */
    public final void L1(t0.e_2.b_2 alignment) {
        this.c = alignment;
    }

    @Override
    public Z_2 g(d_2 density, Object parentData) {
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
