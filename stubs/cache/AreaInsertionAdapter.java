// Stand-in for a renamed kotlin-reflect deserialization component (no served package holds it), as ClassCache names it.
package cache;

public final class AreaInsertionAdapter {
}
