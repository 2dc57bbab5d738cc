/*
 * Lazily creates one process-wide holder of the application context taken from the messaging
 * service. A volatile field with double-checked locking means only the first call builds it.
 */
package app.compose.align;

import android.content.Context;

import androidx.annotation.NonNull;

import com.snowball.push.service.PushFirebaseMessagingService;

import app.logging.Logger2;

/**
 * PushFirebaseMessagingService 使用的单例，持有应用 Context。
 */
public final class PushServiceHolder {
    @NonNull
    public final Context appContext;

    public static final Logger2 logger = new Logger2();

    public static volatile PushServiceHolder instance;

    public PushServiceHolder(@NonNull PushFirebaseMessagingService service) {
        // Keeping the application context avoids holding a reference to the service itself.
        this.appContext = service.getApplicationContext();
    }

    public static PushServiceHolder getInstance(@NonNull PushFirebaseMessagingService service) {
        if (instance == null) {
            synchronized (PushServiceHolder.class) {
                // Re-checked under the lock so two racing first calls still build only one
                // instance.
                if (instance == null) {
                    instance = new PushServiceHolder(service);
                }
            }
        }
        return instance;
    }
}
