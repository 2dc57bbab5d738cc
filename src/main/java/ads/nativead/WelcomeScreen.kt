/*
 * Builds a welcome screen as one full-height column on a light gradient: a tappable line of text
 * at the top right, a centred title, a scrollable list of four picture cards, and then the footer
 * ad banner and a splash dialog. Every tap target (the top text and all four cards) calls checkAds
 * on the host activity, and does nothing when host is null. The scroll list takes a weight, so it
 * absorbs whatever height the header and footer leave. Whether the splash dialog shows depends on
 * a flag held in appState.
 */
package ads.nativead

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.composedClickable
import com.brivono.track.find.gps.composable.commonClickEffect
import com.brivono.track.find.gps.dialog.SplashDialog

@Composable
fun WelcomeScreen(host: MainActivity?, footer: NativeAdSection, appState: AppState) {
    // A linearGradient with no offsets runs from the top-left to the bottom-right corner of the
    // area it fills, here the whole screen.
    val gradient = Brush.linearGradient(listOf(Color(0xFFD9F0FF), Color(0xFFF7FAFC)))
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(gradient),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The text aligns to the end even though the outer column aligns to the start. The click
        // effect comes after both paddings, so only the text itself reacts to taps, not the 30dp
        // side margins or the 26dp top gap. The lambda is remembered per host, so recompositions
        // hand the modifier the same instance until host changes.
        Text(
            text = stringResource(R.string.ru),
            color = Color(0xFF2E63E8),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .align(Alignment.End)
                .padding(horizontal = 30.dp)
                .padding(top = 26.dp)
                .commonClickEffect(onClick = remember(host) { { host?.checkAds() } })
        )
        Text(
            text = stringResource(R.string.sx),
            color = Color(0xCC000000),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)

        )
        // Kept outside the scrolling column so the scroll position survives recomposition.
        val scrollState = rememberScrollState()
        // Weight comes before verticalScroll, so the scroll viewport is the leftover height and
        // the footer stays on screen. The padding comes after it, so the 16dp inset sits inside
        // the scrolled content and moves with it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f) // 👈 Mengisi sisa ruang
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Every card uses the aspect ratio 2.523077. For example, a 360dp-wide screen leaves
            // 328dp after the 16dp side insets, which gives a card 328 / 2.523077 ≈ 130dp tall.
            // Only this first card lacks top padding, because the column's own inset already
            // spaces it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.523077f)
                    .commonClickEffect(onClick = remember(host) { { host?.checkAds() } })
            ) {
                // FillBounds stretches the picture to exactly the card's size, so a drawable with
                // another ratio is distorted rather than cropped.
                Image(
                    painter = painterResource(R.drawable.a4r),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = stringResource(R.string.qt),
                    color = Color(0xCC000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterStart)
                )
            }
            // The top padding sits before aspectRatio and the click modifier, so the 16dp gap lies
            // outside both the card's ratio and its tap area. This card uses composedClickable
            // where the other cards use commonClickEffect.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .aspectRatio(2.523077f)
                    .composedClickable(onClick = remember(host) { { host?.checkAds() } })
            ) {
                Image(
                    painter = painterResource(R.drawable.a4s),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // Card labels alternate sides: the first and third sit at the start, and the
                // second and fourth at the end. Each label is vertically centred and inset 16dp
                // from its edge.
                Text(
                    text = stringResource(R.string.qq),
                    color = Color(0xCC000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .align(Alignment.CenterEnd)
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .aspectRatio(2.523077f)
                    .commonClickEffect(onClick = remember(host) { { host?.checkAds() } })
            ) {
                Image(
                    painter = painterResource(R.drawable.a4t),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = stringResource(R.string.f7),
                    color = Color(0xCC000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterStart)
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .aspectRatio(2.523077f)
                    .commonClickEffect(onClick = remember(host) { { host?.checkAds() } })
            ) {
                Image(
                    painter = painterResource(R.drawable.a4u),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = stringResource(R.string.gm),
                    color = Color(0xCC000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .align(Alignment.CenterEnd)
                )
            }
        }
        // The white box sits below the weighted list, so the banner stays at the bottom and has a
        // white backdrop however tall the cards grow.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            footer.AdBanner()
        }
        // The state object is captured once and kept across recompositions
        val showSplash by remember { appState.flag }
        // The dialog is composed last in the column and receives the flag's value as read through
        // the delegate during this composition.
        SplashDialog(showSplash)
    }
}
