/*
 * Builds a country search screen in Compose: a full-screen background image with a centred white
 * card whose body switches on the view model's search state. In the idle state the card shows a
 * search bar and a gradient button that calls startSearch. The search bar has a tappable chip
 * showing the selected country's flag and code, which opens CountryPickerActivity for a result,
 * and a phone-keyboard text field. In the searching state the card shows a spinning image and a
 * message instead. Each composable takes its CountryViewModel from the viewModel() default, which
 * resolves to one instance within the same ViewModelStoreOwner, so the picked country, the typed
 * query and the search state all live in that shared model.
 */
package com.brivono.track.find.gps.country.page

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.commonClickEffect
import com.brivono.track.find.gps.country.viewmodel.CountryViewModel

/**
 * The composables are member functions, so callers need an instance of this class to invoke them.
 */
class CountrySearchScreen {
    @Composable
    fun IdeState(modifier: Modifier = Modifier) {
        // The caller's modifier goes to the outer Column, so SearchContent's width and padding
        // decide how wide the search bar and button become.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(22.dp))
            // The bar and the button each resolve their own view model through viewModel(), so
            // they share state only by resolving to the same instance.
            SearchBar(Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(25.dp))
            GradientHeaderButton()
            Spacer(modifier = Modifier.height(13.dp))
        }
    }

    @Composable
    fun SearchingState(modifier: Modifier = Modifier) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(36.dp))
            // The fixed 64dp Box caps its child through the incoming constraints, so the spinner's
            // own 100dp size request ends up at 64dp here.
            Box(
                modifier = Modifier.size(64.dp),
            ) {
                LoadingSpinner()
            }

            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.ey),
                color = Color(0x98000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(modifier = Modifier.height(14.dp))
        }

    }

    @Composable
    fun SearchContent(
        modifier: Modifier, model: CountryViewModel = viewModel()
    ) {
        // remember keeps the reference read on first composition, so only that object's value is
        // consulted on later recompositions, not a replacement assigned to model.searchState.
        val searchState = remember { model.searchState }
        // Padding comes before the background, so the card is inset 16dp from the screen edges.
        // The inner 16dp padding after the background keeps the content off the rounded edges.
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(20.dp))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.ez),
                color = Color(0xCC000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Any other state value renders nothing below the title.
            when (searchState.value) {
                CountryViewModel.SearchState.SEARCH_IDE -> IdeState()
                CountryViewModel.SearchState.SEARCHING -> SearchingState()
                else -> {}
            }
        }
    }

    @Composable
    fun SearchBar(
        modifier: Modifier, model: CountryViewModel = viewModel()
    ) {
        // Only the first component of items is used, as the selected country supplying flagRes and
        // code.
        val (country, _) = remember { model.items }
        // The launcher must be registered during composition so it exists before the chip is
        // clicked. Results that countryOf cannot turn into a country (null) leave the selection
        // unchanged.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            CountryPickerActivity.countryOf(result)?.let { model.selectCountry(it) }
        }
        val context = LocalContext.current
        Row(
            modifier = modifier
                .padding(top = 2.dp)
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field is controlled: typed text goes to onQueryChange and only appears once
            // query reflects it on a later composition.
            val (query, onQueryChange) = remember { model.query }
            val hint = stringResource(R.string.ew)
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(Color(0xFFF5F5F5), RoundedCornerShape(12.dp))
                    .padding(start = 12.dp, end = 12.dp)
                    .clickable {
                        // The Intent carries no extras; the picked country comes back solely
                        // through the launcher callback above.
                        launcher.launch(Intent(context, CountryPickerActivity::class.java))
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(country.flagRes),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.width(2.dp))
                Spacer(modifier = Modifier.width(10.dp))
                // The string template prints country.code via its toString. minWidth stops the
                // chip from shrinking below 25dp for short codes.
                Text(
                    modifier = Modifier.sizeIn(minWidth = 25.dp),
                    text = "${country.code}",
                    color = Color(0xCB000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the text field all width left after the country chip and the 8dp
            // spacer.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .background(Color(0xFFF5F5F5), RoundedCornerShape(12.dp))
                    .padding(start = 16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // KeyboardType.Phone only changes the soft keyboard layout; it does not filter
                // pasted or typed characters, so query may hold any text.
                BasicTextField(
                    value = query,
                    onValueChange = {
                        onQueryChange(it)
                    },
                    textStyle = TextStyle(
                        color = Color(0xCC000000),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    ),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        // Hint is shown while the field is empty
                        if (query.isEmpty()) {
                            Text(text = hint)
                        }
                        innerTextField()
                    }
                )
            }
        }

    }

    @Composable
    fun SearchScreenBackground() {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Box draws children in order, so this cropped image sits behind the card placed next.
            Image(
                modifier = Modifier
                    .fillMaxSize(),
                painter = painterResource(R.drawable.a0y),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
            // Called without a model argument, so SearchContent also resolves its view model
            // through viewModel().
            SearchContent(Modifier.align(Alignment.Center))
        }
    }

    @Composable
    fun GradientHeaderButton(
        modifier: Modifier = Modifier,
        model: CountryViewModel = viewModel(),
    ) {

        // With no start or end given, the gradient runs from the top-left to the bottom-right of
        // the drawn area.
        val gradient = Brush.linearGradient(
            colors = listOf(Color(0xFF0FC1FF), Color(0xFF0326FA))
        )

        // The background is drawn before the vertical padding, so it fills the full 44dp height.
        // The text gets the remaining 44 − 2×12 = 20dp.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(44.dp)
                .commonClickEffect(true) { model.startSearch() }
                .background(
                    brush = gradient,
                    shape = RoundedCornerShape(22.dp)
                )
                .padding(vertical = 12.dp),

            ) {
            // No content alignment is set on the Box, so the label sits at the start edge rather
            // than centred.
            Text(
                text = stringResource(R.string.ex),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    @Composable
    fun LoadingSpinner() {
        // The transition lives as long as this composable stays in composition, so the spinner
        // keeps turning only while the searching state is shown.
        val transition = rememberInfiniteTransition(label = "")

        // Angle goes linearly from 0 to 360 every 1000 ms. Restart jumps from 360 back to 0, which
        // looks identical, so the rotation appears continuous at one turn per second.
        val angle by transition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ), label = ""
        )

        // Rotation is applied after sizing, so the image turns about the centre of its laid-out
        // box.
        Image(
            modifier = Modifier
                .size(100.dp)
                .rotate(angle),
            painter = painterResource(R.drawable.zc),
            contentDescription = "",
            contentScale = ContentScale.Crop
        )
    }

}
