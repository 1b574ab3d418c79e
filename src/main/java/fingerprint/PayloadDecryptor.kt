/*
 * Validates a four-byte header, pulls a 16-byte key from a position the header gives, and decrypts
 * the rest of the payload. The result is a Success with the plain bytes and a flag from the
 * header, or a Failure carrying any cipher error.
 */
package fingerprint

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class PayloadDecryptor(
	private val payload: ByteArray,
	private val keySource: KeySource
) : () -> Outcome {
	override fun invoke(): Outcome {
		// Header violations throw IllegalArgumentException from require instead of returning a
		// Failure.
		require(payload.size >= 4)
		val mode = payload[0].toUByte().toInt()
		// Byte 1 must equal the mode plus 3, and byte 2 the mode plus 11 or 12, all compared
		// modulo 256.
		require(payload[1] == (mode + 3).toByte())
		require((mode + 11).toByte().let {
			listOf(
				(mode + 12).toByte(),
				it
			).contains(payload[2])
		})
		// The key offset is stored as an unsigned byte relative to the first byte.
		val offset = (payload[3].toUByte().toInt() - mode).toUByte().toInt()
		require(offset <= Byte.MAX_VALUE)
		val keyOffset = offset + 4
		val end = keyOffset + 16 - 1
		// At least one ciphertext byte must follow the key.
		require(payload.lastIndex > end)
		val key = payload.copyOfRange(keyOffset, end + 1)
		val encrypted = payload.copyOfRange(end + 1, payload.lastIndex + 1)
		val decrypted: Outcome =
			try {
				val keySpec = SecretKeySpec(key, KeyAlgorithm.value)
				val iv = IvParameterSpec(ByteArray(16))
				val preferred: Outcome = try {
					Success(Cipher.getInstance(CipherTransformation.value))
				} catch (e: Throwable) {
					Failure(e)
				}
				// The fallback cipher is obtained even when the preferred one succeeds, so an
				// exception here fails the whole decryption.
				val fallback = Cipher.getInstance(FallbackCipherTransformation.value)
				val cipher = preferred.getOrDefault(fallback) as Cipher
				cipher.init(Cipher.DECRYPT_MODE, keySpec, iv)
				Success(cipher.doFinal(encrypted))
			} catch (e: Throwable) {
				Failure(e)
			}

		// The flag is true only when byte 2 is the mode plus 12.
		return when (decrypted) {
			is Success -> Success(
				DecryptedPayload(
					decrypted.value as ByteArray,
					payload[2] == (mode + 12).toByte()
				)
			)
			is Failure -> decrypted
		}
	}
}
