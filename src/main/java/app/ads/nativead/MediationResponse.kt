package app.ads.nativead

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo

/** A mediation ad response in the native ad response. */
public class MediationResponse
/**
 * The constructor is internal, so only this module can build responses; responseExtras is a
 * parameter, not a property.
 */
internal constructor(
  public val adSourceName: String?,
  public val responseId: String?,
  responseExtras: Bundle,
  public val adSource: ResponseInfo?,
  public val adSourceResponses: List<ResponseInfo>,
)
