/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding. Both methods rebuild the
 * same key and IV on every call, so text returned by encrypt is read back by decrypt. Encryption
 * turns the UTF-8 bytes into Base64 text, and decryption undoes each step in reverse order.
 */
package com.jalretia.zextrasauth.utils
import android.util.Base64
import java.nio.charset.Charset
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
class CryptUtils @Inject constructor() {

    fun encrypt(value: String): String {
        val key = generateKey()

        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(IV))

        val encryptedValue = cipher.doFinal(value.toByteArray(Charset.forName("utf-8")))

        return Base64.encodeToString(encryptedValue, Base64.DEFAULT)
    }

    fun decrypt(value: String): String {
        val key = generateKey()

        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(IV))

        // Malformed Base64 makes decode throw; a wrong key or changed ciphertext usually fails the
        // padding check in doFinal.
        val plainText = cipher.doFinal(Base64.decode(value, Base64.DEFAULT))

        return String(plainText, Charset.forName("utf-8"))
    }

    /**
     * Kotlin's toByteArray encodes as UTF-8; AES accepts only 16, 24 or 32 key bytes, and any
     * other length makes cipher.init throw.
     */
    private fun generateKey(): Key = SecretKeySpec(KEY.toByteArray(), "AES")

    private companion object {
        // 16-byte AES key
        const val KEY = "REPLACE_WITH_KEY"
        val IV = ByteArray(16)
    }
}
