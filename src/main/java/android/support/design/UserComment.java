/*
 * Immutable wrapper around one comment string, fixed at construction.
 */
package android.support.design;

/**
 * The user's comment that SessionManager.addUserComment sends to the server.
 */
public final class UserComment {
    public final String comment;

    public UserComment(String comment) {
        this.comment = comment;
    }
}
