/*
 * Builds a form saying the high score was saved, with a Menu soft key; any command returns through
 * the same midlet method the high-score list uses to go back.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

class WebScreen extends Form implements CommandListener
{

	private final BomberGame midlet;
	private final Command backCommand;

	private static final String screenText = "HIGH SCORE SAVED:\n"
			+ "Your score is kept in the High Scores.";

	WebScreen(BomberGame aMidlet)
	{

		super("Web");
		midlet = aMidlet;

		append(new StringItem(null, screenText));

		backCommand = new Command("Menu", Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);

	}

	// Respond to a command issued on this Screen
	public void commandAction(Command c, Displayable d)
	{

		// The command is not checked, as backCommand is the only one added.
		midlet.menu_BackToMenuFromHSForm();
	}
}
