// Stand-in for a renamed OMID view registry (no served package holds it), as ViewStateHolder names it.
package core;

public final class TrackerRegistry {
}
