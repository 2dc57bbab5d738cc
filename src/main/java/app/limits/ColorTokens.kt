/*
 * Holds named values as fields of a singleton object, each a Kotlin Lazy whose initializer is an
 * object built with one integer argument. Loading the object creates only those initializer
 * objects; each value is computed on the first read of its value property and cached after that.
 * Several initializer classes are reused with different arguments, and each use gives a separate
 * Lazy with its own cached result.
 */
package app.limits

import app.content.TokenBuilders
import app.content.TokenCreators
import app.content.TokenFactories
import app.content.TokenGenerators
import app.content.TokenInitializers
import app.content.TokenLoaders
import app.content.TokenMakers
import app.content.TokenProducers
import app.content.TokenProviders
import app.content.TokenResolvers
import app.content.TokenSources
import app.content.TokenSuppliers
import app.dispatch.DispatchInitializers
import app.download.DownloadInitializers

object ColorTokens {
    @JvmField
    val primaryColor = lazy(TokenInitializers(23))
    @JvmField
    val primaryText = lazy(TokenProviders(23))
    @JvmField
    val secondaryColor = lazy(DownloadInitializers(26))
    @JvmField
    val secondaryText = lazy(TokenInitializers(24))
    @JvmField
    val tertiaryColor = lazy(TokenBuilders(26))
    @JvmField
    val errorColor = lazy(TokenProviders(24))
    @JvmField
    val errorText = lazy(TokenSuppliers(23))
    @JvmField
    val surfaceContentVariant = lazy(TokenFactories(20))
    @JvmField
    val snackbarContainerColor = lazy(TokenProducers(21))
    @JvmField
    val dividerStrokeColor = lazy(TokenGenerators(22))
    /**
     * TokenLoaders appears again below with a different argument, and the two Lazy instances cache
     * their results independently.
     */
    @JvmField
    val focusedContainerColor = lazy(TokenLoaders(25))
    @JvmField
    val placeholderColor = lazy(TokenCreators(26))
    @JvmField
    val selectedContainerColor = lazy(TokenMakers(23))
    @JvmField
    val primaryContainerMuted = lazy(TokenSources(19))
    @JvmField
    val secondaryContainerSubtle = lazy(TokenResolvers(18))
    @JvmField
    val tertiaryContainerAccent = lazy(TokenLoaders(26))
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads run the initializer only
     * once.
     */
    @JvmField
    val surfaceColor = lazy(DispatchInitializers(26))
    @JvmField
    val surfaceText = lazy(DownloadInitializers(27))
    @JvmField
    val backgroundColor = lazy(TokenInitializers(25))
    @JvmField
    val backgroundText = lazy(TokenBuilders(25))
    @JvmField
    val outlineColor = lazy(TokenSuppliers(22))
    @JvmField
    val outlineVariantColor = lazy(TokenFactories(19))
    @JvmField
    val inverseSurfaceColor = lazy(TokenProducers(20))
    @JvmField
    val inverseText = lazy(TokenGenerators(21))
    @JvmField
    val scrimColor = lazy(TokenCreators(25))
    @JvmField
    val disabledContainerColor = lazy(TokenMakers(22))
    @JvmField
    val disabledContentColor = lazy(TokenSources(18))
    @JvmField
    val hoveredContainerColor = lazy(TokenResolvers(17))
    @JvmField
    val pressedContainerColor = lazy(DispatchInitializers(25))
}
