/*
 * Hosts the whole UI as a Compose navigation graph with two routes: the app list at "main" and a
 * details screen at "details/{packageName}". The list navigates by filling a package name into
 * that route, and the details screen reads it back from the entry's arguments.
 */
package com.example.appmanager

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.appmanager.ui.app_details.AppDetailsScreen
import com.example.appmanager.ui.main_screen.MainScreen
import com.example.appmanager.ui.theme.appTypography

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(typography = appTypography) {
                val navController = rememberNavController()
                NavHost(navController, startDestination = "main") {
                    composable("main") { MainScreen(navController) }
                    // The argument is read as a nullable String and passed on as it is.
                    composable("details/{packageName}") { entry ->
                        AppDetailsScreen(entry.arguments?.getString("packageName"), navController)
                    }
                }
            }
        }
    }
}
