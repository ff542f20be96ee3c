/*
 * Builds the main menu as an implicit list of six entries; selecting one calls the midlet method
 * for that entry, matched by index, so the order of the appends must match the switch cases.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

class MenuList extends List implements CommandListener
{

	private final BomberGame midlet;

	MenuList(BomberGame midlet)
	{
		super("Bomber", List.IMPLICIT);
		this.midlet = midlet;
		append("New Game", null);
		append("High Scores", null);
		append("Instructions", null);
		append("Configuration", null);
		append("Full Version", null);
		append("Quit", null);
		setCommandListener(this);
	}

	// the menu shows again as it first opens
	void restoreMenu()
	{
		// Index 0 puts the selection back on New Game.
		setSelectedIndex(0, true);
	}

	// Respond to a command issued on this Screen
	public void commandAction(Command c, Displayable d)
	{
		// An implicit list reports a selection as SELECT_COMMAND; no other command is added, so
		// nothing else arrives here.
		if (c == List.SELECT_COMMAND)
		{
			switch (getSelectedIndex())
			{
			case 0:
				midlet.userAction_NewGame();
				break;
			case 1:
				midlet.userAction_HighScore();
				break;
			case 2:
				midlet.userAction_Instructions();
				break;
			case 3:
				midlet.userAction_Configuration();
				break;
			case 4:
				midlet.userAction_FullVersion();
				break;
			case 5:
				midlet.userAction_Quit();
				break;
			}
		}
	}
}
