// Stand-in for the renamed OMID device-info holder (no served package holds it): no UiModeManager is held.
package device;

import android.app.UiModeManager;

public final class DeviceInfo {
    public static UiModeManager uiModeManager;
}
