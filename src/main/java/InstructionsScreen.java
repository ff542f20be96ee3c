/*
 * Builds a read-only form that shows the game's rules and keys as one text item, with a single
 * Menu soft key; whatever command arrives, the midlet is asked to go back to the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

class InstructionsScreen extends Form implements CommandListener
{

	private final BomberGame midlet;
	private final Command backCommand;

	private static final String screenText = "INSTRUCTIONS:\n"
			+ "Fly the bomber, shoot down the enemies and beat the final enemy "
			+ "before the time runs out. Crashing into enemies costs energy.\n"
			+ "UP/DOWN/LEFT/RIGHT (arrow keys): move\n"
			+ "GAME A/GAME B (keys 1 and 3): big bullet, as long as special weapons last\n"
			+ "GAME C/GAME D (keys 7 and 9): little bullets\n"
			+ "Go starts the game, Pause stops it, Menu leaves it paused.";

	InstructionsScreen(BomberGame aMidlet)
	{

		super("Instructions");
		midlet = aMidlet;

		// A null label leaves only the text, with no caption before it.
		append(new StringItem(null, screenText));

		backCommand = new Command("Menu", Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);

	}

	// Respond to a command issued on this Screen
	public void commandAction(Command c, Displayable d)
	{

		// The command is not checked: backCommand is the only command added here, so any command
		// means going back.
		midlet.menu_BackToMenuFromInstructions();
	}
}
