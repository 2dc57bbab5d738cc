/*
 * Gathers ad request signals from a set of configs into one shared SignalBundle, all under an
 * overall timeout. The configs are first filtered by an optional per-config predicate and by a
 * flag-driven skip list. `so` configs whose signal is already present are applied in turn. The
 * other configs then run, each under its own timeout: async ones start under one SupervisorJob on
 * the background or UI scope, and sync ones run in sequence. Any error return cancels that job,
 * and exceptions that escape are logged and then rethrown, either unchanged or wrapped by kind.
 */
package ads.signals.collection

import ads_mobile_sdk.ap0
import ads_mobile_sdk.ay2
import ads_mobile_sdk.c83
import ads_mobile_sdk.cs0
import ads_mobile_sdk.d61
import ads_mobile_sdk.es0
import ads_mobile_sdk.et0
import ads_mobile_sdk.fs0
import ads_mobile_sdk.js0
import ads_mobile_sdk.mv2
import ads_mobile_sdk.nr0
import ads_mobile_sdk.nt0
import ads_mobile_sdk.ox2
import ads_mobile_sdk.r83
import ads_mobile_sdk.so
import ads_mobile_sdk.sr0
import ads_mobile_sdk.tn
import ads_mobile_sdk.tw2
import ads_mobile_sdk.un
import ads_mobile_sdk.yr0
import ads_mobile_sdk.ys0
import ads_mobile_sdk.yv2
import ads_mobile_sdk.zr0

import core.InternalAdRequestEventEmitter
import core.Outcome
import core.PassthroughException
import core.Signal
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest

import java.util.concurrent.CancellationException

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeout

class SignalCollector(
  private val signalSourceConfigs: Set<ay2>,
  private val uiScope: CoroutineScope,
  private val backgroundScope: CoroutineScope,
  private val flags: ap0,
  private val baseRequest: AdRequest,
  private val internalAdRequestEventEmitter: InternalAdRequestEventEmitter,
) {

  suspend fun collectSignalsWithTimeout(): Outcome =
    c83.a(ys0.CUI_NAME_ADREQUEST_SIGNALS, emptyList(), true).use { logger ->
      try {
        val result: Outcome =
          try {
            val timeout = flags.a(60.seconds, "gad:signal_collection_timeout_ms")

            // The `also` block runs only when collection returns within the limit, so
            // `internalAdRequestEventEmitter.b()` is skipped on timeout.
            withTimeout(timeout) { collectSignals() }.also {
              internalAdRequestEventEmitter.b()
            }
          } catch (e: TimeoutCancellationException) {
            // A timeout becomes an `fs0` outcome instead of an exception.
            fs0(e, 1)
          }
        if (result is yr0) {
          r83.a(result, false)
        }
        result
      } catch (e: Throwable) {
        // Every throwable is passed to `b`, but only non-passthrough ones reach `a`.
        logger.b(e)
        if (e is PassthroughException) {
          throw e
        }
        logger.a(e)
        // TimeoutCancellationException is a subclass of CancellationException, so it must be
        // tested first or it would be wrapped as `nr0`.
        when (e) {
          is TimeoutCancellationException -> throw nt0(e)
          is CancellationException -> throw nr0(e)
          is js0 -> throw e
          else -> throw sr0(e)
        }
      }
    }

  private suspend fun collectSignals(): Outcome {
    internalAdRequestEventEmitter.a(baseRequest)
    // This job is the parent of every async collection, and it is cancelled on each error return
    // so that collections still running are stopped.
    val job = SupervisorJob()
    val signals = SignalBundle()

    // For example, "3,abc,7" keeps only the ids that come from 3 and 7. Entries that fail `toInt`
    // or make `et0.a` throw are dropped, so an empty flag skips nothing.
    val idsToSkip =
      (flags.a("gad:signal_ids_to_skip", "", ap0.y) as String)
        .split(",")
        .toSet()
        .mapNotNull { id ->
          try {
            et0.a(id.toInt())
          } catch (e: Exception) {
            null
          }
        }
        .toSet()

    // A null predicate keeps the config, and only an explicit false drops it.
    val enabledConfigs =
      signalSourceConfigs
        .filter { it.e?.invoke() != false }
        .filterNot { idsToSkip.contains(it.b().a()) }

    val sourceConfigs = ArrayList<so>()
    val remainingConfigs = ArrayList<ay2>()
    for (config in enabledConfigs) {
      if (config is so) {
        sourceConfigs.add(config)
      } else {
        remainingConfigs.add(config)
      }
    }

    try {
      for (config in sourceConfigs) {
        // A null here sends the config down the timed path below.
        val signal = config.f.f()
        if (signal == null) {
          // A source without a signal is collected like the remaining configs.
          remainingConfigs.add(config)
          continue
        }
        c83.a(ys0.CUI_NAME_SIGNAL_UPDATE_SIGNALS, emptyList(), true).use { logger ->
          try {
            // `q` is set to the config's `ox2` value before its signal writes into the bundle.
            c83.a().e().q = ox2(config.f.a())
            signal.a(signals)
          } catch (e: Throwable) {
            logger.b(e)
            if (e is PassthroughException) {
              throw e
            }
            logger.a(e)
            when (e) {
              is TimeoutCancellationException -> throw nt0(e)
              is CancellationException -> throw nr0(e)
              is js0 -> throw e
              else -> throw sr0(e)
            }
          }
        }
      }
    } catch (e: Exception) {
      // The first failure among these configs ends collection as `zr0`, before any async work
      // starts.
      job.cancel(null)
      return zr0(e)
    }

    val (asyncConfigs, syncConfigs) = remainingConfigs.partition { it.b == yv2.ASYNC }
    val deferredSignals =
      asyncConfigs.map { config ->
        // The config's execution context picks the scope it runs in.
        val scope =
          when (config.c.ordinal) {
            0 -> backgroundScope
            1 -> uiScope
            else -> throw NoWhenBranchMatchedException()
          }
        // Passing `job` makes it the parent in place of the scope's own job. A failure is then
        // kept in the Deferred and rethrown by `awaitAll`.
        scope.async(job) { collectSignalWithTimeout(config, signals) }
      }

    try {
      // Sync configs run on the caller while the async ones are already running.
      for (config in syncConfigs) {
        collectSignalWithTimeout(config, signals)
      }
      deferredSignals.awaitAll()
    } catch (e: mv2) {
      job.cancel(null)
      return cs0(e.a, d61.INTERNAL_ERROR)
    } catch (e: Exception) {
      job.cancel(null)
      return zr0(e)
    }
    return es0(signals)
  }

  private suspend fun collectSignalWithTimeout(
    config: ay2,
    signals: SignalBundle,
  ) {
    val result: Outcome =
      try {
        // In integration tests a positive flag caps the config's own limit. For example, 5s and 2s
        // give 2s.
        val timeoutMills: Duration =
          if (
            tn.a() == un.INTEGRATION_TEST &&
              flags.d0() > Duration.ZERO
          )
            minOf(config.c(), flags.d0())
          else config.c()

        withTimeout(timeoutMills) { config.d() }
      } catch (e: Exception) {
        zr0(e)
      }

    // Only an `es0` result carries a Signal, which is written into the shared bundle.
    if (result is es0) {
      c83.a(ys0.CUI_NAME_SIGNAL_UPDATE_SIGNALS, emptyList(), true).use { logger ->
        try {
          c83.a()
            .e()
            .q = ox2(config.b().a())
          (result.a() as Signal).a(signals)
        } catch (e: Throwable) {
          logger.b(e)
          if (e is PassthroughException) {
            throw e
          }
          logger.a(e)
          when (e) {
            is TimeoutCancellationException -> throw nt0(e)
            is CancellationException -> throw nr0(e)
            is js0 -> throw e
            else -> throw sr0(e)
          }
        }
      }
    } else if (result is yr0 && config.a() == tw2.REQUIRED) {
      // This exception ends the collection from the sync loop or from `awaitAll`.
      throw mv2("Required signal with id ${config.b().a().name} failed: $result")
    }
  }
}
