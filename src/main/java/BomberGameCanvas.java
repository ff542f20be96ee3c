/*
 * Runs one game screen. Each advance call counts down a tick budget, repaints the play area under
 * a header of score, special weapons, time and energy, steps the sprites and adds their kill
 * points to the score, then waits. The game thread polls keys through checkKeys, and softkey
 * commands switch between running, paused and the menu. Shared game state sits in static fields,
 * and the layout values and the layer manager only exist after the first paint.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

	public class BomberGameCanvas extends GameCanvas implements CommandListener{
	static Image thePresentation, theSpecialWeaponsIcon, theClockIcon, theScoreIcon, theEnergyIcon;
	
	/**
	 * Header layout. The column x values given here are replaced on the first paint by positions
	 * computed from icon and text widths, and the upper-case sizes after them are filled in by
	 * that same paint.
	 */
	static int	HEADER_HEIGHT	= 13,																								//height of top text-area
				HEADER_COLUMNS_X[] = {2, 32, 59, 92},																				//x-coordinates of columns
				HEADER_ROW_Y = 3,
				HEADER_ROW_Y_images = 0,
				CORNER_X, CORNER_Y, DISP_WIDTH, DISP_HEIGHT, FONT_HEIGHT, SCORE_WIDTH, TIME_WIDTH;
	static Font FONT, FONT_HEADER;
	
	static boolean isPresentationShown, PlayerWins = false;
	static Display theDisplay;
	static BomberGame theBomberGame;
	BomberLayerManager theBomberLayerManager;
	static boolean bolGameOver;
	static int intScore = 0;

	/**
	 * intGameTicks counts down one per advance, and the game ends when it reaches zero.
	 * intOldGameTicks caches the last displayed second count for formatTime, so storing 3000 in it
	 * forces the clock to be rebuilt.
	 */
	static int intInitialGameTicks = 3000 ,										//number of invocations of advance() before the game ends
			   intOldGameTicks = intInitialGameTicks,
			   intGameTicks = intOldGameTicks;
	static boolean bolInitialized;
	static String strInitialString = "1:00";
	String strTimeString = strInitialString;
	Command		theMenuCommand,
				thePauseCommand,
				theGoCommand;
	
	/**
	 * Shows the game-over splash and asks the game loop to leave its while loop.
	 */
	static void setGameOver() {
		bolGameOver = true;
		showSplash();
		BomberGameThread.requestStop();
	}
	
	static boolean getGameOver() {
		return bolGameOver;
	}
	
	public BomberGameCanvas(BomberGame midlet) {
		// Passing false keeps key events reaching keyReleased as well as setting the polled
		// getKeyStates bits.
		super(false);
		bolInitialized = false;
		theDisplay = Display.getDisplay(midlet);
		theBomberGame = midlet;
		try {
			thePresentation = Image.createImage("/pics/Cover.png");
			theSpecialWeaponsIcon = Image.createImage("/headerIcons/SpecialWeapons.png");
			theClockIcon = Image.createImage("/headerIcons/Clock.png");
			theScoreIcon = Image.createImage("/headerIcons/Score.png");
			theEnergyIcon = Image.createImage("/headerIcons/Energy.png");
		} catch (Exception e) {}	
		// Only Menu and Go are shown at first, and setStateRunning adds Pause later. All three
		// share the EXIT type and priority 1, so commandAction tells them apart by identity.
		theMenuCommand = new Command("Menu", Command.EXIT, 1);addCommand(theMenuCommand);
		thePauseCommand = new Command("Pause", Command.EXIT, 1);
		theGoCommand = new Command("Go", Command.EXIT, 1); addCommand(theGoCommand);
		System.out.print("canvas created");
	}
	

	
	void start() {
		bolGameOver = false;
	}
	
	void reset() {		
	    theBomberLayerManager.reset();
	    intScore = 0;
	    bolGameOver = false;
	    intGameTicks = intInitialGameTicks;
	    intOldGameTicks = intInitialGameTicks;
	    repaint();
	    PlayerWins = false;
	}
	
	void flushKeys() {
		// Reading the key states clears the latched presses, so keys pressed before the loop
		// starts do not act on the first tick.
		getKeyStates();
	}
	
	public void paint(Graphics g){
		// The first clip rectangle is taken as the display area. Each header column starts after
		// the previous icon, the width of ":XXX" and a 3-pixel gap. Icons are centred against the
		// font, so a font height of 14 and an icon height of 10 give y 2.
		if (!bolInitialized) {
			CORNER_X = g.getClipX();
			CORNER_Y = g.getClipY();
			DISP_WIDTH = g.getClipWidth();
			DISP_HEIGHT = g.getClipHeight();
			
			//create fonts
			FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			FONT_HEADER = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			
			FONT_HEIGHT = FONT.getHeight();  
			TIME_WIDTH = FONT.stringWidth(strInitialString);
			
			HEADER_COLUMNS_X[0] = 2;
			HEADER_COLUMNS_X[1] = HEADER_COLUMNS_X[0] + theScoreIcon.getWidth() + FONT_HEADER.stringWidth(":XXX")+3;
			HEADER_COLUMNS_X[2] = HEADER_COLUMNS_X[1] + theSpecialWeaponsIcon.getWidth() + FONT_HEADER.stringWidth(":XXX")+3;
			HEADER_COLUMNS_X[3] = HEADER_COLUMNS_X[2] + theClockIcon.getWidth() + FONT_HEADER.stringWidth(":XXX")+3;
			HEADER_ROW_Y_images = (FONT_HEIGHT - theScoreIcon.getHeight()) / 2;
			bolInitialized = true;
		}
		clearScreen(g);
		// nun sind die Vorbereitungen zum Zeichnen getroffen
		try {
			// The layer manager is created here because it needs the display size measured above,
			// and it fills everything below HEADER_HEIGHT.
			if (theBomberLayerManager == null)
				theBomberLayerManager = new BomberLayerManager(CORNER_X, HEADER_HEIGHT, 
		        											   DISP_WIDTH, DISP_HEIGHT - HEADER_HEIGHT);
			theBomberLayerManager.paint(g);
		} catch (Exception e) {
		    errorMsg(g, e);
		}
	    g.setColor(0x99);
	    g.fillRect(0, 0, DISP_WIDTH, FONT_HEIGHT + 1);
	    
	    g.drawImage(theSpecialWeaponsIcon, HEADER_COLUMNS_X[1], HEADER_ROW_Y_images, 0);
	    g.drawImage(theClockIcon, HEADER_COLUMNS_X[2], HEADER_ROW_Y_images, 0);
	    g.drawImage(theScoreIcon, HEADER_COLUMNS_X[0], HEADER_ROW_Y_images, 0);
	    g.drawImage(theEnergyIcon, HEADER_COLUMNS_X[3], HEADER_ROW_Y_images+2, 0);
	    // Covers the energy icon in the header colour from energyLoad pixels onward, so the
	    // visible part of the icon acts as the bar. For example, energyLoad 5 leaves its first 5
	    // columns showing inside the white frame.
	    g.fillRect((HEADER_COLUMNS_X[3]+Bomber.energyLoad), HEADER_ROW_Y_images+2, theEnergyIcon.getWidth()+5, theEnergyIcon.getHeight());
	    g.setColor(0xffffff);
	    g.drawRect(HEADER_COLUMNS_X[3], HEADER_ROW_Y_images+1, theEnergyIcon.getWidth(), theEnergyIcon.getHeight()+1);
	    g.setFont(FONT_HEADER);
	    g.drawString(new StringBuffer(":").append(formatNumber(intScore)).toString(),HEADER_COLUMNS_X[0]+theScoreIcon.getWidth()+2, HEADER_ROW_Y, Graphics.LEFT|Graphics.TOP);
	    g.drawString(new StringBuffer(":").append(formatNumber(Bomber.specialWeaponsLoad)).toString(),HEADER_COLUMNS_X[1]+theSpecialWeaponsIcon.getWidth()+2, HEADER_ROW_Y, Graphics.LEFT|Graphics.TOP);
	    g.drawString(formatTime(), HEADER_COLUMNS_X[2]+theClockIcon.getWidth()+2, HEADER_ROW_Y, Graphics.LEFT|Graphics.TOP);
	}

	/**
	 * Pads with zeros to three digits: 7 gives "007", 42 gives "042", and 150 stays "150".
	 */
	public String formatNumber(int score) {
		String stringScore;
		if (score > 99) stringScore = String.valueOf(score);
		else if (score > 9) stringScore = new StringBuffer("0").append(String.valueOf(score)).toString();
		else stringScore = new StringBuffer("00").append(String.valueOf(score)).toString();
		return stringScore;
		
	}
	public String formatTime() {

		// Every 16 ticks make one displayed second, rounded up. For example, 2999 ticks gives 187
		// + 1 = 188 seconds, shown as 3:08, and 15 ticks shows 0:01.
		if ((intGameTicks /16) + 1 != intOldGameTicks) {	
			strTimeString = "";
			intOldGameTicks = (intGameTicks / 16) + 1;
			int smallPart = intOldGameTicks % 60;
			int bigPart = intOldGameTicks / 60;
			strTimeString += bigPart + ":";
			if (((smallPart / 10) < 1)) strTimeString += "0";
			strTimeString += smallPart;
		}
		return strTimeString;
	}
	
	void advance()
	{
		// The tick that reaches zero is still drawn and advanced before the thread sees the stop
		// request.
		intGameTicks -= 1;
		if (intGameTicks == 0) setGameOver();	
		
	    try { 
	    	paint(getGraphics());
	    	flushGraphics();
	    }
	    catch (Exception e) {
	    	errorMsg(e);
	    }    
	    try {
	    	// Points for enemies destroyed this tick are scaled by the game speed before they join
	    	// the score.
	    	if (theBomberLayerManager != null)
	    		intScore += theBomberLayerManager.advance(intGameTicks) * BomberGame.config_GameSpeed;
	    }
	    catch (Exception e) {
	    	errorMsg(e);
	    }
		// wait needs the canvas monitor, and the delay sets the pace of every loop pass.
		synchronized (this) { 
			try {wait(BomberGame.SLOWDOWN);} catch (Exception e) {}  // In Klammern Milli-Sekunden
		}  
	}
	
	
	//called from the game thread
	public void checkKeys(){
	    // Input is ignored once the game is over or an error was shown. Several held keys act in
	    // the same tick: A and B both fire the big bullet, and C and D fire the little one.
	    if (!bolGameOver) {
	        int gameAction = getKeyStates();
	        
	        if ((gameAction & UP_PRESSED) != 0) {
	        	theBomberLayerManager.MoveBomberUp();
	        }
	        
	        if ((gameAction & DOWN_PRESSED) != 0) {
	        	theBomberLayerManager.MoveBomberDown();
	        }
	        
	        if ((gameAction & LEFT_PRESSED) != 0) {
	        	theBomberLayerManager.MoveBomberBack();
	        }
	        
	        if ((gameAction & RIGHT_PRESSED) != 0) {
	        	theBomberLayerManager.MoveBomberForward();	        	
	        }
	        if ((gameAction & GAME_A_PRESSED) != 0) {		        	
	        	theBomberLayerManager.BomberShoot();
	        }
	        if ((gameAction & GAME_C_PRESSED) != 0) {		        	
	        	theBomberLayerManager.BomberShootLittleBullet();
	        }
	        if ((gameAction & GAME_B_PRESSED) != 0){
	        	theBomberLayerManager.BomberShoot();
	        }
	        if ((gameAction & GAME_D_PRESSED) != 0){
	        	theBomberLayerManager.BomberShootLittleBullet();
	        }
	    }	 
	}
	
    void errorMsg(Exception e) 
    {
    	Graphics g = getGraphics();
        errorMsg(g, e);
        flushGraphics();
    }

    void errorMsg(Graphics g, Exception e) 
    {
		if (e.getMessage() == null)
        	errorMsg(g, e.getClass().getName());
    	else
	    	errorMsg(g, new StringBuffer(e.getClass().getName()).append(":").append(e.getMessage()).toString());
    }
    
    void errorMsg(Graphics g, String msg) 
    {
		// Relies on the font and display size captured by the first paint. Setting the game-over
		// flag also stops key handling.
		g.setColor(0xDFF4E5);
	    g.fillRect(CORNER_X, CORNER_Y, DISP_WIDTH, DISP_HEIGHT);
        int msgWidth = FONT.stringWidth(msg);
        g.setColor(0xFF0000);
        g.setFont(FONT);
        g.drawString(msg, (DISP_WIDTH-msgWidth)/2, (DISP_HEIGHT-FONT_HEIGHT)/2, Graphics.LEFT|Graphics.TOP);
        bolGameOver = true;
        System.out.println(msg);
    }
    
	protected void keyReleased(int keyCode) {
		// Releasing any key returns the bomber to flying.
		theBomberLayerManager.BomberFly();
	}   

    public void showCover(Graphics g){
		g.drawImage(thePresentation, 0, 0, 0);
	}



    public void clearScreen(Graphics g){
    	g.setColor(0xDFF4E5);
    	g.fillRect(CORNER_X, CORNER_Y, DISP_WIDTH, DISP_HEIGHT);
    }

	static void showSplash() {
		Display.getDisplay(theBomberGame).setCurrent(new SplashScreen(theBomberGame, 2500, "GAME OVER"));
	}
	
	public void commandAction(Command c, Displayable d) {
		// Menu pauses the midlet before returning to the menu. Pause only pauses, and swapping the
		// commands is left to setStatePaused.
		if (c == theMenuCommand) {
			theBomberGame.pauseApp();
			theBomberGame.menu_BackToMenuFromGame();
		}
		else if (c == theGoCommand) {
			setStateRunning();
		}
		else if (c == thePauseCommand) {
			theBomberGame.pauseApp();
		}
	}

	public void setStateRunning() {
		// Swaps Go for Pause, then lets the midlet continue the game.
		removeCommand(theGoCommand);
		addCommand(thePauseCommand);
		theBomberGame.userAction_Continue();
	}

	public void setStatePaused() {
		removeCommand(thePauseCommand);
		addCommand(theGoCommand);
	}

  }
