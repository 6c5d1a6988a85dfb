/*
 * Stand-in for Themis Secure Cell in seal mode (the calls this project makes), which is not
 * served here: real authenticated encryption with javax.crypto AES-256-GCM, the key derived from
 * the given bytes by SHA-256, the context as associated data. Sealed data is IV (12 bytes)
 * followed by ciphertext and tag.
 */
package com.cossacklabs.themis

import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class SecureCellException(message: String, cause: Throwable? = null) : Exception(message, cause)

class SecureCellData(val protectedData: ByteArray, val additionalData: ByteArray?)

class SecureCell(key: ByteArray, private val mode: Int) {
    private val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key), "AES")

    @Throws(SecureCellException::class)
    fun protect(context: ByteArray?, data: ByteArray): SecureCellData {
        checkMode()
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = cipher(Cipher.ENCRYPT_MODE, iv, context)
        return SecureCellData(iv + cipher.doFinal(data), null)
    }

    @Throws(SecureCellException::class)
    fun unprotect(context: ByteArray?, data: SecureCellData): ByteArray {
        checkMode()
        val sealed = data.protectedData
        if (sealed.size < IV_SIZE + TAG_BITS / 8) throw SecureCellException("Secure Cell data is too short")
        return try {
            cipher(Cipher.DECRYPT_MODE, sealed.copyOfRange(0, IV_SIZE), context).doFinal(sealed, IV_SIZE, sealed.size - IV_SIZE)
        } catch (e: GeneralSecurityException) {
            throw SecureCellException("Secure Cell data cannot be decrypted", e)
        }
    }

    private fun cipher(opMode: Int, iv: ByteArray, context: ByteArray?) =
        Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(opMode, key, GCMParameterSpec(TAG_BITS, iv))
            context?.let { updateAAD(it) }
        }

    private fun checkMode() {
        // Other modes throw here, though Themis also offers token protect and context imprint.
        // Sealed output does not follow the Themis format.
        if (mode != MODE_SEAL) throw SecureCellException("Only seal mode is available")
    }

    companion object {
        const val MODE_SEAL = 0
        private const val IV_SIZE = 12
        private const val TAG_BITS = 128
    }
}
