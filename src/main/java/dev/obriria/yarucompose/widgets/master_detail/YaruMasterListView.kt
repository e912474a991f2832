package dev.obriria.yarucompose.widgets.master_detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The scrollable list of a master/detail layout: [itemBuilder] builds the tile for each index
 * in `0 until length`, stacked top to bottom. A zero or negative [length] gives an empty list.
 */
@Composable
fun YaruMasterListView(
    length: Int,
    itemBuilder: @Composable (index: Int) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        for (i in 0 until length) {
            itemBuilder(i)
        }
    }
}
