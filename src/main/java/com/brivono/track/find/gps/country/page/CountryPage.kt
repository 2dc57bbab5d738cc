/*
 * Builds two Compose screens: a country lookup screen backed by CountryViewModel and a
 * country-code picker backed by SelectCountryCodeViewModel. Every composable without an explicit
 * model calls viewModel() for its default, so within one ViewModelStoreOwner they all read and
 * write the same state objects. On the lookup screen, CountryScreen uses searchState to pick among
 * the map result, the error panel and the idle background, and ActionIcons resets that same state.
 * On the picker, SearchBar feeds typed text to the model, and SearchStateContent and SearchContent
 * turn the resulting state into a grouped list or an empty-result overlay.
 */
package com.brivono.track.find.gps.country.page

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.country.viewmodel.CountryViewModel
import com.brivono.track.find.gps.country.viewmodel.SelectCountryCodeViewModel
import app.areas.IconLabelRow
import app.ui.styles.ScreenBackground
import adconfig.NativeAdConfig
import android.text.TextUtils
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.ContentScale
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.brivono.track.find.gps.ads.compose.NativeAdContent
import com.brivono.track.find.gps.ads.compose.NativeAdSmallLoading
import com.brivono.track.find.gps.ads.compose.rememberNativeAdWithHolder
import com.brivono.track.find.gps.dialog.LoadingDialog
import com.ellaria.protect.SwiftProtect
import app.analytics.AnalyticsTracker
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight

class CountryPage {
    /**
     * Supplies SearchScreenBackground, which CountryScreen draws in every search state other than
     * success and error.
     */
    val helper = CountrySearchScreen()

    /**
     * Draws nothing until countryInfo is set, then draws a rounded card with two lines, each a
     * string resource formatted with one field of the info.
     */
    @Composable
    @Preview(showBackground = true,showSystemUi = true)
    fun CountryInfo(modifier: Modifier, viewModel: CountryViewModel = viewModel()) {
        // Reading through the delegate subscribes this composable to the view model's state, so it
        // recomposes when the info changes.
        val countryInfo by remember { viewModel.countryInfo }
        // The early return leaves the Box empty while no result exists, so SearchResult can always
        // place this card.
        val data = countryInfo ?: return
        val capitalText = stringResource(R.string.p5, data.title)
        val areaText = stringResource(R.string.hd, data.subtitle)

        // Padding comes before background and border, so the 16dp sides and 36dp bottom act as an
        // outer margin and the blue frame sits inside it.
        Box(
            modifier = modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 36.dp)
                .fillMaxWidth()
                .background(Color(0xFFE9EFFF), shape = RoundedCornerShape(20.dp))
                .border(1.dp, Color(0xFF2E63E8), shape = RoundedCornerShape(20.dp))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 32.dp)
            ) {
                Text(
                    text = capitalText,
                    color = Color(0xCC000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                Spacer(modifier = Modifier.size(16.dp))
                Text(
                    text = areaText,
                    color = Color(0xCC000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }


    /**
     * Shows a native ad row only when the view model holds a non-null, non-empty ad unit id;
     * TextUtils.isEmpty returns true for both null and "".
     */
    @Composable
    fun AdSlot(modifier: Modifier, viewModel: CountryViewModel = viewModel()) {
        val adKey by remember { viewModel.nativeAdId }
        if (TextUtils.isEmpty(adKey)) {
            return
        }
        // Keyed by adKey, so a different id gives a different holder.
        val nativeAd = rememberNativeAdWithHolder(adKey, NativeAdConfig())
        // The aspect ratio fixes the height from the width: a 328dp wide slot, after its 16dp side
        // padding, is 328 / 3.34693877551 = 98dp tall.
        NativeAdContent(
            holder = nativeAd,
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 5.dp)
                .padding(horizontal = 16.dp)
                .aspectRatio(3.34693877551f / 1f)
                .background(Color.White)
        ) {
            // Passed as the trailing content of NativeAdContent.
            NativeAdSmallLoading()
        }
    }

    /**
     * Draws the map marker body: a 70dp base image with a 36dp round icon stacked on it, both
     * aligned to the bottom centre.
     */
    @Composable
    fun FooterImage(modifier: Modifier = Modifier, viewModel: CountryViewModel = viewModel()) {
        val countryInfo by remember { viewModel.countryInfo }
        // The icon depends only on whether countryInfo is null, so the marker swaps its icon when
        // a result arrives or is cleared.
        val iconRes = if (countryInfo == null) R.drawable.zv else R.drawable.a0j
        Box(
            modifier = modifier,
            contentAlignment = Alignment.BottomCenter
        ) {
            Image(
                painter = painterResource(id = R.drawable.wg),
                contentDescription = null,
                modifier = Modifier.size(70.dp)
            )
            // The outer 18dp and inner 11dp bottom paddings add up, so the icon's bottom edge sits
            // 29dp above the base's bottom and its top at 65dp, inside the 70dp image.
            Box(modifier = Modifier.padding(bottom = 18.dp)) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 11.dp)
                        .size(36.dp)
                        .border(0.5f.dp, Color.White, shape = CircleShape),
                )
            }
        }
    }

    /**
     * Shown for a successful search: the map fills the Box and CountryInfo is laid over it at the
     * bottom.
     */
    @Composable
    fun SearchResult(modifier: Modifier = Modifier) {
        Box(modifier = modifier) {
            CountryMap()
            CountryInfo(modifier = Modifier.align(Alignment.BottomCenter))
        }
    }

    /**
     * Root of the lookup screen. A status-bar spacer and the ad slot come first, and below them a
     * Box stacks the state-specific content, the back icon and the loading dialog in that order,
     * so later children draw on top.
     */
    @Composable
    fun CountryScreen(viewModel: CountryViewModel = viewModel()) {
        val searchState by remember { viewModel.searchState }
        Column(modifier = Modifier.fillMaxWidth()) {
            // Reserves exactly the status bar height so the ad slot is not drawn under it.
            Box(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            AdSlot(Modifier)
            Box(modifier = Modifier.fillMaxWidth()) {
                // Only SEARCH_SUCCESS and SEARCH_ERROR have their own content; any other state
                // shows the helper's search background.
                when (searchState) {
                    CountryViewModel.SearchState.SEARCH_SUCCESS -> {
                        AnalyticsTracker.getInstance().trackEvent(
                            SwiftProtect.decode(""),
                            mapOf(SwiftProtect.decode("") to SwiftProtect.decode(""))
                        )
                        SearchResult()
                    }
                    CountryViewModel.SearchState.SEARCH_ERROR -> {
                        AnalyticsTracker.getInstance().trackEvent(
                            SwiftProtect.decode(""),
                            mapOf(SwiftProtect.decode("") to SwiftProtect.decode(""))
                        )
                        EmptyState()
                    }
                    else -> helper.SearchScreenBackground()
                }
                // Declared after the content so the icon stays on top of the map or error image.
                ActionIcons(modifier = Modifier.align(Alignment.TopStart))
                // The dialog is driven by showLoading, which is separate from the adLoading dialog
                // in CountryPageOverlay.
                val showLoading by remember { viewModel.showLoading }
                LoadingDialog(showLoading)
            }
        }
    }

    /**
     * Error panel for a failed search. It draws only while countryInfo is null, so it never sits
     * under a result card.
     */
    @Composable
    @Preview(showBackground = true,showSystemUi = true)
    fun EmptyState(modifier: Modifier = Modifier, viewModel: CountryViewModel = viewModel()) {
        val countryInfo by remember { viewModel.countryInfo }
        // Guards against a leftover countryInfo.
        if (countryInfo != null) {
            return
        }
        Box(modifier = modifier) {
            Image(
                painter = painterResource(id = R.drawable.a0y),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The two equal weights split the free height, centring the middle image between
                // the top and the message card.
                Spacer(Modifier.weight(1f))
                Image(
                    painter = painterResource(id = R.drawable.u6),
                    contentDescription = ""
                )
                Spacer(Modifier.weight(1f))
                // The order of the modifiers sets the layout: the first paddings give a 36dp
                // bottom and 16dp side margin outside the red frame, and the last padding adds
                // 16dp by 12dp of space inside it.
                Column(
                    modifier = Modifier
                        .padding(bottom = 36.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterHorizontally)
                        .background(Color(0xFFFFE9E9), shape = RoundedCornerShape(20.dp))
                        .border(1.dp, Color(0xFFF31717), shape = RoundedCornerShape(20.dp))
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    Text(
                        text = stringResource(R.string.qk),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFFF31717),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        fontSize = 20.sp
                    )
                    Text(
                        text = stringResource(R.string.ql),
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color(0x99F31717),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }

    /**
     * A back control in the top corner. It reads and writes the shared searchState through the
     * MutableState's component functions.
     */
    @Composable
    fun ActionIcons(modifier: Modifier, viewModel: CountryViewModel = viewModel()) {
        val context = LocalContext.current
        // Destructuring gives the current value and a setter, so a click changes the same state
        // CountryScreen observes and returns that screen to its idle branch.
        val (searchState, setSearchState) = remember { viewModel.searchState }
        Box(
            modifier = modifier
                .padding(4.dp)
                .clickable {
                    // On a result page go back to searching, otherwise close the screen
                    if (searchState == CountryViewModel.SearchState.SEARCH_SUCCESS
                        || searchState == CountryViewModel.SearchState.SEARCH_ERROR
                    ) {
                        setSearchState(CountryViewModel.SearchState.SEARCH_IDE)
                    } else {
                        (context as? Activity)?.finish()
                    }
                }
        ) {
            // Both images are stacked in the same Box and share the one click target.
            Image(
                painter = painterResource(id = R.drawable.yl),
                contentDescription = ""
            )
            Image(
                painter = painterResource(id = R.drawable.yg),
                contentDescription = ""
            )
        }
    }



    /**
     * Shows a full-size map centred on the view model's countryLocation at zoom 4, with a single
     * marker drawn by FooterImage.
     */
    @Composable
    fun CountryMap(modifier: Modifier = Modifier, viewModel: CountryViewModel = viewModel()) {
        val mapCenter by remember { viewModel.countryLocation }
        // The marker and camera states are remembered, so countryLocation is read as their start
        // position when they are first created.
        val markerState = rememberMarkerState(position = mapCenter)
        // Zoom 4 is passed with the centre when the camera state is built.
        val cameraPositionState = rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(mapCenter, 4f)
        }
        val uiSettings by remember { mutableStateOf(MapUiSettings()) }
        val properties by remember { mutableStateOf(MapProperties(mapType = MapType.NORMAL)) }
        GoogleMap(
            modifier = modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = properties,
            uiSettings = uiSettings
        ) {
            // The marker title falls back to "" when locationLiveData has no value or no label.
            MarkerComposable(state = markerState, title = viewModel.locationLiveData.value?.label ?: "") {
                FooterImage()
            }
        }
    }

    /**
     * Preview and root for the lookup screen. The overlay comes after CountryScreen in the Box, so
     * its dialog draws above everything else.
     */
    @Composable
    @Preview(showBackground = true,showSystemUi = true)
    fun Content() {
        MaterialTheme {
            Box {
                CountryScreen()
                CountryPageOverlay()
            }
        }
    }

    /**
     * Shows a loading dialog while the view model's adLoading state is true.
     */
    @Composable
    fun CountryPageOverlay(viewModel: CountryViewModel = viewModel()) {
        val adLoading by remember { viewModel.adLoading }
        LoadingDialog(adLoading)
    }

    /**
     * Header for the picker: a row with a string resource label, whose handler finishes the
     * hosting Activity.
     */
    @Composable
    fun TitleBar(
        modifier: Modifier = Modifier,
        model: CountryViewModel = viewModel()
    ) {
        val context = LocalContext.current
        val text = stringResource(R.string.qr)
        // If the context is not an Activity, the safe cast yields null and the click does nothing.
        val handler: () -> Unit = { (context as? Activity)?.finish() }
        IconLabelRow(
            modifier,
            text,
            handler
        )
    }

    /**
     * Root of the country-code picker. It draws a gradient column with the header, a hairline
     * divider, the search bar and the state-specific list, and lays the empty-result view over it
     * when the state is SEARCH_EMPTY.
     */
    @Composable
    fun SearchContent(model: SelectCountryCodeViewModel = viewModel()) {
        val state by remember { model.searchState }
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFC9E9FF),
                                Color(0xFFF4F7F9)
                            ),
                        )
                    )
            ) {
                TitleBar()
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0x18000000)),
                )
                Spacer(modifier = Modifier.height(12.dp))
                SearchBar()
                SearchStateContent()
            }
            // SearchStateContent draws nothing for SEARCH_EMPTY, so this overlay is the only
            // content shown below the search bar in that state.
            if (state == SelectCountryCodeViewModel.SearchState.SEARCH_EMPTY) {
                SearchEmptyContent()
            }
        }
    }

    /**
     * Shows the search results as a grouped list: each group is a text header item followed by one
     * row per country.
     */
    @Composable
    fun SearchResultList(
        modifier: Modifier = Modifier,
        model: SelectCountryCodeViewModel = viewModel()
    ) {
        val searchResults = remember { model.groupedCountries }
        // The spacer is emitted into the caller's column even when the result map is empty and no
        // list follows.
        Spacer(modifier = Modifier.height(24.dp))
        val isEmpty = searchResults.isEmpty()
        if (!isEmpty) {
            LazyColumn(
                modifier = modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            ) {
                // Destructuring each entry into group and countries gives one header item and then
                // the group's rows, in the map's iteration order.
                searchResults.forEach { (group, countries) ->
                    item { Text(text = group) }
                    // A tap stores the country in selectedCountry.
                    items(countries) { country ->
                        CountryItem(
                            modifier = Modifier.clickable { model.selectedCountry.value = country },
                            ec = country
                        )
                    }
                }
            }
        }
    }

    /**
     * Centred image and message used as the full-screen overlay when a search finds nothing.
     */
    @Composable
    fun SearchEmptyContent(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.a0u), "")
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                text = stringResource(R.string.qi),
                color = Color(0xCC000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Maps the picker's search state to content: SEARCH_IDE shows the full list, SEARCH_RESULT the
     * filtered list, and every other state adds nothing.
     */
    @Composable
    fun SearchStateContent(
        modifier: Modifier = Modifier,
        model: SelectCountryCodeViewModel = viewModel()
    ) {
        val state by remember { model.searchState }
        // The state is observed through the delegate, so typing that changes the state swaps the
        // list here.
        when (state) {
            SelectCountryCodeViewModel.SearchState.SEARCH_IDE -> CountryCodeList()
            SelectCountryCodeViewModel.SearchState.SEARCH_RESULT -> SearchResultList()

            else -> {}
        }
    }

    /**
     * Search field with a leading icon and a trailing clear icon, bound to the model's searchText
     * state.
     */
    @Composable
    fun SearchBar(modifier: Modifier = Modifier, model: SelectCountryCodeViewModel = viewModel()) {
        // The value and setter come from the same MutableState, so the field shows exactly what
        // the model holds.
        val (query, onQueryChange) = remember { model.searchText }
        val hint = stringResource(R.string.dc)
        Row(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(20.dp))
                .padding(8.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(R.drawable.a02), contentDescription = "")
            Spacer(modifier = Modifier.width(4.dp))
            // Each edit first writes the text state and then calls model.search with the same
            // string, so the search runs on the text the field now displays.
            BasicTextField(
                value = query,
                onValueChange = {
                    onQueryChange(it)
                    model.search(it)
                },
                modifier = Modifier.weight(1f),
                singleLine = true,
                textStyle = TextStyle(
                    color = Color(0xCD000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                ),
                decorationBox = { innerTextField ->
                    Box {
                        // 输入为空时显示提示文字
                        if (query.isEmpty()) {
                            Text(text = hint)
                        }
                        innerTextField()
                    }
                }
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The clear icon hands the reset to model.clearSearch.
            Image(painter = painterResource(R.drawable.wf),
                contentDescription = "",
                modifier = Modifier.clickable { model.clearSearch() })
        }
    }

    // 国家列表
    @Composable
    fun CountryCodeList(
        modifier: Modifier = Modifier,
        model: SelectCountryCodeViewModel = viewModel()
    ) {
        // Full country list in the idle state, built like SearchResultList but from countryGroups,
        // and with a 10dp spacer that is emitted even when there are no groups.
        val groupedData = remember { model.countryGroups }
        Spacer(modifier = Modifier.height(10.dp))
        val isEmpty = groupedData.isEmpty()
        if (!isEmpty) {
            LazyColumn(
                modifier = modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            ) {
                groupedData.forEach { (group, countries) ->
                    item { Text(text = group) }
                    items(countries) { country ->
                        CountryItem(
                            modifier = Modifier.clickable { model.selectedCountry.value = country },
                            ec = country
                        )
                    }
                }
            }
        }
    }

    /**
     * One tappable row showing the Country's flag, its name and its code; the caller supplies the
     * click modifier.
     */
    @Composable
    fun CountryItem(
        modifier: Modifier,
        ec: Country
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 9.5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(ec.flagRes), "")
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                ec.name,
                Modifier.weight(1f),
                color = Color(0xCC000000), fontSize = 16.sp, fontWeight = FontWeight.Normal
            )
            // Prefixing "" turns the code into a String whatever its type; the weighted name
            // before it pushes this text to the row's end.
            Text(
                "" + ec.code,
                color = Color(0xCC000000), fontSize = 16.sp, fontWeight = FontWeight.Normal
            )
        }
    }

    /**
     * Preview of the picker inside the shared gradient screen background.
     */
    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun SearchContentPreview() {
        ScreenBackground.GradientScreen {
            SearchContent()
        }
    }
}
