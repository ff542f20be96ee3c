/*
 * Holds and animates every sprite of the play area and scrolls a view window over them. The first
 * paint creates each sprite group once. Each advance moves the view right by the game speed, steps
 * the background, the bomber, the enemies and all flying bullets, and returns the points from
 * hits. The scroll position, the display size and the final enemy are static so Bullet can read
 * them.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;

public class BomberLayerManager extends LayerManager {
    /**
     * Read by Bullet to find the right edge of the view.
     */
    static int CANVAS_X, CANVAS_Y, DISP_WIDTH, DISP_HEIGHT;
    
    /** The Bomber */
    Bomber theBomber;
    static Image theExplossion;
    Enemy[] theLeftEnemies;
    Enemy[] theRightEnemies;
    /**
     * Array sizes used when the first paint builds the sprite groups.
     */
    static int intAmountOfEnemys = 1;
    /** Bullets of the current Bomber */
    Bullet[] theBomberBullets;
    static int intAmountOfBullets = 1;
    LittleBullet[] theBomberLittleBullets;
    static int intAmountOfLittleBullets = 20;
    static EnemyBullet[] theEnemyBullets;
    static int intAmountOfEnemyBullets = 3;
    /** The BackGround */
    BackGround theBackGround;
    
    static FinalEnemy theFinalEnemy;
    /** Direction of movement for background and enemies */
    boolean bolLeft;
    /**
     * Left edge of the view in world coordinates. It starts after BackGround.CYCLE tiles and grows
     * each tick.
     */
    static int intCurrentLeftX;
    
    void setLeft(boolean bol) {
    	bolLeft = bol;
    }

	/** The Constructor: position and size of the game area on the canvas */
    public BomberLayerManager(int x, int y, int width, int height) throws Exception {
    	CANVAS_X = x;
    	CANVAS_Y = y;
        DISP_WIDTH = width;
        DISP_HEIGHT = height;
        intCurrentLeftX = BackGround.CYCLE * BackGround.TILE_WIDTH;
        
        // The view starts at the origin, and paint moves it to intCurrentLeftX before each draw.
        setViewWindow(0, 0, DISP_WIDTH, DISP_HEIGHT);
        theExplossion = Image.createImage("/pics/Explosion.png");
        System.out.print("layer manager created");
    }
    
    void reset() {
    	// Groups not created yet are skipped, but the final enemy is reset unconditionally, so
    	// reset needs a prior paint.
    	if (theBackGround != null) theBackGround.reset();
    	if (theBomber != null) theBomber.reset();
    	if (theLeftEnemies != null)
    		for (int i = 0; i < theLeftEnemies.length; i++) theLeftEnemies[i].reset();
    	if (theRightEnemies != null)
    		for (int i = 0; i < theRightEnemies.length; i++) theRightEnemies[i].reset(theBomber);
    	theFinalEnemy.reset(theEnemyBullets);
    	bolLeft = false;
    	intCurrentLeftX = BackGround.CYCLE * BackGround.TILE_WIDTH;
    }
    
    /** paint the game, creating the layers on first use */
    public void paint(Graphics g) throws Exception {
                // Each group is built only while its field is null, so repeated paints add no
                // duplicate layers. LayerManager paints earlier-appended layers on top, so bullets
                // cover the bomber, the enemies and the background.
                if(theBomberBullets == null) {
                    theBomberBullets = new Bullet[intAmountOfBullets];		
			        for (int i = 0; i < theBomberBullets.length; i++) {
			                theBomberBullets[i] = new Bullet();
			                append(theBomberBullets[i]);
			        }            	
            	}
                if(theBomberLittleBullets == null) {
                    theBomberLittleBullets = new LittleBullet[intAmountOfLittleBullets];		
			        for (int i = 0; i < theBomberLittleBullets.length; i++) {
			        	theBomberLittleBullets[i] = new LittleBullet();
			                append(theBomberLittleBullets[i]);
			        }            	
            	}
            	if(theBomber == null) {
            		// The bomber starts in the middle of the view, vertically centred in the play
            		// area.
            		theBomber = new Bomber(intCurrentLeftX + DISP_WIDTH/2,
            										 DISP_HEIGHT/2 - Bomber.HEIGHT/2);
            		append(theBomber);
            	}
            	if (theRightEnemies == null) {
			        theRightEnemies = new Enemy[intAmountOfEnemys];
			        for (int i = 0; i < theRightEnemies.length; i++) {
			                theRightEnemies[i] = new Enemy(i);
			                append(theRightEnemies[i]);
			        }
		        }
                if(theEnemyBullets == null) {
                	theEnemyBullets = new EnemyBullet[intAmountOfEnemyBullets];
                	for (int i = 0; i < theEnemyBullets.length; i++) {
                		theEnemyBullets[i] = new EnemyBullet();
                		append(theEnemyBullets[i]);
                	}
                }
                if(theFinalEnemy == null) {
                	theFinalEnemy = new FinalEnemy();
                    append(theFinalEnemy);    
                }
                if (theBackGround == null) {
                	theBackGround = new BackGround();
                	append(theBackGround);
                }
            
                // Draws the scrolled view with its corner at the canvas offset below the header.
                setViewWindow(intCurrentLeftX, 0, DISP_WIDTH, DISP_HEIGHT);
    	paint(g, CANVAS_X, CANVAS_Y);
    }
  
    int advance(int gameTicks) throws Exception {
        int retVal = 0;
    		// Scrolls by config_GameSpeed pixels per tick, and the view bounds are passed on so
    		// enemies move relative to them.
    		intCurrentLeftX += BomberGame.config_GameSpeed;
                theBackGround.advance(gameTicks);
    		theBomber.advance(gameTicks, bolLeft);
        	for (int i = 0; i < theRightEnemies.length; i++) {
        		theRightEnemies[i].advance(theBomber, gameTicks, bolLeft, 
        								   intCurrentLeftX, intCurrentLeftX + DISP_WIDTH);
        		theBomber.checkCollision(theRightEnemies[i]); 
        		// An enemy more than a view width behind the bomber is reset.
        		if (theBomber.getX() - theRightEnemies[i].getX() > DISP_WIDTH)        			
        			theRightEnemies[i].reset();
        	}
                    for (int i = 0; i < theBomberBullets.length; i++) {
                    	if (theBomberBullets[i] != null) {
    	                    if(theBomberBullets[i].isBeingShooted())  {
    	                   		theBomberBullets[i].advance();
    	                   		// Big bullets deal 10 damage and little bullets 2. checkHit yields
    	                   		// 1 per enemy destroyed and 50 for the final enemy, and these add
    	                   		// up to the return value.
    	                   		retVal += theBomberBullets[i].checkHit(theRightEnemies, 10);
    	                    }
                    	}
                    }
                    for (int i = 0; i < theBomberLittleBullets.length; i++) {
                    	if (theBomberLittleBullets[i] != null) {
    	                    if(theBomberLittleBullets[i].isBeingShooted())  {
    	                   		theBomberLittleBullets[i].advance();
    	                   		retVal += theBomberLittleBullets[i].checkHit(theRightEnemies, 2);
    	                    }
                    	}
                    }
                    for (int i = 0; i < theEnemyBullets.length; i++) {
                    	if (theEnemyBullets[i] != null)	{
        					if (theEnemyBullets[i].isBeingShooted()) {
        						theEnemyBullets[i].advance();
        						// Enemy bullets hit only the bomber and add nothing to the score.
        						theEnemyBullets[i].checkHit(theBomber, 2);
        					}
                    	}
                    }
                     	
                	// Ticks fall by one per call, so this fires once, 1000 ticks into a 3000-tick
                	// game.
                	if (gameTicks == 2000) theFinalEnemy.StartFinal();
                	if (theFinalEnemy.isFinalStarted())
                		theFinalEnemy.advance(theBomber, gameTicks, bolLeft, 
                							  intCurrentLeftX, intCurrentLeftX + DISP_WIDTH);
                    
        return retVal;
    }

	/** move the Bomber Up */
	void MoveBomberUp() {
		theBomber.MoveUp();
	}
	
	/** move the Bomber Down */
	void MoveBomberDown() {
		theBomber.MoveDown();
	}
	
	/** move the Bomber Back */
	void MoveBomberBack() {
		theBomber.MoveBack();
	}
	
	/** move the Bomber Forward */
	void MoveBomberForward() {
		theBomber.MoveForward();
	}
	
	/** shoot the big bullets */
	void BomberShoot() {
		theBomber.Shoot(theBomberBullets);
	}
	/** shoot the little bullets */
	void BomberShootLittleBullet() {
		theBomber.ShootLittleBullet(theBomberLittleBullets);
	}
	void BomberFly() {
		theBomber.Fly();
	}
}
