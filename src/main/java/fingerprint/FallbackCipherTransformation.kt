/*
 * AES CBC transformation with PKCS5 padding, the one the decryptor test encrypts with.
 */
package fingerprint

internal object FallbackCipherTransformation {
	const val value = "AES/CBC/PKCS5Padding"
}
