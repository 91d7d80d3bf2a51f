package androidx.lifecycle;

import androidx.compose.ui.Alignment;

/**
 * A child's cross-axis alignment: horizontal in a column, vertical in a row.
 */
public final class u_2 {
    public static final Factory a = new Factory();

    private final Alignment.Horizontal horizontal;
    private final Alignment.Vertical vertical;

    private u_2(Alignment.Horizontal horizontal, Alignment.Vertical vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public Alignment.Horizontal getHorizontal() {
        return horizontal;
    }

    public Alignment.Vertical getVertical() {
        return vertical;
    }

    public static final class Factory {
        public u_2 a(Alignment.Horizontal horizontal) {
            return new u_2(horizontal, null);
        }

        public u_2 b(Alignment.Vertical vertical) {
            return new u_2(null, vertical);
        }
    }
}
