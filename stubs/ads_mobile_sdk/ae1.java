// Stand-in for a scrambled encrypted-keyset message of Google's Next-Gen ads SDK (not served), as
// ads/signal/AdSignalUtils.kt parses it: keeps the bytes it is given.
package ads_mobile_sdk;

import androidx.datastore.preferences.protobuf.ExtensionRegistryLite;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

public class ae1 {
    private final byte[] bytes;

    private ae1(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ae1 a(byte[] bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new ae1(bytes);
    }
}
