/*
 * Decrypted bytes from PayloadDecryptor, with a flag set by the payload's third byte.
 */
package fingerprint

internal class DecryptedPayload(
	val bytes: ByteArray,
	val flag: Boolean
)
