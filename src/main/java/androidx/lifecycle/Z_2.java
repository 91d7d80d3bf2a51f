package androidx.lifecycle;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Parent data of a row or column child, shared by the nodes beside it: its weight, whether it
 * fills the space its weight gives it, and its cross-axis alignment.
 */
public final class Z_2 {
    private float weight;
    private boolean fill;
    private u_2 crossAxisAlignment;
    private Object flowLayoutData;

    public Z_2(float weight, boolean fill, u_2 crossAxisAlignment, Object flowLayoutData) {
        this.weight = weight;
        this.fill = fill;
        this.crossAxisAlignment = crossAxisAlignment;
        this.flowLayoutData = flowLayoutData;
    }

    /**
     * The defaults form: each set bit of mask takes that argument's default (no weight, fill,
     * no alignment, no flow data).
     */
    public Z_2(float weight, boolean fill, u_2 crossAxisAlignment, Object flowLayoutData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.0f : weight, (mask & 2) != 0 || fill,
                (mask & 4) != 0 ? null : crossAxisAlignment, (mask & 8) != 0 ? null : flowLayoutData);
    }

    public float getWeight() {
        return weight;
    }

    public boolean getFill() {
        return fill;
    }

    public u_2 getCrossAxisAlignment() {
        return crossAxisAlignment;
    }

    public void e(u_2 crossAxisAlignment) {
        this.crossAxisAlignment = crossAxisAlignment;
    }

    public void f(boolean fill) {
        this.fill = fill;
    }

    public void g(float weight) {
        this.weight = weight;
    }
}
