package toast;

/**
 * One toast to show: its text and its duration (0 short, 1 long, as Toast.LENGTH_SHORT/LONG).
 */
public final class ToastRequest {
    public String text;
    public int duration;
}
