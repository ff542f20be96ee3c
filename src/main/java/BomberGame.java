/*
 * The MIDlet that owns the game canvas and its thread and switches the display between the splash,
 * the menu, the game and the other screens on user actions. The constructor reads the vibration
 * and speed settings from stored records. Once the splash is painted, run builds the menu and the
 * other screens on a new thread. A new game starts the canvas on the first run; later runs either
 * resume a paused game or, after game over, replace the thread and reset the canvas. At game over
 * the high score form is shown in place of the menu when the score earns a place in the list.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class BomberGame extends MIDlet implements Runnable {

        public BomberGame() {
        	System.out.print( "attempting to create canvas" );
            theBomberGameCanvas = new BomberGameCanvas(this);
            System.out.print( "attempting to create thread" );
            theBomberGameThread = new BomberGameThread( theBomberGameCanvas );
            
            // Vibration is on only when the stored value is exactly "ON".
            config_Vibrator = ( DataManager.getRecord( "VIBRA" ).equals("ON")) ? true:false;
            
            // Stored values "1" to "4" map to that speed; any other value gives 5.
            config_GameSpeed =  ( DataManager.getRecord( "SPEED" ).equals("1")) ? 1 
            		: ((DataManager.getRecord( "SPEED" ).equals("2"))?2
            				:((DataManager.getRecord( "SPEED" ).equals("3"))?3
            						:((DataManager.getRecord( "SPEED" ).equals("4"))?4
            								:5//default value
            								)));
            
            System.out.print( "midlet created" );

        }

        public void startApp() throws MIDletStateChangeException {
        	System.out.println( " starting app" );
            // getCurrent is null when nothing has been shown yet, so a first start opens the
            // splash; otherwise the previous screen is shown again, with the canvas restarted if
            // it was current.
            Displayable display = Display.getDisplay( this ).getCurrent();
            System.out.println( " setting current display " );

            if ( display == null ) {
            	
            	System.out.println( " opening splash window" );
              	Display.getDisplay( this ).setCurrent ( new SplashScreen(this,1000,"")); // sets the SplashScreen
              	System.out.println( " closing splash window" );

            } else { 
            	if ( display == theBomberGameCanvas ) {
            	System.out.println( " starting thread" );
            	theBomberGameCanvas.start();
            	}
            Display.getDisplay( this ).setCurrent( display );
            }
        }

        public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
            // requestStop is static, so it is called on the class rather than on the held thread.
            BomberGameThread.requestStop();
            theBomberGameThread = null;
            theBomberGameCanvas = null;
            System.gc();
        }

        public void pauseApp() {
            theBomberGameThread.pause();
            theBomberGameCanvas.setStatePaused();
        }

        /**
         * Runs on the thread started from splash_SplashPainted and builds every screen other than
         * the canvas and the splash.
         */
        public void run() {
            menuList = new MenuList( this );
            instructionsScreen = new InstructionsScreen( this );
            webScreen = new WebScreen( this );
            configurationScreen = new ConfigurationScreen( this );
            highScoresList = new HighScoresList( this );
            highScoresForm = new HighScoresForm( this );
            fullVersion = new FullVersion( this );
        }

        void userAction_Continue(){
        	theBomberGameThread.go();
        }        
        
        void userAction_NewGame() {
        	
        	Display.getDisplay( this ).setCurrent( theBomberGameCanvas );
        	
        	// gameRunNumber is 0 only before the first game, so only that branch starts the
        	// canvas.
        	if(gameRunNumber!=0) {
        			
        			// A paused game that is not over is only resumed: the canvas listens for its
        			// commands again and nothing is reset.
        			if(BomberGameThread.bolShouldPause && !BomberGameCanvas.bolGameOver) {
        				theBomberGameCanvas.setCommandListener(theBomberGameCanvas);
        				return;
        				}
        			// restart after game over: replace the thread, reset the canvas and show it paused
        			theBomberGameThread = new BomberGameThread( theBomberGameCanvas );
        			theBomberGameCanvas.reset();
        			theBomberGameCanvas.setStatePaused();
        			return;
        		}
        	else
        	{
                // First game: start the canvas, hold it paused and count the run so later calls
                // take the branch above.
                theBomberGameCanvas.start();
                theBomberGameCanvas.setStatePaused();
                gameRunNumber++;
        	}
        	
        	// Reached only on the first run, since both branches above return early.
        	theBomberGameCanvas.setCommandListener( theBomberGameCanvas );
        	
        }
        
        void userAction_HighScore() {
        	Display.getDisplay( this ).setCurrent(highScoresList);
        }
        
        void userAction_Instructions() {
        	Display.getDisplay( this ).setCurrent(instructionsScreen);
        }
        void userAction_FullVersion() {
        	Display.getDisplay( this ).setCurrent(fullVersion);
        }
        void appAction_Web() {
        	Display.getDisplay( this ).setCurrent(webScreen);
        }
        void userAction_Configuration() {
        	Display.getDisplay( this ).setCurrent(configurationScreen);
        }
        void userAction_Quit() {
        	try {
        		// destroyApp stops the game thread before the MIDlet tells the system it is done;
        		// a refusal is ignored.
        		destroyApp( false );
        		this.notifyDestroyed();
        	} catch ( MIDletStateChangeException e )
        	{}
        }

        void menu_BackToMenuFromInstructions() {
        	// High scores are reloaded so the list shows any entry just saved.
        	highScoresList.loadHighScores();
        	Display.getDisplay( this ).setCurrent( menuList );
        }

        void menu_BackToMenuFromHSForm() {
        	highScoresList.loadHighScores();
        	Display.getDisplay( this ).setCurrent( menuList );
        }

        // jumps from the GameCanvas if pause is pressed
        void menu_BackToMenuFromGame() {
            // Pauses the thread and the canvas before the menu takes the display, so the game can
            // later resume from the same point.
            pauseApp();
            menuList.restoreMenu();
            Display.getDisplay( this ).setCurrent( menuList );
            menuList.setCommandListener(menuList); 
        }

        // form displayed at gameover to save the player's name
        void game_DisplayHighScoresForm()    {
            Display.getDisplay( this ).setCurrent( highScoresForm );
        }
        
        void splash_SplashBack() { 
        	// When the finished game scored a high score, the name form is shown in place of the
        	// menu.
        	if ( !checkHighScore() ){
            System.out.println( " displaying meny list" );
        	Display.getDisplay( this ).setCurrent( menuList );
        	}	
        }
        
        void splash_SplashPainted() { 
        	new Thread( this ).start();
        }

        boolean isHighScore() {
            if ( !BomberGameCanvas.bolGameOver ) {
            return false;
            }
            // A position above 0 means the score earns a place in the list.
            if ( highScoresList.getScorePosition( BomberGameCanvas.intScore ) > 0 ) {
            return true;
            } else {
            return false;
            }
        }  

        // Check to see if the score is a high score and prompt player to register it
        boolean checkHighScore(){
            if ( !isHighScore() ) { 
            return false;
            } else {
            game_DisplayHighScoresForm();
            return true;
            }
        }
        
        // Reference to the canvas display
        BomberGameCanvas theBomberGameCanvas;
        //Reference to the thread that keep the canvas running
        BomberGameThread theBomberGameThread;
        
 //game configuration
		static boolean config_Vibrator = false; //used in bomber.java
		static int config_GameSpeed = 1;
		static int SLOWDOWN = 62; // ms a tick waits: the clock counts 16 ticks a second
 //end--game configuration

	private static MenuList menuList;
    private static InstructionsScreen instructionsScreen;
    private static WebScreen webScreen;
    private static ConfigurationScreen configurationScreen;
    public static HighScoresList highScoresList;
    private static HighScoresForm highScoresForm;
    private static FullVersion fullVersion;
    
    //game run status  
	static int gameRunNumber = 0;
}
