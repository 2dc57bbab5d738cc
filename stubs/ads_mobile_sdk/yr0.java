// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as SignalCollector names it: a failed
// outcome.
package ads_mobile_sdk;

import core.Outcome;

public abstract class yr0 extends Outcome {
}
