/*
 * Shows the details of one AppModel: its icon, name, version, package name and checksum, plus a
 * button that asks the view model to launch the app. AppDetailsScreen collects the view model's
 * screenState and crossfades between a loading indicator and AppDetails. Any state other than
 * Loading or Content draws nothing inside the scaffold. A button tap starts a coroutine that calls
 * viewModel.launchApp, and the back arrow pops the navigation stack. TextSection draws a heading
 * and value row and substitutes a resource string when the value is null.
 */
package com.example.appmanager.ui.app_details

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.appmanager.R
import com.example.appmanager.domain.model.AppModel
import com.example.appmanager.presentation.details_screen.DetailsScreenState
import com.example.appmanager.presentation.details_screen.DetailsScreenViewModel
import com.example.appmanager.ui.components.LoadingState
import com.example.appmanager.ui.theme.appTypography
import com.example.appmanager.util.toBitmap
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Crossfade length in milliseconds, so a switch from Loading to Content fades over 1.5 seconds.
 */
private const val ANIM_DURATION = 1500

/**
 * Koin gets packageName, possibly null, as the view model's parameter.
 */
@Composable
fun AppDetailsScreen(
    packageName: String?,
    navController: NavController,
    viewModel: DetailsScreenViewModel = koinViewModel { parametersOf(packageName) }
) {
    // Scope bound to this composition, so coroutines started from a button click are cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Collection pauses while the lifecycle is below STARTED, and each new emitted state triggers
    // recomposition and possibly a crossfade.
    val state by viewModel.screenState.collectAsStateWithLifecycle()

    // Each click launches its own coroutine, so several quick taps call launchApp several times.
    val onButtonClick: () -> Unit = {
        scope.launch {
            viewModel.launchApp()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { appBarTitle() },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(R.string.back_button),
                        modifier = Modifier.clickable { navController.popBackStack() }
                    )
                }
            )
        },
    ) { paddingValues ->

        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            // When state changes, the outgoing and incoming contents are both composed and blended
            // for the length of the tween.
            Crossfade(
                targetState = state,
                animationSpec = tween(ANIM_DURATION)
            ) { currentState ->


                when (currentState) {
                    is DetailsScreenState.Content -> {
                        // Reads currentState rather than state, so content that is fading out
                        // keeps showing the data it was built with.
                        AppDetails(
                            appInfo = currentState.appData,
                            onButtonClick = onButtonClick
                        )
                    }

                    is DetailsScreenState.Loading -> {
                        LoadingState()
                    }

                    else -> {}
                }
            }
        }
    }
}

@Composable
fun AppDetails(
    appInfo: AppModel,
    onButtonClick: () -> Unit
) {
    // Remembered across recompositions, so the scroll position survives updates to appInfo.
    val scrollState = rememberScrollState()

    // Shared by both TextSection rows so that version and package name get identical padding.
    val modifierRow = Modifier
        .fillMaxWidth()
        .padding(horizontal = 32.dp, vertical = 14.dp)

    Surface(
        modifier = Modifier
            .fillMaxSize()

    ) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is converted to a bitmap on every recomposition of AppDetails, then clipped
            // to a 104 dp circle with a 1 dp gray border. The content description appends the app
            // name to a fixed label.
            Image(
                BitmapPainter(appInfo.icon.toBitmap().asImageBitmap()),
                contentDescription = "Иконка приложения " + appInfo.name,
                modifier = Modifier
                    .size(104.dp)
                    .clip(CircleShape)
                    .border(1.dp, Color.Gray, CircleShape)

            )
            Text(
                text = appInfo.name,
                modifier = Modifier
                    .padding(24.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = appTypography.headlineMedium,
            )

            TextSection(modifierRow, stringResource(R.string.version), appInfo.version)
            HorizontalDivider()
            TextSection(modifierRow, stringResource(R.string.package_app), appInfo.packageName)
            HorizontalDivider()

            // The checksum heading and value sit in separate full-width centred Texts rather than
            // a TextSection row, so a long checksum wraps across the whole width.
            Text(
                text = stringResource(R.string.check_sum),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = appTypography.bodyLarge,
            )
            Text(
                text = appInfo.checkSum,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 14.dp),
                textAlign = TextAlign.Center,
                style = appTypography.bodyLarge,
            )


            // The click is forwarded to the lambda supplied by AppDetailsScreen, which triggers
            // launchApp.
            Button(
                onClick = onButtonClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp)
            ) {
                buttonText()
            }
        }
    }
}

/**
 * Lays out a heading at its natural width and gives the value the remaining width through
 * weight(1F), end-aligned, so a long value wraps on the right side. A null description shows the
 * unknown_data resource string instead.
 */
@Composable
fun TextSection(
    modifierRow: Modifier,
    heading: String,
    description: String?
) {
    Row(
        modifier = modifierRow,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = heading,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = appTypography.bodyLarge,
        )
        val data =
            description ?: stringResource(R.string.unknown_data)

        Text(
            text = data,
            modifier = Modifier
                .weight(1F),
            textAlign = TextAlign.End,
            style = appTypography.bodyLarge,
        )
    }
}

/**
 * Top bar title text taken from a string resource.
 */
@Composable
fun appBarTitle() {
    Text(text = stringResource(R.string.app_details))
}

/**
 * Label for the launch button, taken from a string resource.
 */
@Composable
fun buttonText() {
    Text(text = stringResource(R.string.launch_app))
}
