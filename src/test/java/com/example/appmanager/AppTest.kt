/*
 * Runs the whole app under Robolectric. setUp installs two fake packages with APK files into the
 * shadow PackageManager, gives one of them a launcher activity and starts MainActivity. Each test
 * then drives the Compose UI through helpers that wait for text, open a row or press the launch
 * button. The last test builds the details view model from Koin directly and skips the UI.
 */
package com.example.appmanager

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.appmanager.presentation.details_screen.DetailsScreenState
import com.example.appmanager.presentation.details_screen.DetailsScreenViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val calcLauncher = ComponentName("com.test.calc", "com.test.calc.Main")

    @Before
    fun setUp() {
        // Calc gets a version and a launcher, so it covers the checksum, version and launch paths.
        install("com.test.calc", "Calc", "1.0", "abc")
        // Notes has no version and no launcher activity, so it covers the unknown-version text and
        // the case where launching starts nothing.
        install("com.test.notes", "Notes", null, "")
        shadowOf(app.packageManager).addActivityIfNotPresent(calcLauncher)
        // A MAIN/LAUNCHER filter is what makes getLaunchIntentForPackage return an intent for
        // Calc.
        shadowOf(app.packageManager).addIntentFilterForActivity(
            calcLauncher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName))
    }

    /**
     * Stopping Koin lets the next test's App.onCreate call startKoin again, which fails while a
     * Koin context is still running.
     */
    @After
    fun tearDown() = stopKoin()

    private fun install(name: String, label: String, version: String?, apk: String) {
        // The file's content is the given string, so the details checksum is the SHA-256 of those
        // bytes.
        val file = File(app.filesDir, "$name.apk").apply { writeText(apk) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            versionName = version
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                nonLocalizedLabel = label
                sourceDir = file.path
            }
        })
    }

    /**
     * Polls for up to 5000 ms until nodes with this text exist, or, with shown = false, until none
     * do.
     */
    private fun waitFor(text: String, shown: Boolean = true) =
        compose.waitUntil(5000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == shown }

    private fun open(label: String) {
        waitFor(label)
        compose.onNodeWithText(label).performClick()
    }

    private fun clickLaunch() {
        waitFor(app.getString(R.string.launch_app))
        // The list is cleared first, so nextStartedActivity afterwards sees only what the click
        // started.
        shadowOf(app).clearNextStartedActivities()
        // Scrolls first because the button may lie below the visible part of the details screen.
        compose.onNodeWithText(app.getString(R.string.launch_app)).performScrollTo().performClick()
    }

    @Test
    fun launcherOpensOnListOfEveryApp() {
        waitFor("Calc")
        waitFor("Notes")
        println(compose.onRoot().printToString())
    }

    @Test
    fun detailsShowVersionPackageAndChecksum() {
        open("Calc")
        // The expected value is the SHA-256 of the Calc file written in setUp.
        waitFor("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad")
        compose.onNodeWithText("1.0").assertExists()
        compose.onNodeWithText("com.test.calc").assertExists()
    }

    @Test
    fun appWithoutVersionShowsUnknown() {
        open("Notes")
        waitFor(app.getString(R.string.unknown_data))
    }

    @Test
    fun launchButtonStartsTheApp() {
        open("Calc")
        clickLaunch()
        assertEquals(calcLauncher, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun appWithoutLaunchIntentStartsNothing() {
        open("Notes")
        clickLaunch()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun backArrowReturnsToList() {
        open("Calc")
        waitFor("com.test.calc")
        compose.onNodeWithContentDescription(app.getString(R.string.back_button)).performClick()
        // The package name appears only on the details screen, so its absence shows that the
        // screen was left.
        waitFor("com.test.calc", shown = false)
        waitFor("Notes")
    }

    @Test
    fun notInstalledPackageGivesError() {
        // The package name is passed as a Koin parameter and fills the view model's packageName
        // constructor argument.
        val viewModel = GlobalContext.get().get<DetailsScreenViewModel> { parametersOf("no.such.app") }
        compose.waitUntil(5000) {
            // Idling the main looper lets the view model's coroutine resume and emit its result
            // before the state is checked.
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.screenState.value == DetailsScreenState.Error
        }
    }
}
