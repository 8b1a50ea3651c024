/*
 * Reads an Android system property by reflection on SystemProperties.get; the property counts as
 * present only when its value is non-empty, and any exception yields false.
 */
package app.browser

object SystemPropertyReader {
    fun hasSystemProperty(os: String): Boolean {
        var result = false
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val method = systemPropertiesClass.getMethod("get", String::class.java)
            result = (method.invoke(systemPropertiesClass, os) as String).isNotEmpty()
        } catch (e: Exception) {
            // the failure is ignored and the property counts as absent
            SystemPropertyReader::class.simpleName
        }
        return result
    }
}
