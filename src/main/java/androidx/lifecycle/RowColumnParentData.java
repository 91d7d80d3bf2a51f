package androidx.lifecycle;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Parent data of a row or column child, shared by the nodes beside it: its weight, whether it
 * fills the space its weight gives it, and its cross-axis alignment.
 */
public final class RowColumnParentData {
    private float weight;
    private boolean fill;
    private CrossAxisAlignment crossAxisAlignment;
    /**
     * No accessor reads or writes it here; only the constructors set it.
     */
    private Object flowLayoutData;

    public RowColumnParentData(float weight, boolean fill, CrossAxisAlignment crossAxisAlignment, Object flowLayoutData) {
        this.weight = weight;
        this.fill = fill;
        this.crossAxisAlignment = crossAxisAlignment;
        this.flowLayoutData = flowLayoutData;
    }

    /**
     * The defaults form: each set bit of mask takes that argument's default (no weight, fill,
     * no alignment, no flow data).
     */
    public RowColumnParentData(float weight, boolean fill, CrossAxisAlignment crossAxisAlignment, Object flowLayoutData, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is weight, 2 fill, 4 alignment, 8 flow data. Fill's default is true, not false.
        // Example: mask 15 gives (0, true, null, null) whatever is passed.
        this((mask & 1) != 0 ? 0.0f : weight, (mask & 2) != 0 || fill,
                (mask & 4) != 0 ? null : crossAxisAlignment, (mask & 8) != 0 ? null : flowLayoutData);
    }

    public float getWeight() {
        return weight;
    }

    public boolean getFill() {
        return fill;
    }

    public CrossAxisAlignment getCrossAxisAlignment() {
        return crossAxisAlignment;
    }

    public void setCrossAxisAlignment(CrossAxisAlignment crossAxisAlignment) {
        this.crossAxisAlignment = crossAxisAlignment;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
