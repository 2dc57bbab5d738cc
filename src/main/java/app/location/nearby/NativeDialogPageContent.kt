package app.location.nearby

import android.text.TextUtils
import androidx.compose.runtime.Composable
import com.brivono.track.find.gps.ads.compose.NativeDialogPage
import com.ellaria.protect.SwiftProtect

// Dialog content: shows the preview, then a native dialog page whose text depends on the current state value.
fun nativeDialogPageContent(viewModel: LocationAdsActivity): @Composable () -> Unit = {
    viewModel.PreviewContent()
    NativeDialogPage(
        if (TextUtils.equals(viewModel.lazyHolder.value as String?, SwiftProtect.decode(""))) SwiftProtect.decode("")
        else SwiftProtect.decode("")
    )
}
