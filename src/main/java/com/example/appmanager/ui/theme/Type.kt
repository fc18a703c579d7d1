/*
 * Holds the default Material 3 typography that the activity theme and the list screen use, plus a
 * serif font family.
 */
package com.example.appmanager.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontFamily

val displayFontFamily = FontFamily.Serif

val appTypography = Typography()
