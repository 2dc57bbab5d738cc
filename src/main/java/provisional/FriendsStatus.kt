// Provisional (friends area).
package giftrkDR8Fy4VJU0lVFWn6xD

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivono.track.find.gps.ui.state.UiState

@Composable
fun LocationStatusScreen(modifier: Modifier = Modifier, state: UiState, onButtonClick: () -> Unit) {}
