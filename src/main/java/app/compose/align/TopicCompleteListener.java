/*
 * Receives the completion of a topic subscribe task; the success result is read and nothing
 * further is done with either outcome.
 */
package app.compose.align;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion of a topic subscribe. A failed subscribe is not retried: the topic is subscribed
 * again on the next start.
 */
public final class TopicCompleteListener implements OnCompleteListener<Void> {
    public final int kind;

    public TopicCompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        task.isSuccessful();
    }
}
