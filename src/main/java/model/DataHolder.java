package model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import model.enemies.CreateEnemiesThread;
import model.enemies.IEnemy;
import model.surface.Grid;
import model.surface.Map;
import model.towers.ITower;

/** Class that holds the game's enemies, towers and wave threads
 * 
 * towers and enemies are kept in CopyOnWriteArrayList structures which allow to change elements
 * while a thread is iterating over them
 */

public class DataHolder {

	/**
	 * Static lists live for the whole process and are shared across activities until clearData
	 * runs.
	 */
	private static ArrayList<CreateEnemiesThread> threads = new ArrayList<CreateEnemiesThread>();
	private static CopyOnWriteArrayList<ITower> towers = new CopyOnWriteArrayList<ITower>();
	private static CopyOnWriteArrayList<IEnemy> enemies = new CopyOnWriteArrayList<IEnemy>();

	public static ArrayList<CreateEnemiesThread> getThreads() {
		return threads;
	}

	public static void addThread(CreateEnemiesThread thread) {
		threads.add(thread);
	}

	public static CopyOnWriteArrayList<ITower> getTowers() {
		return towers;
	}

	public static void addTower(ITower tower) {
		towers.add(tower);
		sortTheTowers();
	}

	/**
	 * Method that sorts all towers by their natural ordering.
	 */
	private static void sortTheTowers() {

		// Sorts a copy and then rebuilds the list. Elements must be Comparable or Arrays.sort
		// throws. A thread iterating between clear and the re-adds sees a partial list.
		Object[] array = towers.toArray();
		Arrays.sort(array);
		towers.clear();
		for (Object o : array) {
			if (o instanceof ITower) {
				towers.add((ITower) o);
			}
		}
	}

	public static CopyOnWriteArrayList<IEnemy> getEnemies() {
		return enemies;
	}

	public static void addEnemy(IEnemy enemy) {
		enemies.add(enemy);
	}

	public static void clearData() {
		for (ITower t : towers) {
			// Tower shooting threads are stopped before the lists are emptied.
			t.getStartShootingThread().stopShooting();
		}
		enemies.clear();
		threads.clear();
		towers.clear();
		// Grid and map state are reset together with the lists.
		Grid.cleanGrid();
		Map.cleanMap();
	}

}
