/*
 * Changes the configuration, quits through menu entry 5, then builds a new midlet to show the
 * configuration is read back from the records. The static fields are reset first, so the new
 * values can only come from the records.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Quit, and the configuration that the next start reads back. */
public class QuitTest {

	@Test
	public void quitEndsTheGameAndTheNextStartReadsTheKeptConfiguration() throws Exception {
		Phone.start();
		Phone.toMenu();
		Phone.choose(3);
		Phone.waitFor(ConfigurationScreen.class);
		Phone.choose(0); // vibrator ON
		Phone.choose(1); // speed 4
		Phone.toMenu();
		Phone.choose(5);
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == Phone.game; i++)
			Thread.sleep(50);
		assertNotSame(Phone.game, MIDletBridge.getCurrentMIDlet());
		// Quitting also tells the game thread to stop.
		assertTrue(BomberGameThread.bolShouldStop);

		BomberGame.config_Vibrator = false;
		BomberGame.config_GameSpeed = 1;
		new BomberGame();
		assertTrue(BomberGame.config_Vibrator);
		assertEquals(4, BomberGame.config_GameSpeed);
	}
}
