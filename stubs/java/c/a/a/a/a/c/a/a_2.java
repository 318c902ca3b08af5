// Stand-in for Fabric's Backoff, named as the project's files name it.
package c.a.a.a.a.c.a;

/**
 * The delay before a retry.
 */
public interface a_2 {
    /** getDelayMillis(retries) */
    long a(int retries);
}
