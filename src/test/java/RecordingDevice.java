import org.microemu.device.j2se.J2SEDevice;

/** MicroEmulator's own device, but it records the vibration the game asks for. */
public class RecordingDevice extends J2SEDevice {

	/**
	 * Static, since tests read them without the device instance.
	 */
	static int vibrations, lastDuration;

	/**
	 * Counts each request and keeps its duration; true reports it done.
	 */
	public boolean vibrate(int duration) {
		vibrations++;
		lastDuration = duration;
		return true;
	}
}
