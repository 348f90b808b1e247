/*
 * Scale and alpha floors for ZoomOutPageTransformer's page shrinking and fading.
 */
@file:JvmName("ZoomOutPageTransformerKt")

package ir.jalderia.distribution.design.customviews

internal const val MIN_SCALE = 0.85f
internal const val MIN_ALPHA = 0.5f
