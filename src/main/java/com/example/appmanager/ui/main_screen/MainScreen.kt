/*
 * Draws the installed-app list from MainScreenViewModel's state and shows a loading view until the
 * list arrives. Each row shows the app's icon and label, and a tap navigates to the details route
 * with that row's package name. Collection follows the lifecycle, so it stops while the screen is
 * below the started state.
 */
package com.example.appmanager.ui.main_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.appmanager.presentation.main_screen.MainScreenState
import com.example.appmanager.presentation.main_screen.MainScreenViewModel
import com.example.appmanager.ui.components.LoadingState
import com.example.appmanager.ui.theme.appTypography
import com.example.appmanager.util.toBitmap
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model comes from Koin by default, so callers pass only the NavController.
 */
@Composable
fun MainScreen(
    navController: NavController,
    viewModel: MainScreenViewModel = koinViewModel()
) {
    val state by viewModel.screenState.collectAsStateWithLifecycle()

    // Binding the state to a local val lets the smart cast to Content work, because state is a
    // delegated property.
    when (val currentState = state) {
        is MainScreenState.Loading -> LoadingState()

        is MainScreenState.Content -> LazyColumn {
            // A row's tap builds the route from its package name; com.test.calc, for example,
            // becomes details/com.test.calc.
            items(currentState.apps) { app ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { navController.navigate("details/${app.packageName}") }
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon Drawable is drawn onto a Bitmap so Compose can paint it. The null
                    // content description leaves the text to the label beside it.
                    Image(
                        BitmapPainter(app.icon.toBitmap().asImageBitmap()),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp)
                    )
                    Text(
                        text = app.name,
                        modifier = Modifier.padding(start = 16.dp),
                        style = appTypography.bodyLarge
                    )
                }
            }
        }
    }
}
