// Stand-in for the renamed outcome base type of Google's Next-Gen ads SDK (not served), as SignalCollector names it.
package core;

public abstract class Outcome {
}
