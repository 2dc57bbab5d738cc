// Stand-in for the scrambled signal-source config of Google's Next-Gen ads SDK (not served) whose source may already
// hold its signal, as SignalCollector calls it.
package ads_mobile_sdk

abstract class so : ay2() {
    abstract val f: Source
}
