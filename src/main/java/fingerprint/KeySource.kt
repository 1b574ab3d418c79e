/*
 * Object passed to PayloadDecryptor alongside the payload bytes.
 */
package fingerprint

internal object KeySource
