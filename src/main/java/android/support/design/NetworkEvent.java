/*
 * Immutable pair of an event kind and its int value, both fixed in the constructor.
 */
package android.support.design;

/**
 * Event posted on the app's bus: its kind (1 a new IP class, 2 a new network status) and the
 * value that goes with it.
 */
public final class NetworkEvent {
    public final int kind;
    public final int value;

    public NetworkEvent(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }
}
