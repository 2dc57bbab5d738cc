package constants

/** The key handed to AlignedColumnPolicy.decrypt. */
object ConstantKeys
