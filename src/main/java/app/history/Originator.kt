package app.history

data class Originator(val id: Long, val isPrivate: Boolean) {

    companion object {

        private val UNKNOWN = Originator(-1, false)
        private val NONE = Originator(0, false)
        private val ONE = Originator(1, false)
        private val TWO = Originator(2, false)
        private val THREE = Originator(3, false)

        fun getNone() = NONE

        fun getUnknown() = UNKNOWN

        fun getTwo() = TWO

        fun getOne() = ONE
    }
}
