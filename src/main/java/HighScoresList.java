import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Lists the five high-score records, each as three initials followed by the score, and returns to
 * the menu on its only command.
 */
class HighScoresList extends List implements CommandListener
{

	private final BomberGame midlet;
	private final Command backCommand;

	// the records HIS_1 to HIS_5: three initials then the score
	private final String[] highScores = new String[5];

	HighScoresList(BomberGame midlet)
	{
		super("High Scores", List.IMPLICIT);
		this.midlet = midlet;
		loadHighScores();

		backCommand = new Command("Menu", Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);
	}

	// Respond to a command issued on this Screen
	public void commandAction(Command c, Displayable d)
	{
		if (c == backCommand)
		{
			midlet.menu_BackToMenuFromHSForm();
		}
	}

	void loadHighScores()
	{
		deleteAll();
		for (int i = 0; i < highScores.length; i++)
		{
			highScores[i] = DataManager.getRecord("HIS_" + (i + 1));
			append(highScores[i], null);
		}
	}

	// the place from 1 to 5 that the score takes, 0 when it takes none
	int getScorePosition(int score)
	{
		for (int i = 0; i < highScores.length; i++)
		{
			// Strict comparison, so a tie lands below the score it equals: with ACE150 on top, 150
			// takes place 2 and 151 takes place 1.
			if (score > Integer.parseInt(highScores[i].substring(3)))
				return i + 1;
		}
		return 0;
	}

	// puts the current score at its place and moves the lower entries down
	void updateHighScore(String name)
	{
		int position = getScorePosition(BomberGameCanvas.intScore);
		if (position == 0)
			return;

		// Fills HIS_5 down to HIS_(position+1) from the loaded array, so the old fifth entry drops
		// out. For position 2: HIS_5 gets the old 4th, HIS_4 the old 3rd, and HIS_3 the old 2nd.
		for (int i = highScores.length; i > position; i--)
			DataManager.setRecord("HIS_" + i, highScores[i - 2]);

		// Pads and cuts the name to exactly three characters, with spaces turned into underscores.
		// "" gives "___" and "B" gives "B__".
		String initials = (name + "___").substring(0, 3).replace(' ', '_');
		DataManager.setRecord("HIS_" + position, initials
				+ midlet.theBomberGameCanvas.formatNumber(BomberGameCanvas.intScore));
		// Rereads the records so the array and the shown entries match the store again.
		loadHighScores();
	}
}
