// Stand-in for the renamed OMID output-device monitor (no served package holds it): no device is watched.
package adtracking;

import com.iab.omid.library.applovin.adsession.OutputDeviceStatus;

public final class OutputDeviceMonitor {
    public static OutputDeviceStatus status = OutputDeviceStatus.UNKNOWN;
}
