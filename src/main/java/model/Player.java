package model;

/**
 * The player's money and lives. GameBoard makes a new one for each board.
 */
public class Player {

	private int money;
	private int lives;

	public Player(int money, int lives) {
		this.money = money;
		this.lives = lives;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getLives() {
		return lives;
	}

	public void setLives(int lives) {
		this.lives = lives;
	}
}
