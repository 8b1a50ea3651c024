package app.settings2

class Options(val enabled: Boolean, val limit: Int) {
    companion object {
        /**
         * Exposed to Java as a static field; disabled with a zero limit.
         */
        @JvmField
        val DEFAULT = Options(false, 0)
    }
}
