package app.ads.nativead

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

/**
 * The result of the native ad load.
 *
 * It returns either [Success] or [Failure].
 */
public sealed interface AdLoadResult<out AdT : AdBase> {
  /**
   * The load was successful and the [ad] field will be populated.
   *
   * @property ad the loaded ad.
   */
  public class Success<AdT : AdBase> internal constructor(public val ad: AdT) : AdLoadResult<AdT>
  /**
   * The load has an error and [error] will be populated with error information regarding the load.
   *
   * @property error the load failure error.
   */
  public class Failure<AdT : AdBase> internal constructor(public val error: LoadAdError) :
    AdLoadResult<AdT>
}
