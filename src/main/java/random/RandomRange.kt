package random

import kotlin.random.Random

/** A random number from [from] (inclusive) to [until] (exclusive). */
fun randomRange(from: Int, until: Int): Int = Random.nextInt(from, until)
