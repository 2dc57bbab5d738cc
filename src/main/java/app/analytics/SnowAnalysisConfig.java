/*
 * Holds one shared tracker configuration, created with the string "snow_analysis".
 */
package app.analytics;

import common.TrackerConfig;

public final class SnowAnalysisConfig {
    public static final TrackerConfig analysisSource = new TrackerConfig("snow_analysis");
}
