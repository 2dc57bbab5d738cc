// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the
// extension registry (protobuf's ExtensionRegistryLite in the SDK's own copy).
package ads_mobile_sdk;

public class tj0 {
}
