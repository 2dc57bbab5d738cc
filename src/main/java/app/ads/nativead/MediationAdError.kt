package app.ads.nativead

/** Error information from the mediation ad adapter. */
public data class MediationAdError internal constructor(
  public val code: Int,
  public val message: String,
  public val domain: String,
) : AdErrorBase<Int>() {
  /**
   * Explicit override keeps the string format fixed, listing code, message and domain in
   * declaration order.
   */
  override fun toString(): String {
    return "MediationAdError(code=$code, message=$message, domain=$domain)"
  }
}
