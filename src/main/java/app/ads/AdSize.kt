/*
 * Describes an ad slot by width, height and label, where -3 marks full width and -4 marks auto
 * height. A bitmask chooses which given arguments are ignored. The init block rejects any other
 * negative dimension. Equality compares width, height and label, and the companion holds the
 * shared FLUID and BANNER sizes.
 */
package app.ads

import app.compose.node.ComposeCallbacks
import java.util.Objects

class AdSize(
    @JvmField val width: Int,
    @JvmField val height: Int,
    label: String?,
    autoHeight: Boolean,
    defaultsMask: Int
) {

    // Bit 8 of the mask drops the given autoHeight
    @JvmField
    val autoHeight: Boolean = if ((defaultsMask and 8) != 0) false else autoHeight

    @JvmField
    val inline = false

    // Bit 4 of the mask drops the given label; a missing label is built from the size
    @JvmField
    val label: String = (if ((defaultsMask and 4) != 0) null else label) ?: "${width}x${height}_as"

    init {
        require(width >= 0 || width == FULL_WIDTH) {
            "Invalid width for AdSize: $width"
        }
        require(height >= 0 || height == AUTO_HEIGHT) {
            "Invalid height for AdSize: $height"
        }
    }

    /**
     * The two-argument form passes mask 24, which has bit 8 set but not bit 4, so autoHeight is
     * always false and the label is built from the size. For example, AdSize(300, 250) gets the
     * label 300x250_as.
     */
    constructor(width: Int, height: Int) : this(width, height, null, false, 24)

    override fun equals(other: Any?): Boolean =
        other is AdSize && width == other.width && height == other.height && label == other.label

    /**
     * Hashes only the label and fluidity, and both follow from width, height and label, so sizes
     * that are equal by equals also hash equally.
     */
    override fun hashCode(): Int =
        Objects.hash(label, isFluid())

    fun isFluid(): Boolean =
        width == FULL_WIDTH && height == AUTO_HEIGHT

    override fun toString(): String =
        ComposeCallbacks.appendAndBuild(StringBuilder(), label, " ", if (isFluid()) "fluid" else "")

    companion object {
        private const val AUTO_HEIGHT = -4

        private const val FULL_WIDTH: Int = -3

        @JvmField
        val FLUID: AdSize =
            AdSize(FULL_WIDTH, AUTO_HEIGHT, "320x50_mb", false, 24)
        @JvmField
        val BANNER: AdSize =
            AdSize(320, 50, "320x50_mb", false, 24)

        init {
            AdSize(468, 60)
            AdSize(320, 100)
            AdSize(728, 90)
            AdSize(300, 250)
        }
    }

}
