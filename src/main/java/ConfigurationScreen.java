/*
 * Shows the vibrator flag and the game speed as the two rows of an implicit list. Selecting a row
 * flips or cycles the matching static setting on BomberGame, stores it with DataManager and
 * rewrites that row's label in place; the Menu command hands control back to the midlet.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

class ConfigurationScreen extends List implements CommandListener
{

	private final BomberGame midlet;
	private final Command backCommand;

	ConfigurationScreen(BomberGame midlet)
	{
		super("Configuration", List.IMPLICIT);
		this.midlet = midlet;
		append(config_getVibrator(), null);
		append(config_getGameSpeed(), null);

		backCommand = new Command("Menu", Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);
	}

	// Respond to a command issued on this Screen
	public void commandAction(Command c, Displayable d)
	{
		if (c == List.SELECT_COMMAND)
		{
			int index = this.getSelectedIndex();
			if (index != -1)
			{
				// The pre-increment maps row 0 to case 1 and row 1 to case 2.
				switch (++index)
				{
				case 1:
					this.set(0, config_changeVibrator(), null);
					break;

				case 2:
					this.set(1, config_changeGameSpeed(), null);
					break;
				}
			}
		}
		else if (c == backCommand)
		{
			midlet.menu_BackToMenuFromInstructions();
		}
	}

	String config_getVibrator()
	{
		// Building the label also writes VIBRA to the store, so the constructor rewrites that
		// record too.
		if (BomberGame.config_Vibrator)
		{
			DataManager.setRecord("VIBRA", "ON");
			System.out.println("on");
			return "Vibrator(iDEN only): ON";
		}
		else
		{
			DataManager.setRecord("VIBRA", "OFF");
			System.out.println("off");
			return "Vibrator(iDEN only): OFF";
		}
	}

	String config_changeVibrator()
	{
		BomberGame.config_Vibrator = (!(BomberGame.config_Vibrator));
		return (config_getVibrator());
	}

	String config_getGameSpeed()
	{
		return ("Speed (1-5): " + BomberGame.config_GameSpeed);
	}

	String config_changeGameSpeed()
	{
		// Cycles through 1 to 5: 3 becomes 4, while 5 wraps to 1.
		BomberGame.config_GameSpeed = (BomberGame.config_GameSpeed >= 5) ? 1
				: ++BomberGame.config_GameSpeed;
		DataManager.setRecord("SPEED", BomberGame.config_GameSpeed + "");
		return (config_getGameSpeed());
	}
}
