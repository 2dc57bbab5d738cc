package app.home

import android.content.Context
import androidx.compose.runtime.MutableState

fun updateCardBottomTime(
    viewModel: HomeViewModel,
    context: Context,
    lastLocationTime: Long,
    time: MutableState<String>
) {
    time.value = viewModel.formatTimeLabel(context, lastLocationTime)
}
