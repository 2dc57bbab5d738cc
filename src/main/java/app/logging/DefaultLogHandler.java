/*
 * Ignores the sink; it only checks whether the "FirebaseCrashlytics" tag is loggable at debug
 * level.
 */
package app.logging;

import android.util.Log;

import androidx.annotation.Nullable;

public final class DefaultLogHandler implements LogHandler {
    @Override
    public final void handle(@Nullable LogSink logSink) {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
