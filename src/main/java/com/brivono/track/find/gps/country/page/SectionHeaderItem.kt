/*
 * Draws a lazy-list section header: the upper-cased title above a thin full-width divider. The
 * class is itself a composable function of LazyItemScope, so an instance can stand in for an
 * item's content lambda, and the scope is never read.
 */
package com.brivono.track.find.gps.country.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

class SectionHeaderItem(@JvmField val title: String): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Locale.ROOT keeps the uppercasing the same on every device locale, so "i" becomes
            // "I" even under Turkish. Alpha 0x65 (101/255) draws black at about 40% opacity.
            Text(
                text = title.uppercase(Locale.ROOT),
                color = Color(0x65000000),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(top = 20.dp)
            )

            // Alpha 0x19 (25/255) gives a line of about 10% black.
            Divider(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
                    .height(0.5.dp),
                color = Color(0x19000000)
            )
        }
    }
}
