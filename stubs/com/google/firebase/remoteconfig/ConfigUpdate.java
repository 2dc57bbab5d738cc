// Stand-in for Firebase Remote Config's update notice (not served): the keys that changed.
package com.google.firebase.remoteconfig;

import java.util.Set;

public class ConfigUpdate {
    private final Set<String> updatedKeys;

    /**
     * A public constructor builds it here; in Firebase this class is abstract and is made through
     * its static create method.
     */
    public ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = updatedKeys;
    }

    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
