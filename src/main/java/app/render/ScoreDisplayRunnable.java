package app.render;

import app.device.DeviceUtils;

/**
 * Posted by DispatchRunnable case 2 back to the UI thread: writes the pay button's label, each
 * text part styled with the colour, size and style at its index.
 */
public final class ScoreDisplayRunnable implements Runnable {
    public final ShowLoadingOnLayoutListener listener;
    public final StringBuilder builder;
    public final String[] texts;
    public final int[] colors;
    public final int[] sizes;
    public final int[] styles;

    public ScoreDisplayRunnable(ShowLoadingOnLayoutListener listener, StringBuilder builder, String[] texts, int[] colors, int[] sizes, int[] styles) {
        this.listener = listener;
        this.builder = builder;
        this.texts = texts;
        this.colors = colors;
        this.sizes = sizes;
        this.styles = styles;
    }

    @Override
    public final void run() {
        listener.owner.actionButton.setText(DeviceUtils.buildStyledText(builder.toString(), texts, colors, sizes, styles));
    }
}
