/*
 * Checks the splash timing, the menu entries and their screens, the high-score list, the
 * configuration toggles and the records found by name. The tests run in no fixed order, so each
 * starts from the menu and leaves the records as a new phone has them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The splash, the menu and its screens, and the records they keep. */
public class MenuScreensTest {

	@BeforeClass
	public static void startPhone() throws Exception {
		Phone.start();
	}

	@Test
	public void theSplashShowsForASecondThenTheMenu() {
		assertTrue(Phone.firstScreen instanceof SplashScreen);
		// Measured from launch to the menu, so it covers the whole splash.
		assertTrue(Phone.millisToMenu >= 1000);
	}

	@Test
	public void eachMenuEntryOpensItsScreenAndMenuComesBack() throws Exception {
		MenuList menu = Phone.toMenu();
		String[] entries = { "New Game", "High Scores", "Instructions", "Configuration", "Full Version", "Quit" };
		assertEquals(entries.length, menu.size());
		for (int i = 0; i < entries.length; i++)
			assertEquals(entries[i], menu.getString(i));

		Class<?>[] screens = { HighScoresList.class, InstructionsScreen.class, ConfigurationScreen.class, FullVersion.class };
		for (int i = 0; i < screens.length; i++) {
			// Entries 1 to 4 each open a screen with a Menu command; New Game and Quit are left
			// out.
			Phone.choose(i + 1);
			Phone.waitFor(screens[i]);
			Phone.press("Menu");
			Phone.waitFor(MenuList.class);
		}
	}

	@Test
	public void highScoresShowTheTopFiveKeptInTheRecords() throws Exception {
		Phone.toMenu();
		Phone.choose(1);
		HighScoresList list = Phone.waitFor(HighScoresList.class);
		assertEquals(5, list.size());
		for (int i = 0; i < 5; i++)
			assertEquals("___000", list.getString(i));
		Phone.press("Menu");
		Phone.waitFor(MenuList.class);
	}

	@Test
	public void configurationChangesOnSelectAndIsKept() throws Exception {
		Phone.toMenu();
		Phone.choose(3);
		ConfigurationScreen configuration = Phone.waitFor(ConfigurationScreen.class);
		// Two selections turn the vibrator on and back off, ending as it began.
		for (String vibrator : new String[] { "ON", "OFF" }) {
			Phone.choose(0);
			assertEquals(vibrator, DataManager.getRecord("VIBRA"));
			assertEquals("Vibrator(iDEN only): " + vibrator, configuration.getString(0));
		}

		// the speed goes round from 5 to 1
		for (int speed : new int[] { 4, 5, 1, 2, 3 }) {
			Phone.choose(1);
			assertEquals(speed, BomberGame.config_GameSpeed);
			assertEquals(String.valueOf(speed), DataManager.getRecord("SPEED"));
			assertEquals("Speed (1-5): " + speed, configuration.getString(1));
		}
	}

	@Test
	public void aNewPhoneHasItsRecordsWhichAreFoundByNameAndWrittenInPlace() {
		assertEquals("OFF", DataManager.getRecord("VIBRA"));
		assertEquals("3", DataManager.getRecord("SPEED"));
		// An unknown name has no record id and reads as empty.
		assertEquals(-1, DataManager.getRecordID("NONE_"));
		assertEquals("", DataManager.getRecord("NONE_"));
		int id = DataManager.getRecordID("HIS_5");
		DataManager.setRecord("HIS_5", "XYZ123");
		assertEquals("XYZ123", DataManager.getRecord("HIS_5"));
		// Writing an existing name keeps its id: the record changes in place.
		assertEquals(id, DataManager.getRecordID("HIS_5"));
		assertEquals("___000", DataManager.getRecord("HIS_4"));
		// Puts HIS_5 back so the high-score test still sees five ___000 rows.
		DataManager.setRecord("HIS_5", "___000");
	}
}
