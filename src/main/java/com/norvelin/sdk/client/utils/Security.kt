/*
 * Encrypts and decrypts strings with a Themis Secure Cell in seal mode, carrying the ciphertext as
 * unwrapped Base64 text, and makes random alphanumeric passwords. Encrypt and decrypt both rebuild
 * the key through generateKey and use the same context, so output from encrypt round-trips through
 * decrypt.
 */
package com.norvelin.sdk.client.utils

import android.util.Base64
import com.cossacklabs.themis.SecureCell
import com.cossacklabs.themis.SecureCellData
import com.cossacklabs.themis.SecureCellException
import com.norvelin.sdk.client.logging.LoggerHelper
import java.security.SecureRandom

object Security {
    private val log = LoggerHelper.getLogger(Security::class.java)
    /**
     * Passed as the Secure Cell context on both sides; unsealing only succeeds with the same value
     * that was used when sealing.
     */
    private val encryptionContext: ByteArray? = null

    private fun ByteArray.base64EncodedString() =
        Base64.encodeToString(this, Base64.NO_WRAP)

    private fun String.base64DecodedString() =
        Base64.decode(this, Base64.NO_WRAP)

    fun generatePassword(): String {
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val random = SecureRandom()
        // Makes ten picks from 62 letters and digits with SecureRandom; for example, index 0 gives
        // 'a' and index 61 gives '9'.
        return (1..10)
            .map { random.nextInt(allowedChars.size) }
            .map(allowedChars::get)
            .joinToString("")
    }

    /**
     * Built only from constants, so every call returns identical bytes.
     */
    private fun generateKey(): ByteArray {
        return (byteArrayOf(0, 0, 0).base64EncodedString() + 700 + String("".base64DecodedString()) + 
        "KEY_PLACEHOLDER").toByteArray()
    }


    @Throws(SecureCellException::class)
    fun encrypt(message: String): String {
        val symmetricKey = generateKey()
        val crypto = SecureCell(symmetricKey, SecureCell.MODE_SEAL)
        val encoded = message.toByteArray()
        val encryptedData = crypto.protect(encryptionContext, encoded).protectedData
        return encryptedData.base64EncodedString()
    }

    fun decrypt(encryptedData: String): String {
        val symmetricKey = generateKey()


        val crypto = SecureCell(symmetricKey, SecureCell.MODE_SEAL)
        return try {
            val decoded = crypto.unprotect(encryptionContext, SecureCellData(encryptedData.base64DecodedString(), null))
            String(decoded)
        } catch (e: SecureCellException) {
            log.severe("Failed to decrypt message")
            return ""
        }
    }
}
