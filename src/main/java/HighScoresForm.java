/*
 * A form that asks a player with a new high score for up to three characters of initials. Save
 * passes the typed text to the shared high-score list and then moves to the midlet's web action,
 * while Menu returns to the menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class HighScoresForm extends Form implements CommandListener {

	private BomberGame midlet;
	private Command exitCommand;
	private Command saveCommand;
	/**
	 * Static, so each new form replaces the one field shared by all instances.
	 */
	private static NameInputText theNameInputText; 
	

	HighScoresForm(BomberGame aMidlet) {

		super("HIGH SCORES");

		
		midlet = aMidlet;

		append("You got a high score!!!");
		
		
		try{
			theNameInputText=new NameInputText(this);
		} catch (Exception e){
			System.out.println(e.toString());
		}
		
		append(theNameInputText);
		

		exitCommand = new Command("Menu", Command.EXIT, 1);
		saveCommand = new Command("Save", Command.SCREEN, 1);
		addCommand(exitCommand);
		addCommand(saveCommand);
		setCommandListener(this);

	}
	
	
	// Respond to a command issued on this Screen
	public void commandAction(Command c, Displayable d) {
		if (c == exitCommand) {
			midlet.menu_BackToMenuFromHSForm();

		} else if (c == saveCommand){
			//save the name
			
			BomberGame.highScoresList.updateHighScore(theNameInputText.getString());
			midlet.appAction_Web();
			
		}
	}
	
	   static class NameInputText extends TextField 
	    {
	        final HighScoresForm outerForm;

	        NameInputText(HighScoresForm form ) 
	        {
	            // Plain text, starts empty and holds at most three characters.
	            super( "Type your inititials:", null, 3, TextField.PLAIN );
	          
	            outerForm = form;
	        }

	       
	        }
}
