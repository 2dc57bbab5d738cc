/*
 * Static helpers that wrap single Android and JDK calls so callers can set up push plumbing:
 * receiver registration, notification channel settings, job constraints, autofill importance, a
 * loop exception, a parent-relative path and a high-importance notification channel. The methods
 * share no state and can be called in any order.
 */
package app.compose.align;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import java.nio.file.FileSystemLoopException;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class PushCompat {

    public static void registerReceiverCompat(Context ctx, BroadcastReceiver receiver, IntentFilter filter) {
        // The exported flag lets broadcasts sent by other apps reach this receiver.
        ctx.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void setChannelId(Notification.Builder builder, String channelId) {
        // The id only takes effect if a channel with that id is registered with
        // NotificationManager.
        builder.setChannelId(channelId);
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder) {
        // The job will not start while device storage is low.
        builder.setRequiresStorageNotLow(true);
    }

    public static void setImportantForAutofillYes(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static FileSystemLoopException createLoopException(String file) {
        // The exception is only built and returned here; the caller decides whether to throw it.
        return new FileSystemLoopException(file);
    }

    public static void noOp() {
        // do nothing
    }

    // 以 ".." 为起点拼接路径
    public static Path buildPath(String[] segments) {
        // Each segment is joined after "..": {"a","b"} gives ../a/b, and an empty array gives just
        // "..".
        return Paths.get("..", segments);
    }

    // 创建推送用的 NotificationChannel
    public static NotificationChannel createSnowballChannel() {
        // High importance allows sound and heads-up display, but the channel still has to be
        // passed to NotificationManager.createNotificationChannel.
        return new NotificationChannel(
                "snowball_push_notification",  // channel id
                "Importance Message",          // channel name
                NotificationManager.IMPORTANCE_HIGH
        );
    }
}
