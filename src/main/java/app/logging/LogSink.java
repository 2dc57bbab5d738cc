/*
 * Receives one finished, non-null log message as a single string.
 */
package app.logging;

import androidx.annotation.NonNull;

public interface LogSink {
    void log(@NonNull String message);
}
