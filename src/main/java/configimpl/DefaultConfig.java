package configimpl;

import android.view.Gravity;

import config.AppConfig;

/**
 * The placement used when no config was set before: bottom centre, no offsets, no margins.
 */
public final class DefaultConfig implements AppConfig {

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public final int getXOffset() {
        return 0;
    }

    @Override
    public final int getYOffset() {
        return 0;
    }

    @Override
    public final float getHorizontalMargin() {
        return 0f;
    }

    @Override
    public final float getVerticalMargin() {
        return 0f;
    }
}
