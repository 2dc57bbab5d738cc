package com.snowball.tracker.ads

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

enum class AdType { Banner, Interstitial, RewardedVideo, RewardedInterstitial, AppOpen, Native }
