// Stand-in for Fabric's CurrentTimeProvider, named as the project's files name it.
package c.a.a.a.a.b;

/**
 * Gives the current time.
 */
public class p {
    /** getCurrentTimeMillis() */
    public long a() {
        return System.currentTimeMillis();
    }
}
