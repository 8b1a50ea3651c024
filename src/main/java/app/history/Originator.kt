package app.history

data class Originator(val id: Long, val isPrivate: Boolean) {

    companion object {

        /**
         * Id -1 sits outside the 0..3 ids of the other constants.
         */
        val UNKNOWN = Originator(-1, false)
        private val NONE = Originator(0, false)
        private val ONE = Originator(1, false)
        private val TWO = Originator(2, false)
        private val THREE = Originator(3, false)

        /** A page opened by the user (typed, scanned, spoken or shared in). */
        val Default get() = NONE

        /** A page that another app asked to open. */
        val External get() = THREE

        /**
         * Same instance as Default, so the two compare equal.
         */
        val none get() = NONE

        val unknown get() = UNKNOWN

        val two get() = TWO

        val one get() = ONE
    }
}
