/*
 * Implements SharedPreferences over a private underlying preferences file in which each entry name
 * and value, apart from the KEY_NAME entry, is stored AES-encrypted and Base64-encoded. An RSA key
 * pair in the Android keystore wraps one AES master key, which is kept under KEY_NAME, unwrapped
 * on the first encrypt or decrypt and then cached in masterKey. Reads encrypt the requested name
 * to find the stored entry, then decrypt and Java-deserialize its value. Writes go through an
 * Editor that buffers changes and, on apply or commit, serializes and encrypts them into the
 * underlying editor. Listeners are wrapped in DecryptingChangeListener so that callers see plain
 * names.
 */
package com.velrivex.secureprefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.security.KeyPairGeneratorSpec
import android.text.TextUtils
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.security.auth.x500.X500Principal

/**
 * Holds and manages encrypted preferences
 */
class SecurePreferences(context: Application, prefName: String) : SharedPreferences {

    /**
     * The underlying shared preferences, which hold
     * the keys and values encrypted
     */
    private val preferences: SharedPreferences

    /**
     * RSA key pair from the AndroidKeyStore, used to wrap
     * the AES key which encrypts the data.
     */
    private val rsaKeyPair: KeyPair

    /**
     * The AES 256 bit key which is used to encrypt
     * and decrypt the preferences data. It is stored
     * only wrapped with the RSA key and kept in memory
     * once unwrapped
     */
    private var masterKey: SecretKey? = null


    /**
     * Our mapping from the listeners which are registered to the
     * wrapping listeners which we actually register on SharedPreferences
     */
    private val listenerMap = HashMap<SharedPreferences.OnSharedPreferenceChangeListener, DecryptingChangeListener>()

    init {
        // The key pair is read from the keystore first. Any failure, whether no entry or an entry
        // that is not a private key entry, falls through to generating a new pair under the same
        // alias.
        this.rsaKeyPair = try {
                val keyStore = KeyStore.getInstance(KEYSTORE)
                // The Android keystore takes no load parameter, so null is passed.
                keyStore.load(null)
                val entry = keyStore.getEntry(KEYSTORE_ALIAS, null)
                if (entry !is KeyStore.PrivateKeyEntry) {
                    throw KeyStoreException("No key pair available")
                }
                KeyPair(entry.certificate.publicKey, entry.privateKey)
            } catch (ignored: Exception) {
                // Once a new pair replaces an old one, a previously stored wrapped AES key can no
                // longer be unwrapped, and loadMasterKey then wipes the file and starts again with
                // a fresh key.
                try {
                    val start = Calendar.getInstance()
                    val startDate = start.time
                    // The certificate is valid from now until one year from now.
                    start.add(Calendar.YEAR, 1)
                    val endDate = start.time
                    val parameterSpec: AlgorithmParameterSpec
                    parameterSpec = KeyPairGeneratorSpec.Builder(context)
                            .setAlias(KEYSTORE_ALIAS)
                            .setSubject(X500Principal(String.format(CERT_PRINCIPAL, KEYSTORE_ALIAS, context.packageName)))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(startDate)
                            .setEndDate(endDate).build()
                    // Generating through the keystore provider stores the new pair under
                    // KEYSTORE_ALIAS, so the next construction finds it in the lookup above.
                    val generator = KeyPairGenerator.getInstance(RSA, KEYSTORE)
                    generator.initialize(parameterSpec)
                    generator.generateKeyPair()
                } catch (e: InvalidAlgorithmParameterException) {
                    throw RuntimeException("Couldn't initialize crypto", e)
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException("Couldn't initialize crypto", e)
                } catch (e: NoSuchProviderException) {
                    throw RuntimeException("Couldn't initialize crypto", e)
                }
            }

        // The key pair is set up before the file is opened, but the master key is not loaded here.
        // That happens on the first crypto call.
        this.preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }

    @Throws(Exception::class)
    private fun readDecryptedBytes(key: String): ByteArray? {
        // The lookup only works because encrypting the same name with the same master key gives
        // the same stored name each time. The same holds for contains and for removals.
        val encryptedKey = encryptString(key)
        // For an absent entry getString returns null and the cast throws. The public getters catch
        // this and return their default.
        val encryptedValue = preferences.getString(encryptedKey, null) as String

        return if (!TextUtils.isEmpty(encryptedValue)) {
            val encryptedBytes = base64ToString(encryptedValue)
            val inCipher = Cipher.getInstance(AES)
            // Lazy master-key loading, repeated in each crypto path. A GeneralSecurityException
            // becomes a RuntimeException, which the public getters swallow like any other failure.
            if (this.masterKey == null) {
                try {
                    this.masterKey = loadMasterKey(this.rsaKeyPair)
                } catch (e: GeneralSecurityException) {
                    throw RuntimeException("Couldn't initialize crypto", e)
                }
            }
            inCipher.init(Cipher.DECRYPT_MODE, this.masterKey)
            inCipher.doFinal(encryptedBytes)
        } else {
            null
        }
    }

    /**
     * Reverses encryptString. It is used by getAll and by DecryptingChangeListener to turn stored
     * names back into plain ones.
     */
    @Throws(Exception::class)
    internal fun decryptString(encrypted: String): String {
        val encryptedBytes = Base64.decode(encrypted, Base64.NO_WRAP)
        val inCipher = Cipher.getInstance(AES)
        if (this.masterKey == null) {
            try {
                this.masterKey = loadMasterKey(this.rsaKeyPair)
            } catch (e: GeneralSecurityException) {
                throw RuntimeException("Couldn't initialize crypto", e)
            }

        }
        inCipher.init(Cipher.DECRYPT_MODE, this.masterKey)
        val decryptedBytes = inCipher.doFinal(encryptedBytes)
        // Kotlin's String(ByteArray) and toByteArray both use UTF-8, so names round-trip through
        // encryptString unchanged.
        return String(decryptedBytes)
    }

    override fun contains(key: String): Boolean {
        try {
            val encryptedKey = encryptString(key)
            return this.preferences.contains(encryptedKey)
        } catch (ignored: Exception) {
            return false
        }

    }

    @Throws(GeneralSecurityException::class)
    private fun encryptString(decrypted: String): String {
        val decryptedBytes = decrypted.toByteArray()
        val inCipher = Cipher.getInstance(AES)
        if (this.masterKey == null) {
            try {
                this.masterKey = loadMasterKey(this.rsaKeyPair)
            } catch (e: GeneralSecurityException) {
                throw RuntimeException("Couldn't initialize crypto", e)
            }

        }
        inCipher.init(Cipher.ENCRYPT_MODE, this.masterKey)
        val encryptedBytes = inCipher.doFinal(decryptedBytes)
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }

    /**
     * Returns the stored AES key when it can be unwrapped. Otherwise, when the entry is missing or
     * unwrapping fails for any reason, it creates a new key and resets the file.
     */
    @Throws(GeneralSecurityException::class)
    private fun loadMasterKey(rsaPair: KeyPair): SecretKey {
        val b64WrappedKey = this.preferences.getString(KEY_NAME, null)
        if (b64WrappedKey != null) {
            try {
                val wrappedAesKey = base64ToString(b64WrappedKey)
                val privateKey = rsaPair.private
                val unwrapCipher = Cipher.getInstance(RSA_ECB_PKCS1PADDING)
                unwrapCipher.init(Cipher.UNWRAP_MODE, privateKey)
                // Unwraps with the keystore's private RSA key, using the PKCS#1 padding that was
                // used to wrap.
                return unwrapCipher.unwrap(wrappedAesKey, AES, Cipher.SECRET_KEY) as SecretKey
            } catch (ignored: Exception) {
                // the stored key couldn't be unwrapped, so a new one is generated
            }
        }

        val publicKey = rsaPair.public
        val keyGen = KeyGenerator.getInstance(AES)
        // Produces a 256-bit AES key.
        keyGen.init(KEY_SIZE)
        val aesKey = keyGen.generateKey()
        val inputCipher = Cipher.getInstance(RSA_ECB_PKCS1PADDING)
        inputCipher.init(Cipher.WRAP_MODE, publicKey)
        val wrappedKey = inputCipher.wrap(aesKey)
        // Everything stored earlier was encrypted under a key that is now unusable, so it is
        // erased. The clear is applied before the put, which keeps the new wrapped key from being
        // erased.
        this.preferences.edit().clear().apply()
        this.preferences.edit().putString(KEY_NAME, toBase64String(wrappedKey)).apply()

        return aesKey
    }

    /**
     * Decrypts each stored name, then looks its value up again through readDecryptedBytes, which
     * re-encrypts that name. Entries whose name or value cannot be decrypted or deserialized are
     * left out without an error.
     */
    override fun getAll(): Map<String, *> {
        val encryptedPrefs = this.preferences.all
        // The capacity also counts the master-key entry, which is filtered out below.
        val decryptedPrefs = HashMap<String, Any>(encryptedPrefs.size)

        (encryptedPrefs.keys
                .filter { KEY_NAME != it }
                .forEach {
                    try {
                        val encryptedKey = it
                        val key = decryptString(encryptedKey)
                        val value = readDecryptedBytes(key)
                        if (value != null) {
                            val deserializedValue = SerializationUtils.deserialize(value)
                            decryptedPrefs[key] = deserializedValue
                        }
                    } catch (ignored: Exception) {
                        // An error occurred decrypting the data
                    }
                })

        return decryptedPrefs
    }

    /**
     * A stored value of another type makes the cast throw, and the default is returned instead.
     * For example, a value written with putString and read with getBoolean yields defValue.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        try {
            val value = readDecryptedBytes(key)
            if (value != null) {
                return SerializationUtils.deserialize(value) as Boolean
            }
        } catch (ignored: Exception) {
            // an error occured reading or decrypting the data
        }

        return defValue
    }

    override fun getFloat(key: String, defValue: Float): Float {
        try {
            val value = readDecryptedBytes(key)
            if (value != null) {
                // Casting through Number lets any numeric value be read here. For example,
                // putInt(5) followed by getFloat gives 5.0f.
                return (SerializationUtils.deserialize(value) as Number).toFloat()
            }
        } catch (ignored: Exception) {
            // an error occured reading or decrypting the data
        }

        return defValue
    }

    override fun getInt(key: String, defValue: Int): Int {
        try {
            val value = readDecryptedBytes(key)
            if (value != null) {
                return (SerializationUtils.deserialize(value) as Number).toInt()
            }
        } catch (ignored: Exception) {
            // an error occured reading or decrypting the data
        }

        return defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        try {
            val value = readDecryptedBytes(key)
            if (value != null) {
                return (SerializationUtils.deserialize(value) as Number).toLong()
            }
        } catch (ignored: Exception) {
            // an error occured reading or decrypting the data
        }

        return defValue
    }

    override fun getString(key: String, defValue: String?): String? {
        try {
            val value = readDecryptedBytes(key)
            if (value != null) {
                return SerializationUtils.deserialize(value) as String?
            }
        } catch (ignored: Exception) {
            // an error occured reading or decrypting the data
        }

        return defValue
    }

    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? {
        try {
            val value = readDecryptedBytes(key)
            if (value != null) {
                return SerializationUtils.deserialize(value) as Set<String>?
            }
        } catch (ignored: Exception) {
            // an error occured reading or decrypting the data
        }

        return defValues
    }

    /**
     * The wrapper is kept in listenerMap so that unregister can find it. Android's
     * SharedPreferences holds registered listeners weakly, so the map also keeps the wrapper
     * reachable.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        val wrapper = DecryptingChangeListener(listener, this)
        listenerMap[listener] = wrapper
        preferences.registerOnSharedPreferenceChangeListener(wrapper)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        val wrapper = listenerMap.remove(listener)
        preferences.unregisterOnSharedPreferenceChangeListener(wrapper)
    }

    override fun edit(): SharedPreferences.Editor {
        return Editor()
    }

    /**
     * Buffers puts, removals and clear in memory. Nothing reaches the underlying file until
     * flushPending runs from apply or commit.
     */
    private inner class Editor : SharedPreferences.Editor {

        private val pendingValues = HashMap<String, Any?>()
        private val pendingRemovals = ArrayList<String>()
        private var clearRequested = false
        /**
         * The underlying editor is created once per Editor and receives all encrypted changes.
         */
        private val delegate: SharedPreferences.Editor = preferences.edit()

        @Throws(GeneralSecurityException::class)
        private fun putEncrypted(key: String, value: Serializable?) {
            val encryptedKey = encryptString(key)

            if (!TextUtils.isEmpty(encryptedKey)) {

                val decryptedBytes: ByteArray

                // 512 is only the starting size of the buffer, which grows as needed.
                val bos = ByteArrayOutputStream(512)
                try {
                    val out = ObjectOutputStream(bos)
                    try {
                        out.writeObject(value)
                    } finally {
                        try {
                            out.close()
                        } catch (ignore: IOException) {
                            // Ignore
                        }

                    }
                } catch (e: IOException) {
                    // Serialization failures are rethrown as
                    // SerializationUtils.SerializationException, which flushPending then ignores.
                    throw SerializationUtils.SerializationException(e)
                }

                decryptedBytes = bos.toByteArray()
                val inCipher = Cipher.getInstance(AES)
                if (masterKey == null) {
                    try {
                        masterKey = loadMasterKey(rsaKeyPair)
                    } catch (e: GeneralSecurityException) {
                        throw RuntimeException("Couldn't initialize crypto", e)
                    }
                }

                inCipher.init(Cipher.ENCRYPT_MODE, masterKey)
                val encryptedBytes = inCipher.doFinal(decryptedBytes)
                delegate.putString(encryptedKey, toBase64String(encryptedBytes))
            }
        }

        /**
         * Queued changes must be flushed into the delegate before it applies. Otherwise they would
         * be lost.
         */
        override fun apply() {
            this.flushPending()
            delegate.apply()
        }

        /**
         * Steps run in a fixed order: clear, then removals, then puts. So if one editor call both
         * puts and removes the same key, the value is kept whatever order the calls were made in.
         */
        private fun flushPending() {
            if (this.clearRequested) {
                // The wrapped key is read from the file, which is still untouched because the
                // delegate has not been applied yet.
                val storedWrappedKey = preferences.getString(KEY_NAME, null)
                delegate.clear()
                if (storedWrappedKey != null) {
                    // Android's editor performs clear before any puts when it applies, so
                    // re-adding the wrapped key keeps it in the file.
                    delegate.putString(KEY_NAME, storedWrappedKey)
                }
                // Dropping the cached key makes the next encryption reload it. It unwraps the same
                // key, because the file still holds the wrapped copy until the delegate applies.
                masterKey = null
                this.clearRequested = false
            }

            // first remove
            for (k in pendingRemovals) {
                try {
                    val encryptedKey = encryptString(k)
                    delegate.remove(encryptedKey)
                } catch (ignored: Exception) {
                    // an error occurred encrypting the key
                }

            }

            // now add
            for ((key, value) in pendingValues) {
                try {
                    // All queued values are Boolean, Float, Int, Long, String, null or a HashSet,
                    // so this cast succeeds. A value that fails to encrypt is skipped, and the
                    // rest are still written.
                    putEncrypted(key, value as Serializable?)
                } catch (ignored: Exception) {
                    // an error occured encrypting the value
                }

            }
            pendingValues.clear()
        }

        /**
         * This only sets a flag. The file is cleared when flushPending runs.
         */
        override fun clear(): SharedPreferences.Editor {
            this.clearRequested = true
            return this
        }

        override fun commit(): Boolean {
            this.flushPending()
            // Returns the underlying editor's result, so a value dropped during flushPending still
            // gives true if the write succeeds.
            return delegate.commit()
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            // A later put of the same key in this editor replaces the queued value.
            this.pendingValues[key] = value
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            this.pendingValues[key] = value
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            this.pendingValues[key] = value
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            this.pendingValues[key] = value
            return this
        }

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            this.pendingValues[key] = value
            return this
        }

        override fun putStringSet(key: String, value: Set<String>?): SharedPreferences.Editor {
            // A null set removes the key instead of being queued. The copy is a Serializable HashSet
            // that is detached from the caller's set.
            if (value == null) {
                this.pendingValues.remove(key)
                this.pendingRemovals.add(key)
                return this
            }
            val hashSet = HashSet(value)
            this.pendingValues[key] = hashSet
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            this.pendingRemovals.add(key)
            return this
        }
    }

    companion object {

        /**
         * The plain AES transformation is used for both names and values. Name lookups depend on
         * it encrypting the same input to the same output.
         */
        private const val AES = "AES"
        private const val KEY_SIZE = 256
        private const val RSA = "RSA"
        private const val RSA_ECB_PKCS1PADDING = "RSA/ECB/PKCS1Padding"
        private const val KEYSTORE = "AndroidKeyStore"
        private const val KEYSTORE_ALIAS = "circle-key"
        private const val CERT_PRINCIPAL = "CN=%s, OU=%s"
        /**
         * Stored in plain text as the name of the entry that holds the wrapped AES key. It is
         * internal so that DecryptingChangeListener can skip changes to it.
         */
        internal const val KEY_NAME = "master-key"

        /**
         * Decodes Base64 text without line wrapping into raw bytes, the reverse of toBase64String.
         */
        private fun base64ToString(string: String): ByteArray {
            return Base64.decode(string, Base64.NO_WRAP)
        }

        internal fun toBase64String(array: ByteArray): String {
            return Base64.encodeToString(array, Base64.NO_WRAP)
        }
    }
}
