// Stand-in for a renamed OMID tree-walker callback type (no served package holds it), as ViewStateHolder names it.
package core;

public final class TrackerCallbacks {
    public interface Listener {
    }
}
