/*
 * Shows a centered loading screen with a spinner, a fixed headline and a rotating phrase
 * underneath. A coroutine, started once, advances a remembered index every DELAY_SWAP milliseconds
 * and wraps around, so each change recomposes the phrase text.
 */
package com.example.appmanager.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.example.appmanager.R
import com.example.appmanager.ui.theme.appTypography
import com.example.appmanager.ui.theme.displayFontFamily

import kotlinx.coroutines.delay

@Composable
fun LoadingState() {
    // The list is rebuilt on every recomposition, and its size of three is what the index wraps
    // against.
    val frazes = listOf(
        stringResource(R.string.fraze_first),
        stringResource(R.string.fraze_second),
        stringResource(R.string.fraze_third)
    )

    // remember keeps the index across recompositions, and it starts at 0 so the first phrase shows
    // at once.
    var currentPhraseIndex by remember { mutableStateOf(0) }

    // Keyed on Unit, the loop starts once and is cancelled when LoadingState leaves the
    // composition.
    LaunchedEffect(Unit) {
        while (true) {
            delay(DELAY_SWAP)
            // At index 2, (2 + 1) % 3 = 0 returns to the first phrase.
            currentPhraseIndex = (currentPhraseIndex + 1) % frazes.size
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.padding(bottom = 8.dp)
            )

            Text(
                text = stringResource(R.string.loading_data),
                fontFamily = displayFontFamily,
                style = appTypography.headlineSmall,
            )

            Text(
                text = frazes[currentPhraseIndex],
                modifier = Modifier.padding(top = 8.dp),
                style = appTypography.bodyMedium
            )
        }
    }
}

/**
 * At 700 ms per phrase, one cycle through three phrases takes 2.1 s.
 */
private const val DELAY_SWAP = 700L
