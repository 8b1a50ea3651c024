package storage2

import android.util.Base64

/** The storage's encrypted values are kept as Base64 text. */
fun ByteArray.encodeBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)

fun String.decodeBase64(): ByteArray = Base64.decode(this, Base64.NO_WRAP)
