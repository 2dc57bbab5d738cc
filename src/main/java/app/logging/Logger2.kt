package app.logging

/** The tracker's logger; its log calls were stripped, so nothing is written. */
class Logger2
