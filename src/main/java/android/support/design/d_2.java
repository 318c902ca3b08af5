package android.support.design;

/**
 * The user's comment that SessionManager.addUserComment sends to the server.
 */
public final class d_2 {
    public final String a;

    public d_2(String comment) {
        this.a = comment;
    }
}
