// Stand-in for a scrambled serialized-keyset reader of Google's Next-Gen ads SDK (not served), as
// ads/signal/AdSignalUtils.kt calls it: hands back the keyset text's bytes.
package ads_mobile_sdk;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.nio.charset.StandardCharsets;

public class vc1 {
    private final String text;

    private vc1(String text) {
        this.text = text;
    }

    public static vc1 a(String text) {
        return new vc1(text);
    }

    public Bytes a() {
        return new Bytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public static class Bytes {
        private final byte[] bytes;

        Bytes(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] a() throws InvalidProtocolBufferException {
            return bytes;
        }
    }
}
