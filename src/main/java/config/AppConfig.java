package config;

/**
 * Where a toast is placed: gravity, x/y offsets in pixels and margins as fractions of the screen.
 * LCApplication builds the chain DefaultConfig -> WrappedConfig -> HttpUtil into AppContext.config,
 * and ToastHelper reads it for every toast.
 */
public interface AppConfig {
    int getGravity();

    int getXOffset();

    int getYOffset();

    float getHorizontalMargin();

    float getVerticalMargin();
}
