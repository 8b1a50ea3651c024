package app.remoteconfig

/** The name App uses for the app's remote config. */
typealias CryptoRemoteConfig = RemoteConfig
