/*
 * Inflates or binds the search layout and exposes its eight child views as typed fields. inflate
 * passes the new view to bind. bind looks up every child by id and stops at the first one missing
 * with a NullPointerException that names the resource, so a broken layout fails when the screen is
 * built, not when a view is first used.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.brivono.track.find.gps.R

// View binding of R.layout.search (the subway city and line search).
class SearchBinding(
    private val rootView: LinearLayout,
    val backButton: View,
    val searchInput: EditText,
    val clearButton: View,
    val searchButton: View,
    val header: ComposeView,
    val loadingView: View,
    val emptyView: View,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * By default the layout is inflated with no parent and is not attached, which leaves
         * adding the root to the caller.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): SearchBinding {
            val view = inflater.inflate(R.layout.search, parent, attach)
            return bind(view)
        }

        fun bind(view: View): SearchBinding {
            // The type parameter is inferred from the matching constructor parameter, so a child
            // whose view class does not fit fails with a ClassCastException at the constructor
            // call.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The cast requires the view passed in to be the LinearLayout root itself. Any other
            // view type throws here.
            return SearchBinding(
                view as LinearLayout,
                find(R.id.search_back),
                find(R.id.search_input),
                find(R.id.search_clear),
                find(R.id.search_button),
                find(R.id.search_header),
                find(R.id.search_loading),
                find(R.id.search_empty),
                find(R.id.search_list),
            )
        }
    }
}
