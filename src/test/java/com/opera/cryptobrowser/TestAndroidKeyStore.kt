/*
 * Stands in for the device key store in Robolectric tests: a JCA provider named AndroidKeyStore.
 * Its AES key generator records each key it makes in one shared map under the spec's alias, and
 * its KeyStore answers from that same map. Call install before a test; after that,
 * KeyGenerator.getInstance("AES", ...) with a KeyGenParameterSpec and
 * KeyStore.getInstance("AndroidKeyStore") both reach this map.
 */
package com.opera.cryptobrowser

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device's "AndroidKeyStore" for tests (Robolectric has none): the secret keys that KeyGenerator makes from a
 * [KeyGenParameterSpec] are kept, in memory, under the spec's alias, as the device keeps them in its secure hardware.
 */
object TestAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {
    /**
     * The map is held on the object, not on the SPI classes, because the JCA makes a new
     * AesGenerator or Store for each getInstance call. It is synchronized because every such
     * instance shares it.
     */
    internal val secretKeys = Collections.synchronizedMap(HashMap<String, SecretKey>())

    init {
        // The JCA builds these services by reflection from the class names, so both must stay
        // nested (not inner) classes with public no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    /** Installs an empty store (a provider of an earlier test's class loader is replaced). */
    fun install() {
        // The object outlives each test, so clearing the map is what gives every test an empty
        // store.
        secretKeys.clear()
        // Security.addProvider does nothing and returns -1 while a provider of the same name is
        // installed, so the old one must be removed first.
        Security.removeProvider(name)
        Security.addProvider(this)
    }

    class AesGenerator : KeyGeneratorSpi() {
        private lateinit var spec: KeyGenParameterSpec
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        /**
         * Only this form of init is accepted. A spec other than KeyGenParameterSpec fails the cast
         * with ClassCastException, and generating before any init fails on the uninitialized spec.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)
        /**
         * Makes keySize / 8 random bytes (a 256-bit spec gives 32) and saves the key under
         * keystoreAlias, replacing any earlier key of that alias.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(spec.keySize / 8).also(SecureRandom()::nextBytes), "AES").also { TestAndroidKeyStore.secretKeys[spec.keystoreAlias] = it }
    }

    class Store : KeyStoreSpi() {
        /**
         * Only secret-key entries exist here: the password is ignored, certificate queries answer
         * null or false, and entries can only be generated, never set.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = TestAndroidKeyStore.secretKeys[alias]
        override fun engineContainsAlias(alias: String) = alias in TestAndroidKeyStore.secretKeys
        override fun engineDeleteEntry(alias: String) { TestAndroidKeyStore.secretKeys.remove(alias) }
        /**
         * toList copies the keys first, so later changes to the shared map don't reach an
         * enumeration already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(TestAndroidKeyStore.secretKeys.keys.toList())
        override fun engineSize() = TestAndroidKeyStore.secretKeys.size
        override fun engineIsKeyEntry(alias: String) = alias in TestAndroidKeyStore.secretKeys
        /**
         * Loading and storing do nothing; the keys last as long as the JVM does, and install
         * resets them.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
    }
}
