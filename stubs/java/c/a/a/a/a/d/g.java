// Stand-in for Fabric's FileRollOverManager, named as the project's files name it.
package c.a.a.a.a.d;

/**
 * Rolls event files over.
 */
public interface g {
}
