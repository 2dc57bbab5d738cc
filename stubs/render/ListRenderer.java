// Stand-in for a renamed kotlin-reflect runtime module holder (no served package holds it), as ClassCache names it.
package render;

public final class ListRenderer {
}
