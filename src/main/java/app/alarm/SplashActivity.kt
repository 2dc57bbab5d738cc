/*
 * Shows a translucent black full-screen layer with a white bottom panel holding a bold title and a
 * bordered row of text and an image, then closes itself. onCreate runs ScreenUtils.setup before
 * setting the Compose content and wraps SplashScreen in a CompositionLocalProvider, so clickable
 * elements inside read LocalIndicationHolder as their indication. A lifecycle-bound coroutine then
 * finishes the activity after a delay.
 */
package app.alarm

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.compose.unit.LocalIndicationHolder
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.utils.ScreenUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setup(this)
        setContent {
            CompositionLocalProvider(LocalIndication provides LocalIndicationHolder) {
                SplashScreen()
            }
        }
        // Close the screen automatically after five seconds once resumed
        val duration = TimeUnit.SECONDS.toMillis(5L)
        // The coroutine is cancelled when the lifecycle is destroyed, so finish is never reached
        // after that; if the 5000 ms delay ends while the activity is not resumed, the call to
        // finish waits until it resumes.
        lifecycleScope.launchWhenResumed {
            delay(duration)
            finish()
        }
    }

    @Preview(widthDp = 360, heightDp = 640)
    @Composable
    fun SplashScreen(){
        // The empty clickable lets the dimmed layer take taps without doing anything, and
        // bottom-center alignment pins the panel to the screen's lower edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xB3000000))
                .clickable { },
            contentAlignment = Alignment.BottomCenter
        ){
            // The white background is clipped to a shape rounded only at the two top corners, so
            // the panel's bottom meets the screen edge squarely.
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)),
            verticalArrangement = Arrangement.Top){
                Text(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(top = 24.dp),
                    text = stringResource(id = R.string.os),
                    color = Color(0xCC000000),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )


                // Modifier order matters here: the first paddings set the row's outer margins, the
                // border is drawn inside them, and the last padding spaces the content 14 dp and
                // 13 dp in from that border.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(top = 16.dp, bottom = 24.dp)
                        .border(1.dp, Color(0x33000000), RoundedCornerShape(6.dp))
                        .padding(horizontal = 14.dp, vertical = 13.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // weight(1f) gives the text all width the image leaves free, keeping the image
                    // at the row's end.
                    Text(modifier = Modifier.weight(1f), text = stringResource(id = R.string.or), fontSize = 14.sp, color = Color(0x99000000))
                    Image(painterResource(id = R.drawable.vu), contentDescription = null)
                }

            }
        }

    }
}
