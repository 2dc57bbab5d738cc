/*
 * Screen showing the app icon, name and installed version, plus two links that open web pages in
 * WebPageActivity. The version is read from the package manager once in onCreate and passed into
 * the composable, so recompositions do not query the package manager again.
 */
package app.settings

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.styles.AppTheme
import app.ui.styles.AppTypography
import app.webpage.WebPageActivity
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.utils.ScreenUtils

/** The app's name, version, and its privacy policy and terms. */
class AboutActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setup(this)
        // versionName may be null; orEmpty turns that into an empty string so the version label
        // still formats.
        val version = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        setContent { AppTheme { About(version) } }
    }

    @Composable
    fun About(version: String) {
        // Items start 80dp from the top, centred horizontally, with 16dp between them.
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 80.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Decorative image, so it has no content description.
            Image(painterResource(R.drawable.u7), null, Modifier.size(96.dp))
            Text(stringResource(R.string.s0), fontSize = 22.sp, fontWeight = FontWeight.Bold, color = AppTypography.titleColor)
            // home_version is a format string that takes the version as its argument.
            Text(stringResource(R.string.home_version, version), fontSize = 14.sp, color = AppTypography.subtitleColor)
            // Each link passes two string resources to WebPageActivity.start; getString resolves
            // them when the link is tapped, not at composition.
            Link(R.string.ry) { WebPageActivity.start(this@AboutActivity, getString(R.string.ps), getString(R.string.pr)) }
            Link(R.string.rz) { WebPageActivity.start(this@AboutActivity, getString(R.string.sb), getString(R.string.sa)) }
        }
    }

    /**
     * Blue underlined text whose whole area is the tap target.
     */
    @Composable
    fun Link(title: Int, onClick: () -> Unit) {
        Text(
            stringResource(title),
            modifier = Modifier.clickable(onClick = onClick),
            fontSize = 14.sp,
            color = Color(0xFF2E63E8),
            textDecoration = TextDecoration.Underline
        )
    }
}
