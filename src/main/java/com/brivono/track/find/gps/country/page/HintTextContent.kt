package com.brivono.track.find.gps.country.page

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Text field decoration: shows the hint while the value is empty, then the field itself.
class HintTextContent(
    val value: String,
    val hint: String
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        if (value.isEmpty()) {
            Text(
                text = hint,
                color = Color(0x66000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        }
        innerTextField()
    }
}
