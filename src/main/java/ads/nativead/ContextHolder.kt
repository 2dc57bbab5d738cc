/*
 * Keeps an application context built with the chosen locale. When each activity is created, it
 * copies that context's locale list into the activity's resources if the two differ. The callbacks
 * act only after applyLanguage has run at least once and once they are registered with the
 * Application.
 */
package ads.nativead

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.LocaleList

/**
 * The app context in the chosen language (set in MainApplication.attachBaseContext), and the
 * activity callbacks that give every activity that language as it is created.
 */
object ContextHolder {
    lateinit var localizedContext: Context

    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Before applyLanguage runs there is no language to apply, and reading the
            // uninitialised lateinit would throw.
            if (!::localizedContext.isInitialized) return
            val locales = localizedContext.resources.configuration.locales
            val resources = activity.resources
            // Equal locale lists skip the update, so activities already in the chosen language are
            // left alone.
            if (resources.configuration.locales == locales) return
            val config = Configuration(resources.configuration)
            // The LocaleList constructor takes varargs, so the locales are copied into an array in
            // their original order.
            config.setLocales(LocaleList(*Array(locales.size()) { locales[it] }))
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Makes [locale] the language of the app from now on (activities created later use it). */
    fun applyLanguage(context: Context, locale: java.util.Locale) {
        // Starts from a copy of the current configuration so that only the locale changes. Calling
        // setLocales after setLocale leaves a list holding just this one locale.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        // Built from the application context, so the stored context is not tied to the activity
        // passed in.
        localizedContext = context.applicationContext.createConfigurationContext(config)
    }
}
