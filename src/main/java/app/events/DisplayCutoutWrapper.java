/*
 * Wraps a platform DisplayCutout so that wrappers compare and hash by the cutout they hold, and a
 * null cutout is allowed. Two null cutouts are equal and hash to 0. The nested helper offers
 * static calls that build a cutout from safe insets and bounding rectangles and read its values
 * back.
 */
package app.events;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;
import java.util.Objects;

public final class DisplayCutoutWrapper {
    public final DisplayCutout cutout;

    public DisplayCutoutWrapper(DisplayCutout displayCutout) {
        this.cutout = displayCutout;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DisplayCutoutWrapper.class != obj.getClass()) {
            return false;
        }
        // Objects.equals makes two wrappers holding null cutouts equal, and a null never equals a
        // non-null cutout.
        return Objects.equals(this.cutout, ((DisplayCutoutWrapper) obj).cutout);
    }

    @Override
    public final int hashCode() {
        DisplayCutout displayCutout = this.cutout;
        return displayCutout == null ? 0 : displayCutout.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.cutout + "}";
    }

    public static final class DisplayCutoutHelper {
        public static DisplayCutout createCutout(Rect safeInsets, List<Rect> boundingRect) {
            return new DisplayCutout(safeInsets,boundingRect);
        }

        /**
         * Unlike equals and hashCode, these getters call straight into the cutout, so a null
         * argument throws NullPointerException.
         */
        public static List<Rect> getBoundingRects(DisplayCutout cutout) {
            return cutout.getBoundingRects();
        }

        public static int getSafeInsetBottom(DisplayCutout cutout) {
            return cutout.getSafeInsetBottom();
        }

        public static int getSafeInsetLeft(DisplayCutout cutout) {
            return cutout.getSafeInsetLeft();
        }

        public static int getSafeInsetRight(DisplayCutout cutout) {
            return cutout.getSafeInsetRight();
        }

        public static int getSafeInsetTop(DisplayCutout cutout) {
            return cutout.getSafeInsetTop();
        }
    }
}
