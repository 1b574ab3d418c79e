/*
 * Settings.Global key read as the first baseline signal; the tests change it per device.
 */
package fingerprint

internal object GlobalSettingKey {
	const val value = "device_name"
}
