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

class CountryPage {
    @Composable
    fun CountryScreen(
        modifier: Modifier = Modifier,
        model: CountryViewModel = viewModel()
    ) {
        val context = LocalContext.current
        val text = stringResource(R.string.qr)
        val handler: () -> Unit = { (context as? Activity)?.finish() }
        IconLabelRow(
            modifier,
            text,
            handler
        )
    }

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
                CountryScreen()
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
            if (state == SelectCountryCodeViewModel.SearchState.SEARCH_EMPTY) {
                SearchEmptyContent()
            }
        }
    }

    @Composable
    fun SearchResultList(
        modifier: Modifier = Modifier,
        model: SelectCountryCodeViewModel = viewModel()
    ) {
        val searchResults = remember { model.searchResults }
        Spacer(modifier = Modifier.height(24.dp))
        val isEmpty = searchResults.isEmpty()
        if (!isEmpty) {
            LazyColumn(
                modifier = modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            ) {
                searchResults.forEach { (group, countries) ->
                    item { Text(text = group) }
                    items(countries) { country ->
                        CountryItem(
                            modifier = Modifier,
                            ec = country
                        )
                    }
                }
            }
        }
    }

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

    @Composable
    fun SearchStateContent(
        modifier: Modifier = Modifier,
        model: SelectCountryCodeViewModel = viewModel()
    ) {
        val state by remember { model.searchState }
        when (state) {
            SelectCountryCodeViewModel.SearchState.SEARCH_IDE -> CountryCodeList()
            SelectCountryCodeViewModel.SearchState.SEARCH_RESULT -> SearchResultList()

            else -> {}
        }
    }

    @Composable
    fun SearchBar(modifier: Modifier = Modifier, model: SelectCountryCodeViewModel = viewModel()) {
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
                            modifier = Modifier,
                            ec = country
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun CountryItem(
        modifier: Modifier,
        ec: SearchItemState.SearchItem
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
            Text(
                "" + ec.code,
                color = Color(0xCC000000), fontSize = 16.sp, fontWeight = FontWeight.Normal
            )
        }
    }

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun SearchContentPreview() {
        ScreenBackground {
            SearchContent()
        }
    }
}
