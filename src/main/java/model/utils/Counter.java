package model.utils;

import android.os.CountDownTimer;

import controller.GameBoard;

public class Counter {

	private static boolean isCountDownRunning = false;
	private static boolean isCountDownCanceled = false;

	/**
	 * Only one timer starts while the running flag is set, and onFinish or a cancel clears it. Each
	 * tick shows whole seconds left. The cancel flag is only checked on a tick and is never reset
	 * here.
	 */
	public static void startCountDown(long time){

		if(!isCountDownRunning){
			new CountDownTimer(time, 1000) {

			    public void onTick(long millisUntilFinished) {
					 if(isCountDownCanceled){
						 this.cancel();
						 isCountDownRunning = false;
					 }else{
				        GameBoard.getSeconds().setText("" + millisUntilFinished / 1000);
					 }
				 }
			
			    public void onFinish() {
			    	if(GameBoard.getSeconds() != null){
			        	// After the countdown ends, the label is put back to 35.
			        	GameBoard.getSeconds().setText("35");
			        }
			    	isCountDownRunning = false;
			    	try {				  	  
					  	 Thread.sleep(50);						  	 
					  	 
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
			    }
			}.start();
					    	
		}
		isCountDownRunning = true;		
	}
	public static void setCountDownCanceled(boolean isCanceled){
		isCountDownCanceled = isCanceled;
	}
	
}
