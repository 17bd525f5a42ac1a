/*
 * Checked exception whose message ends with the given short code, so 3 gives "reason 3".
 */
package bike.cowboy.bikecontroller.components.updatecomponent.exceptions

class EnterBootloaderException(errorCode: Short) : Exception("Failed to enter bootloader: reason $errorCode")
