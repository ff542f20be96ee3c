/*
 * Builds a one-row tiled background strip pinned to the bottom of the screen and fills its cells
 * with a repeating run of ten tile images.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class BackGround extends TiledLayer {

	static int TILE_WIDTH = 40;
	static int TILE_HEIGHT = 105;
	static int COLUMNS;
	/**
	 * Sets and returns 400 columns whatever width is passed.
	 */
	static int setColumns( int width ) {
		COLUMNS =400;
		return COLUMNS;
	}
	static int CYCLE = 10;
	
	static int TOP_Y;
	
	static int GAMESPEED =10;
	
	//sequencing
	int intSequenceIndex = 0;
	int intAnimatedTileIndex;
	
	public BackGround() throws Exception{
		super(setColumns(BomberGameCanvas.DISP_WIDTH)+2, 1,Image.createImage("/pics/BackGround.png"), TILE_WIDTH, TILE_HEIGHT);
		
		TOP_Y = BomberLayerManager.DISP_HEIGHT - TILE_HEIGHT;
		
		setPosition(0,TOP_Y);//To show it at the bottom of the screen
		
		for(int c=0;c < COLUMNS ;c++) {
			// Tile indexes start at 1 because 0 marks an empty cell; column 13 gets tile 13%10+1 =
			// 4.
			setCell(c,0, (c%CYCLE)+1);   
		}
		
		System.out.print("background created");
	}
	

	void advance( 
	 int tickCount
	 ){
	}
	
	void reset(){
		setPosition(0,TOP_Y);		
	}

}
