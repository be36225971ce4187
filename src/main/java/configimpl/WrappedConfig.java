/*
 * Overrides one value of another placement. The y offset comes from the constructor, and every
 * other getter asks the wrapped config on each call instead of keeping a copy.
 */
package configimpl;

import config.AppConfig;

/**
 * Keeps everything of the wrapped config except the y offset, which is the given pixel value.
 */
public final class WrappedConfig implements AppConfig {
    public final AppConfig config;
    public final int yOffset;

    /**
     * config must not be null, because every getter except getYOffset calls it, so a null config
     * fails with a NullPointerException on the first such call.
     */
    public WrappedConfig(AppConfig config, int yOffset) {
        this.config = config;
        this.yOffset = yOffset;
    }

    @Override
    public final int getGravity() {
        return config.getGravity();
    }

    @Override
    public final int getXOffset() {
        return config.getXOffset();
    }

    @Override
    public final int getYOffset() {
        return yOffset;
    }

    @Override
    public final float getHorizontalMargin() {
        return config.getHorizontalMargin();
    }

    @Override
    public final float getVerticalMargin() {
        return config.getVerticalMargin();
    }
}
