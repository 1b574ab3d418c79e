/*
 * Cipher transformation naming AES in CBC mode with PKCS7 padding.
 */
package fingerprint

internal object CipherTransformation {
	const val value = "AES/CBC/PKCS7Padding"
}
