/*
 * Declares twelve key suppliers. Each appends its index to its own prefix, so TokenLoaders(3)
 * always returns "token_loaders_3".
 */
package app.content

import app.dispatch.KeySupplier

// Lazy key suppliers of the app.limits key tables (see app.dispatch.KeySupplier).

class TokenBuilders(index: Int) : KeySupplier("token_builders_$index")

/**
 * Each family has its own prefix, so keys stay apart even at the same index: TokenCreators(0)
 * gives "token_creators_0" and TokenFactories(0) gives "token_factories_0".
 */
class TokenCreators(index: Int) : KeySupplier("token_creators_$index")

class TokenFactories(index: Int) : KeySupplier("token_factories_$index")

class TokenGenerators(index: Int) : KeySupplier("token_generators_$index")

class TokenInitializers(index: Int) : KeySupplier("token_initializers_$index")

class TokenLoaders(index: Int) : KeySupplier("token_loaders_$index")

class TokenMakers(index: Int) : KeySupplier("token_makers_$index")

class TokenProducers(index: Int) : KeySupplier("token_producers_$index")

class TokenProviders(index: Int) : KeySupplier("token_providers_$index")

class TokenResolvers(index: Int) : KeySupplier("token_resolvers_$index")

class TokenSources(index: Int) : KeySupplier("token_sources_$index")

class TokenSuppliers(index: Int) : KeySupplier("token_suppliers_$index")
