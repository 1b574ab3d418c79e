/*
 * Checks how CommonKeysSelector splits components, and how PayloadDecryptor reacts to the third
 * header byte and to the key embedded in a payload.
 */
package fingerprint

import device.FingerprintComponents
import org.junit.Assert.*
import org.junit.Test
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SelectorAndDecryptorTest {
	/**
	 * A payload is six header bytes, a 16-byte key, then "secret" encrypted under a fixed key;
	 * only the third byte and the embedded key vary.
	 */
	private fun payload(third: Int, key: ByteArray = ByteArray(16) { 1 }): ByteArray {
		val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(ByteArray(16) { 1 }, "AES"), IvParameterSpec(ByteArray(16)))
		return byteArrayOf(5, 8, third.toByte(), 7, 0, 0) + key + cipher.doFinal("secret".toByteArray())
	}

	@Test
	fun componentsSplitIntoBaselineCommonAndRemaining() = assertEquals(
		mapOf("baseline" to mapOf("d" to "0"), "common" to mapOf("a" to "1"), "sources" to listOf(mapOf("b" to "2", "c" to "1"), mapOf())),
		CommonKeysSelector(FingerprintComponents(listOf("d" to "0"), listOf(listOf("a" to "1", "b" to "2", "c" to "1"), listOf("a" to "1"))))
	)

	@Test
	fun payloadIsDecryptedWithItsFlag() {
		// Third byte 17 gives flag true and 16 gives false; both decrypt to "secret".
		for (third in listOf(17, 16)) {
			val decrypted = (PayloadDecryptor(payload(third), KeySource)() as Success).value as DecryptedPayload
			assertEquals("secret" to (third == 17), String(decrypted.bytes) to decrypted.flag)
		}
		// Byte 18 throws IllegalArgumentException rather than returning a Failure.
		assertThrows(IllegalArgumentException::class.java) { PayloadDecryptor(payload(18), KeySource)() }
		// An embedded key that differs from the encrypting one ends in a Failure, not an
		// exception.
		assertTrue(PayloadDecryptor(payload(17, ByteArray(16)), KeySource)() is Failure)
	}
}
