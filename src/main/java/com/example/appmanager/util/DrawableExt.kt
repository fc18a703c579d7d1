package com.example.appmanager.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap as drawToBitmap

/**
 * Draws any Drawable, adaptive icons too, onto a Bitmap of its intrinsic size.
 */
fun Drawable.toBitmap(): Bitmap = drawToBitmap()
