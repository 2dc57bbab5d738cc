/*
 * Answers whether a network is connected, warns with a toast when it is not, and can tie that
 * check to an activity's resumes; it also reads the status bar height.
 */
package com.brivono.track.find.gps.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.brivono.track.find.gps.R

/** Network state checks; screens that ask for it tell the user when they resume offline. */
object ConnectionChecker {

    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        // A null context or no connectivity service counts as offline.
        val manager = context?.getSystemService(ConnectivityManager::class.java) ?: return false
        // Uses the deprecated activeNetworkInfo; no active network gives false.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun checkConnected(context: Context?): Boolean {
        val connected = isConnected(context)
        // The toast needs a context, so a null one just returns false.
        if (!connected && context != null) {
            Toast.makeText(context, R.string.sv, Toast.LENGTH_SHORT).show()
        }
        return connected
    }

    @JvmStatic
    fun register(activity: ComponentActivity, checkOnResume: Boolean) {
        // Nothing is registered when checkOnResume is false.
        if (!checkOnResume) return
        // The observer stays for the activity's lifecycle, so every resume while offline shows the
        // toast again.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) checkConnected(activity)
        })
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getTopInset(context: Context): Int {
        // The platform's status bar height resource, looked up by name; 0 when it is missing.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}

/**
 * A top-level shortcut to the same check.
 */
fun isConnected(context: Context?): Boolean = ConnectionChecker.isConnected(context)
