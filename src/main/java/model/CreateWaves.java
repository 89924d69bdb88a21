/*
 * Builds the game's waves. The constructor decodes eleven enemy bitmaps from GameBoard's
 * resources, then registers twenty-one CreateEnemiesThread objects in DataHolder. Each wave after
 * the first is given the previous wave's thread and its own index, so the waves form a chain in
 * list order. Bitmaps are decoded first because createWave reads them by index.
 */
package model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvinix.injustice.R;

import controller.GameBoard;

import java.util.ArrayList;

import model.enemies.CreateEnemiesThread;
import model.surface.Scale;

/** Class that creates the thread for generating all the waves.
 * Each wave is a thread for itself in array.
 */

public class CreateWaves {
	
	/**
	 * Highest image index; the inclusive loop decodes 11 bitmaps, 0 through 10.
	 */
	private static final int HOW_MANY_MONSTERS = 10;
	/**
	 * Highest wave index; the inclusive loop makes 21 waves, 0 through 20.
	 */
	private static final int HOW_MANY_LEVELS = 20;
	private ArrayList<Bitmap> imagesForWaves = new ArrayList<>();
	
	public CreateWaves(){
		createImagesForLevels();
		createWave();
	}
	
	/**
	 * The order of the cases fixes each bitmap's index, which createWave relies on.
	 */
	private void createImagesForLevels(){
		for(int i = 0; i <= (HOW_MANY_MONSTERS); i++)
        {
            switch(i){
            case 0:
                imagesForWaves.add(BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.firstbossfenix));
                 break;
            case 1:
            	imagesForWaves.add(BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.ironman));
                break;
            case 2:
            	imagesForWaves.add(BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.hawkeye));
                break;
            case 3:
            	imagesForWaves.add(BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.captainamericashield));
                break;
            case 4:
            	imagesForWaves.add(BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.loki));
                break;
            case 5:
            	imagesForWaves.add(BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.thirdbossifrit));
                break;
            case 6:
            	imagesForWaves.add(BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.hulk));
                break;
            case 7:
            	imagesForWaves.add(BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.nickfury));
                break;
            case 8:
            	imagesForWaves.add(BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.blackwidow));
                break;
            case 9:
            	imagesForWaves.add(BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.thor));
                break;
            case 10:
                imagesForWaves.add(BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.lastbossbahamut));
                break;
            }
        }
	}

	/**
	 * Creates a new wave and the different level of monster
	 */
	
	public void createWave(){
        int j;
		for(int i = 0; i <= (HOW_MANY_LEVELS); i++)
        { 
			j = i;
			// Waves past 10 reuse images: wave 11 gets image 1 and wave 20 gets image 10, so image
			// 0 is used only by wave 0.
			if(j > HOW_MANY_MONSTERS)
				j -= HOW_MANY_MONSTERS;
			addNewWaveInThreadsArray(i, imagesForWaves.get(j));
		}
	}
	
	private void addNewWaveInThreadsArray(int i, Bitmap imageForEnemy){
		// get(i-1) assumes the threads list was empty before this call, so the previous wave sits
		// at index i-1; DataHolder.clearData empties it.
		if(i == 0)
			DataHolder.addThread(new CreateEnemiesThread(DataHolder.getEnemies(),imageForEnemy, Scale.getScreenHeight(), null, 0));
		else 
			DataHolder.addThread(new CreateEnemiesThread(DataHolder.getEnemies(),imageForEnemy, Scale.getScreenHeight(), DataHolder.getThreads().get(i-1),i));
		
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<Bitmap> getImagesForWaves() {
		return imagesForWaves;
	}
}
