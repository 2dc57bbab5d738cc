/*
 * Implements five callback interfaces in one class and casts its two constructor values
 * differently in each method, so an instance only works for the interface matching what it was
 * built with; any other call fails with ClassCastException. The database callback loads events up
 * to a limit, filling from other priorities, then merges event_metadata rows into each event. The
 * remaining callbacks wrap a factory call in a trace section, forward cancellation or calls
 * onward, and hand a task result back through a latch.
 */
package app.events

import android.animation.Animator
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import androidx.core.os.CancellationSignal
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import eventstore.ActivityCallback
import eventstore.ActivityCallback.MetadataEntry
import eventstore.StoredEventRecord
import com.applovin.impl.d2
import com.applovin.impl.j2
import com.applovin.impl.k2
import com.applovin.impl.q6
import com.applovin.impl.sdk.k
import com.google.android.datatransport.Priority
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import transport.ConstrainStartBlock
import components.ComposeCallbacks
import components.SessionRequest
import components.SessionsComponent

// Shared callback; what the two captured values hold depends on the interface being invoked.
class EventMetadataLoader(
    val event: Any?,
    val apiFilter: Any?,
) : ComposeCallbacks, CancellationSignal.OnCancelListener, ActivityCallback.DatabaseFunction,
    k2.a, OnCompleteListener<Any?> {

    /**
     * Returns a list of stored events; addAll and iterator set below require loadEvents to return
     * a mutable list.
     */
    override fun apply(o: Any?): Any? {
        val db = o as SQLiteDatabase
        val event = this.event as ActivityCallback
        // This flags() value is the total event limit: it is the count for the first load and is
        // reused below to work out what is left.
        val serviceName = event.insertionAdapter
            .flags()
        val apiFilter = this.apiFilter as ConstrainStartBlock
        val result = event.loadEvents(
            db,
            apiFilter,
            serviceName
        )

        // Tops up from every other priority in declaration order, skipping the filter's own; e.g.
        // with a limit of 10 and 7 loaded, the next priority is asked for 3, and the loop stops
        // once remaining reaches 0.
        for (priority in Priority.values()) {
            if (priority == apiFilter.flags) continue
            val remaining = event.insertionAdapter.flags() - result.size
            if (remaining <= 0) break
            val filter = apiFilter.forPriority(priority)
            result.addAll(event.loadEvents(db, filter, remaining))
        }

        val metadata  = HashMap<Long, MutableSet<MetadataEntry>>()

        // Builds a comma-separated id list, e.g. ids 4 and 9 give event_id IN (4,9); the last
        // index gets no comma.
        val stringBuilder = java.lang.StringBuilder("event_id IN (")
        for (i in result.indices) {
            stringBuilder.append(result[i].id())
            if (i < result.size - 1) stringBuilder.append(',')
        }
        stringBuilder.append(')')

        val cursor: Cursor = db.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            stringBuilder.toString(), null, null, null, null
        )
        try {
            // Groups rows by event id, creating a set the first time an id appears; columns 0 to 2
            // follow the projection order above.
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var eventMetadata = metadata[eventId]
                if (eventMetadata == null) {
                    eventMetadata = HashSet()
                    metadata[eventId] = eventMetadata
                }
                eventMetadata.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close()
        }
        val eventI = result.listIterator()
        while (eventI.hasNext()) {
            val eventRecord = eventI.next()
            // Events with no metadata rows keep their original record.
            if (!metadata.containsKey(eventRecord.id())) continue

            // Starts from the event's existing metadata so queried values are put onto it; the
            // rebuilt record keeps the same id and flags.
            val builder = eventRecord.metadata().edit()
            for (entry in metadata[eventRecord.id()]!!) {
                builder.put(entry.name, entry.value)
            }
            // Replacing through the iterator updates the list in place without a
            // ConcurrentModificationException.
            eventI.set(
                StoredEventRecord(
                    eventRecord.id(),
                    eventRecord.flags(),
                    builder.build()
                )
            )
        }

        return result
    }

    override fun a(d2: d2, j2: j2)  {
        q6.mvgO1trTo6O0rHrkJ08qedIf(event as q6, apiFilter as k, d2, j2)
    }

    override fun create(container: SessionRequest): Any? {
        val sectionName = event as String
        val component = apiFilter as SessionsComponent
        try {
            // endSection in finally closes the section even when create throws, keeping begin and
            // end paired on this thread.
            Trace.beginSection(sectionName)
            return component.factory.create(container)
        } finally {
            Trace.endSection()
        }
    }

    override fun onCancel() {
        val operation = apiFilter as SpecialEffectsController.Operation
        DefaultSpecialEffectsController.Xh4pVywKOu8Dv8HtW6nZXxGIUL(event as Animator, operation)
    }

    /**
     * On failure the reference keeps its prior value, but the latch is still counted down so a
     * waiting thread is released either way.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            val result = task.result
            @Suppress("UNCHECKED_CAST")
            (event as Ref.ObjectRef<Any?>).element = result
        }
        (apiFilter as CountDownLatch).countDown()
    }
}
