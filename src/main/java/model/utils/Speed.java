/*
 * Holds non-negative x and y velocities and a sign for each axis, which starts at 1 and is flipped
 * to change direction. Callers combine each velocity with its sign to get signed movement, since
 * the setters refuse negative values.
 */
package model.utils;

public class Speed{
	
	private float xVelocity;
	private float yVelocity;
	
	public static final int DIRECTION_DOWN = 0;
	public static final int DIRECTION_LEFT = 1;
	public static final int DIRECTION_RIGHT = 2;
	public static final int DIRECTION_UP = 3;
	
	/**
	 * Always 1 or -1, because it starts at 1 and is only ever multiplied by -1 or reset to 1.
	 */
	private int xStartDirection =1;
	private int yStartDirection =1;
	
	public Speed(){
		this.xVelocity = 1;
		this.yVelocity = 1;
	}
	
	public Speed(float xVelocity, float yVelocity){
		setxVelocity(xVelocity);
		setyVelocity(yVelocity);		
	}
			
	public float getxVelocity() {
		return xVelocity;
	}

	public void setxVelocity(float xVelocity) {
		// negative values are ignored
		if(xVelocity >= 0)
		    this.xVelocity = xVelocity;
	}
	
	public float getyVelocity() {
		return yVelocity;
	}
	public void setyVelocity(float yVelocity) {
		// negative values are ignored
		if(yVelocity >= 0)
		   this.yVelocity = yVelocity;
	}
	
	public int getxStartDirection() {
		return xStartDirection;
	}

    /**
     * Calling it twice returns the x sign to its first value.
     */
    public void changeXAxisDirection(){
        this.xStartDirection *= -1;
    }
	
	public int getyStartDirection() {
		return yStartDirection;
	}

    public void changeYAxisDirection(){
       this.yStartDirection *= -1;
    }
	
	public void resetXYAxisDirections(){
		yStartDirection = 1;
		xStartDirection = 1;
	}
}
