// Stand-in for Fabric's EventsStorage, named as the project's files name it.
package c.a.a.a.a.d;

/**
 * Where event files are kept.
 */
public interface e {
}
