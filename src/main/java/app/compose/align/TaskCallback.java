/*
 * Serves two callback roles, with kind selecting the behavior. As a Task completion listener, kind
 * 0 expects a PushTokenManager target and a topic payload, and on success it drops the topic from
 * PushTopicStore. Any other kind forwards the task and a TaskCompletionSource payload to tt2.a.
 * execute() ignores kind and loads the payload through the target's flags.
 */
package app.compose.align;

import ads_mobile_sdk.tt2;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

import layout.ConstrainStartBlock;

import data.AreaNameLiveData;

import transport.SyncGuard;

public final class TaskCallback implements OnCompleteListener, SyncGuard.Block {
    /**
     * The runtime types of target and payload must match kind, or the casts below throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskCallback(int step, Object conn, Object input) {
        this.kind = step;
        this.target = conn;
        this.payload = input;
    }

    @Override
    public Object execute() {
        return ((AreaNameLiveData) this.target).flags.load((ConstrainStartBlock) this.payload);
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                PushTokenManager mgr = (PushTokenManager) this.target;
                String topic = (String) this.payload;
                boolean ok = task.isSuccessful();

                // On failure the topic stays in the stored list.
                if (ok) {
                    Context ctx = mgr.appContext;
                    // 取消订阅成功后从SP移除
                    ArrayList<String> unsubscribed = PushTopicStore.getUnsubscribedTopics(ctx);
                    // remove returns false when the topic is already gone, which skips the write;
                    // only the first match is removed.
                    if (unsubscribed.remove(topic)) {
                        PushTopicStore.saveUnsubscribedTopics(ctx, unsubscribed);
                    }
                }
                break;

            // Taken by every non-zero kind.
            default:
                ((tt2) this.target).a((TaskCompletionSource) this.payload, task);
                break;
        }
    }
}
