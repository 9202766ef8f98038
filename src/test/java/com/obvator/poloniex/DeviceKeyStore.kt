package com.obvator.poloniex

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.spec.AlgorithmParameterSpec

/**
 * The device's "AndroidKeyStore" key-pair generator, which the JVM under Robolectric lacks: it hands
 * out plain RSA pairs, so SecurePreferences (the app's SharedPreferences) can wrap its key.
 */
object DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "Device key store for Robolectric runs") {

    private fun readResolve(): Any = DeviceKeyStore

    init {
        put("KeyPairGenerator.RSA", RsaPairs::class.java.name)
    }

    fun install() {
        if (Security.getProvider(name) == null) Security.addProvider(this)
    }

    class RsaPairs : KeyPairGeneratorSpi() {
        private val rsa = KeyPairGenerator.getInstance("RSA")

        override fun initialize(keysize: Int, random: SecureRandom?) = rsa.initialize(keysize)

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) = rsa.initialize(2048)

        override fun generateKeyPair(): KeyPair = rsa.generateKeyPair()
    }
}
