package app.logging;

import androidx.annotation.Nullable;

/** Handles messages to the log. */
public interface  LogHandler {
    /**
     * Receives a request to log a message.
     *
     * @param sink the log sink, may be null
     */
    void handle(@Nullable LogSink sink);

}
