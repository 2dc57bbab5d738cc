// Stand-in for a scrambled AppLovin SDK runnable (no served package holds it) that MainApplication posts
// two seconds after start.
package com.applovin.impl.sdk;

public final class MjvIUzKFV8nrW0zy implements Runnable {
    public final int kind;

    public MjvIUzKFV8nrW0zy(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
