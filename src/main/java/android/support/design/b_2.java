package android.support.design;

/**
 * Event posted on the app's bus: its kind (1 a new IP class, 2 a new network status) and the
 * value that goes with it.
 */
public final class b_2 {
    public final int kind;
    public final int a;

    public b_2(int kind, int value) {
        this.kind = kind;
        this.a = value;
    }
}
