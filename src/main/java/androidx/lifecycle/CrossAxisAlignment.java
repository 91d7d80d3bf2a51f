/*
 * Holds one cross-axis alignment in one of two slots. Each Companion factory fills one slot and
 * leaves the other null, so the getter for the unused axis returns null. HorizontalAlignNode
 * stores such a value in a child's RowColumnParentData.
 */
package androidx.lifecycle;

import androidx.compose.ui.Alignment;

/**
 * A child's cross-axis alignment: horizontal in a column, vertical in a row.
 */
public final class CrossAxisAlignment {
    public static final Companion Companion = new Companion();

    private final Alignment.Horizontal horizontal;
    private final Alignment.Vertical vertical;

    /**
     * Private, so every instance comes from a Companion factory.
     */
    private CrossAxisAlignment(Alignment.Horizontal horizontal, Alignment.Vertical vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public Alignment.Horizontal getHorizontal() {
        return horizontal;
    }

    public Alignment.Vertical getVertical() {
        return vertical;
    }

    public static final class Companion {
        public CrossAxisAlignment horizontal(Alignment.Horizontal horizontal) {
            return new CrossAxisAlignment(horizontal, null);
        }

        public CrossAxisAlignment vertical(Alignment.Vertical vertical) {
            return new CrossAxisAlignment(null, vertical);
        }
    }
}
