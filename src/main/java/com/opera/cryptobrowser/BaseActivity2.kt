package com.opera.cryptobrowser

/**
 * The name under which most callers know [BaseActivity].
 */
typealias BaseActivity2 = BaseActivity
