/*
 * Pairs a label's text with a packed ARGB color int; as a data class, equality compares both.
 */
package app.label

import androidx.annotation.ColorInt

data class LabelItem(val text: String, @ColorInt val color: Int)
