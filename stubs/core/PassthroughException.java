// Stand-in for the renamed exception of Google's Next-Gen ads SDK (not served) that is rethrown unchanged, as
// SignalCollector names it.
package core;

public class PassthroughException extends RuntimeException {
}
