package com.brivono.track.find.gps.country.page

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Text field decoration: shows [default] as a placeholder while [msg] is empty, then the field itself.
internal class HintText(
    private val msg: String,
    private val default: String,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        if (msg.isEmpty()) {
            Text(
                text = default,
                color = Color(0x66000000),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
            )
        }
        innerTextField()
    }
}
