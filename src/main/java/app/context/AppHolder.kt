package app.context

/** What the app hands to PushTokenManager to take incoming push messages. */
interface AppHolder
