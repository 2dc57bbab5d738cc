/*
 * Supplies the spinner dialog's body: a centered column with a 48 dp image spun continuously by
 * SpinnerDialogHost.spinnerRotation, above a white caption that reuses the image's content
 * description string.
 */
package com.brivono.track.find.gps.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brivono.track.find.gps.R

object SpinnerContentLambdas {
    /**
     * Stored as a lambda so SpinnerDialogHost can pass it straight to Dialog as content;
     * wrapContentSize keeps the column only as large as its children plus 20 dp on each side.
     */
    val spinnerContent: @Composable () -> Unit = {
        Column(
            Modifier
                .wrapContentSize()
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The angle is read during composition, so each animation frame recomposes this image
            // with a new rotation.
            Image(
                painter = painterResource(R.drawable.zc),
                contentDescription = stringResource(R.string.st),
                modifier = Modifier
                    .size(48.dp)
                    .rotate(SpinnerDialogHost.spinnerRotation())
            )
            Text(
                text = stringResource(R.string.st),
                Modifier.padding(top = 11.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
