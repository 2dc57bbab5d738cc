/*
 * Draws a card: a full-width picture on top and, under it, a white panel with rounded bottom
 * corners that holds a centered message and a gradient button. The class is built with a view
 * model, a permission-state object and a dialog flag, and calling the instance as a function emits
 * the UI. Tapping the button runs a handler built from those values and the current Android
 * context.
 */
package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.areas.MapViewModel
import com.google.accompanist.permissions.MWfsBGXmCQkogi1aWG
import com.brivono.track.find.gps.R

/**
 * The constructor values are read each time invoke runs. The showDialog flag is a MutableState
 * that is passed on to the click handler, so any write to it there recomposes whatever reads it.
 */
class RouteSegment(
    val viewModel: MapViewModel,
    val permissionsState: MWfsBGXmCQkogi1aWG,
    val showDialog: MutableState<Boolean>,
) {

    /**
     * The operator form lets callers write routeSegment() inside a composition, so it must only be
     * called from a composable context.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // FillWidth scales the drawable to the column width, so its height follows the image's
            // aspect ratio. The content description is empty.
            Image(
                painter = painterResource(R.drawable.a0i),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            // Only the bottom corners are rounded, so the panel sits flush under the picture above
            // it.
            Column(
                modifier = Modifier
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 20.dp,
                            bottomStart = 20.dp,
                        ),
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val context = LocalContext.current
                // The source is remembered so the same instance survives recomposition. With
                // indication set to null below, a tap shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                val gradient = listOf(
                    Color(4279222783L),
                    Color(4278396666L),
                )
                Text(
                    text = stringResource(id = R.string.b6),
                    modifier = Modifier.padding(horizontal = 20.dp).padding(top = 26.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    color = Color(3422552064L),
                )
                Spacer(modifier = Modifier.size(32.dp))
                // The handler is remembered with viewModel, context and permissionsState as keys.
                // A change to any of these builds a new one; otherwise the same instance is reused
                // across recompositions.
                val onClick = remember(viewModel, context, permissionsState) {
                    ListRenderer(viewModel, context, permissionsState, showDialog)
                }
                // Padding comes before background and clickable, so both the gradient and the tap
                // area are inset 20dp on each side within the full width.
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .background(
                            brush = Brush.horizontalGradient(gradient),
                            shape = RoundedCornerShape(24.dp),
                        )
                        .clickable(
                            role = Role.Button,
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onClick,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.b5),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.White,
                    )
                }
                // This trailing space keeps the button clear of the panel's rounded bottom edge.
                Spacer(modifier = Modifier.size(20.dp))
            }
        }
    }
}
