/*
 * Tower choice dialog with three images. A click maps the pressed image to a tower code (1, 2 or
 * 3), passes that code to the registered callback if there is one, and then dismisses the dialog.
 * The callback must be set before the click for the choice to reach it.
 */
package model.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lanvinix.injustice.R;

public class CustomDialogMenuForTowerSelection extends Dialog implements View.OnClickListener {
	 
	
	final private static int FIRE_TOWER = 1;
	final private static int LASER_TOWER = 2;
	final private static int FROST_TOWER = 3;
	private ImageView tower1Img, tower2Img, tower3Img;
	private OnMyDialogResult dialogResult; // the callback
	/**
	 * Starts at 0 and keeps the last code chosen, so an unmatched click repeats the previous
	 * choice, or 0 if there was none.
	 */
	private int imageResultFromDialog = 0;
	 public CustomDialogMenuForTowerSelection(Activity activity) {
	  super(activity);
	 }
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  requestWindowFeature(Window.FEATURE_NO_TITLE);
	  setContentView(R.layout.tower_select_dialog);
	  tower1Img = (ImageView) findViewById(R.id.tower1Img);
	  tower2Img = (ImageView) findViewById(R.id.tower2Img);
	  tower3Img = (ImageView) findViewById(R.id.tower3Img);

	  tower1Img.setOnClickListener(this);
	  tower2Img.setOnClickListener(this);
	  tower3Img.setOnClickListener(this);
	 }
	 public void setDialogResult(OnMyDialogResult dialogResult){
	  this.dialogResult = dialogResult;
	 }
	 public void onClick(View v) {
	  switch (v.getId()) {
	  case R.id.tower1Img: 
	   imageResultFromDialog = FIRE_TOWER;
	   break;
	  case R.id.tower2Img:
	   imageResultFromDialog = LASER_TOWER;
	   break;	 
	  case R.id.tower3Img:
		  imageResultFromDialog = FROST_TOWER;
		  break;
	  default: 
	   break;  
	  } 
	  // now check if the dialogResult is defined or not
	  // and pass the selected tower to the callback
	  if(dialogResult != null)
	   dialogResult.finish(imageResultFromDialog);
	  // The dialog closes even when no callback is set, so the choice is then lost.
	  dismiss();
	 }
	 public interface OnMyDialogResult{
	  void finish(int imageResultFromDialog);
	 }	 
	}
