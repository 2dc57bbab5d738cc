// Stand-in for a scrambled class of Google's Next-Gen ads SDK (not served), as AdResponseParser uses it: the OMID
// settings of an ad response.
package ads_mobile_sdk;

public class n22 {
    public n22(m22 mediaType, z32 resourceType, boolean javascriptSessionServiceEnabled, String partnerName,
            String html) {
    }
}
