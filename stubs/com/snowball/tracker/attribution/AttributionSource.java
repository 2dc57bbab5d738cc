// Stand-in for the snowball tracker's attribution source (not served).
package com.snowball.tracker.attribution;

public enum AttributionSource {
    Adjust("adjust");

    private final String name;

    AttributionSource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
