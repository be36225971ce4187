/*
 * Returns a toast placement that is fixed when it is built. No getter computes or reads anything
 * else, so each one answers with its matching constructor argument.
 */
package configimpl;

import config.AppConfig;

/**
 * A fixed placement: every value is the one given to the constructor.
 */
public final class HttpUtil implements AppConfig {
    public final int gravity;
    public final int xOffset;
    public final int yOffset;
    public final float horizontalMargin;
    public final float verticalMargin;

    /**
     * Offsets are in pixels and margins are fractions of the screen, as AppConfig reads them.
     * Nothing here checks their ranges, and because the fields are final, changing one means
     * building a new instance or wrapping it.
     */
    public HttpUtil(int gravity, int xOffset, int yOffset, float horizontalMargin, float verticalMargin) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    @Override
    public final int getGravity() {
        return gravity;
    }

    @Override
    public final int getXOffset() {
        return xOffset;
    }

    @Override
    public final int getYOffset() {
        return yOffset;
    }

    @Override
    public final float getHorizontalMargin() {
        return horizontalMargin;
    }

    @Override
    public final float getVerticalMargin() {
        return verticalMargin;
    }
}
