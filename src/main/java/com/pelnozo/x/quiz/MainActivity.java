/*
 * Acts as the start menu: buttons routed through doClick open the level list or the score dialog,
 * open the store page or finish the activity, and each plays a click sound. onCreate loads a
 * banner, sets up the sound pool, registers the score dialog, initialises the shared image loader
 * and requests the menu promo. The promo listener swaps the rate button for the promo button when
 * its callback carries 1. The score dialog is created through the DialogRegistry and filled by
 * setupScore each time it is prepared, and back presses ask for confirmation before leaving.
 */
package com.pelnozo.x.quiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidgames.framework.Audio;
import androidgames.framework.impl.AndroidAudio;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calmedex.imagebuttonadd.LogoAdUtils;
import com.calmedex.newapp.dialog.CustomNewAppUtils;
import com.pelnozo.x.quiz.dialog.DialogRegistry;
import com.pelnozo.x.quiz.dialog.IDialogFinishedCallBack;
import com.pelnozo.x.quiz.dialog.IDialogProtocol;
import com.pelnozo.x.quiz.dialog.ManagedActivityDialog;
import com.pelnozo.x.quiz.dialog.ManagedDialogsActivity;
import com.pelnozo.x.quiz.dialog.SettingsGenericPromptDialog;
import com.pelnozo.x.quiz.provider.Info;
import com.pelnozo.x.quiz.provider.InfoMetaData;

public class MainActivity extends ManagedDialogsActivity implements IDialogFinishedCallBack{
    
   
    protected Audio audio;
	
	SoundPool soundPool;
	int clickSound=0;

	/**
	 * Passes 0 as showInterests, where LevelActivity passes 1.
	 */
	public void showAddButton(){
		LogoAdUtils.getInstance().checkLink(this,
				"http://promo.example/apps/3/ImageButtonAdd/MenuButton/"+Utils.getDpiString(this), 
				mLogoLoadingListener,0);
	}
	
    
    @Override
    public void onCreate( Bundle savedInstanceState )
       {
        super.onCreate( savedInstanceState );
        
        setContentView(R.layout.activity_main);
        AdView adView = this.findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		this.audio = new AndroidAudio(this);
		
		this.provider = new Info();
		
        // Registers the score dialog with the registry before any showDialog call can ask for it.
        this.registerDialogs();
        
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        clickSound = soundPool.load(this, R.raw.button_click, 1);
        
        this.rateButton = findViewById(R.id.rate);
        this.addButton = findViewById(R.id.add);
        // Initialises the loader and stores this context before the promo request, so
        // LogoAdUtils.loadImage has a context to set the loader up with again later.
        LogoAdUtils.getInstance().initiateLoader(this);
        showAddButton();
       
        CustomNewAppUtils.showAddwC(this, 1, "http://promo.example/apps/lqp/newappad.xml", this.getSupportFragmentManager());
        interstitial = new InterstitialAd(this);	
        interstitial.setAdUnitId("MAIN_INTERSTITIAL_AD_UNIT_ID");
		adRequestInterstitial = new AdRequest.Builder().build();
        
       }
   
    @Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
		LogoAdUtils.getInstance().removeListener(mLogoLoadingListener);
	}

	@Override
    protected void onPause()
       {
        super.onPause();
        // Pause and resume tell CustomNewAppUtils whether this activity is in front.
        CustomNewAppUtils.setParentInFront(false);
       }
    
    @Override
	protected void onResume() {
		super.onResume();

		CustomNewAppUtils.setParentInFront(true);
		
	}
    
    public void playButtonClick() {
		if (clickSound != 0)
			soundPool.play(clickSound, 1.0f, 1.0f, 0, 0, 1.0f);
	}
 
    private InterstitialAd interstitial;
    
    AdListener interstitialListener = new AdListener() {
        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
         
          Log.d("OK", "Received ad");
          interstitial.show();
          
        }
        
      };
	
      AdRequest adRequestInterstitial;

      @Override
   public void onBackPressed() {
	  
    	  // Only the first back press loads an interstitial
    	  backPressCount++;
    	  if(backPressCount == 1){
    		  interstitial.loadAd(adRequestInterstitial);
    			interstitial.setAdListener(interstitialListener);	
    	  }
    	  
    	
    	
      // The exit dialog appears on every press and cannot be cancelled by back or an outside tap;
      // only its buttons close it.
      new AlertDialog.Builder(this)
          .setTitle("Exit")
          .setMessage("Are you sure you want to exit?")
          .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
            	  // MainActivity.super runs Activity's own back handling, so Exit finishes the
            	  // activity without re-entering this override and its dialog.
            	  MainActivity.super.onBackPressed();
              }

          })
          .setNeutralButton("Cancel", new  DialogInterface.OnClickListener( ) {
              public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
              }
          })
          .setCancelable(false)
          .show();
      
  }
    
    @Override
    public boolean onCreateOptionsMenu( Menu menu )
       {
        return true;
       }
    
    int counter =0;
    int backPressCount =0;
    
    private Info provider;
    
    public void doClick(View view){
    	playButtonClick();
    	// The view id picks the action; every case follows the click sound, since playButtonClick
    	// runs before the switch.
    	switch(view.getId()){
    	case R.id.start:
    		 
    		final Intent intent = new Intent(MainActivity.this, LevelActivity.class);
    		startActivity(intent);
    	
    		break;
    		
    	case R.id.top:	
    	   // Id 1 is the score dialog: the first call creates it through onCreateDialog, and every
    	   // showing runs onPrepareDialog, which refreshes the numbers.
    	   showDialog(1);
    		break;
    	case R.id.rate:
    		Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pelnozo.x.quiz"));
    		startActivity(marketIntent);
    		break;
    	case R.id.exit:
    		finish();
    		break;	
    	}
    }

	public void registerDialog(IDialogProtocol idp) {
		
		dr.registerDialog(idp);
	}
	
	private DialogRegistry dr = new DialogRegistry();

	/**
	 * Registered as dialog id 1 with the score layout; setupScore writes the totals into its
	 * prompt view.
	 */
	private SettingsGenericPromptDialog sgpd = new SettingsGenericPromptDialog(this, 1, null, R.layout.score);

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		return this.dr.create(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		
		// The registry prepares the dialog first, and then setupScore fills the score view for id
		// 1.
		this.dr.prepare(dialog, id);
		
		switch(id){
			case 1:setupScore();break;
		}
	}


	/**
	 * Ignores which dialog finished and which button closed it.
	 */
	public void dialogFinished(ManagedActivityDialog dialog, int buttonId) {
		
	}

	ImageButton addButton = null;
	Button rateButton = null;
	
	/**
	 * Called from LogoAdUtils once the promo image loads, and does nothing unless both buttons
	 * were found. When interested is 1, it shows the image button, links it to the given URL
	 * through ACTION_VIEW and hides the rate button. Any other value shows the rate button and
	 * hides the promo.
	 */
	LogoAdUtils.LogoLoadingListener mLogoLoadingListener = new LogoAdUtils.LogoLoadingListener() {
		
		@Override
		public void onLoadingComplete(final String link, Bitmap img, int interested) {
			if(addButton!=null && rateButton !=null){
				if(interested == 1){
					addButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Intent i = new Intent(Intent.ACTION_VIEW);
						      i.setData(Uri.parse(link));
						      startActivity(i);
						}
					});
					addButton.setImageBitmap(img);
					addButton.setVisibility(View.VISIBLE);
					rateButton.setVisibility(View.GONE);
					
				}else{
					addButton.setVisibility(View.GONE);
					rateButton.setVisibility(View.VISIBLE);	
				}
			}
		}
	};

	@Override
	public void registerDialogs() {
		registerDialog(this.sgpd);
	}
	
	public void doDialogClick(View view){
    	
    	view.getId();
    	
	}
	
	/**
	 * myScore sums every level's score (the player's total) and totalScore every country's
	 * difficulty. For example, level scores 10 and 25 against difficulties totalling 120 display
	 * "35" and "out of possible 120 points."
	 */
	private void setupScore() {
		View view = this.sgpd.getPromptView();
	
		
		Cursor c_level = this.provider.query(InfoMetaData.LevelTableMetaData.CONTENT_URI, new String[]{"_id", "name", "score", "req_score", "countries"}, null, null, null);
        
      
        int myScore = 0,totalScore=0;
        
        // Sums difficulty over all countries with no filter, where LevelActivity sums them per
        // level.
        Cursor c_questions = this.provider.query(InfoMetaData.CountryTableMetaData.CONTENT_URI, new String[]{"_id", "difficulty"}, null,null, null);
        if (c_questions.moveToFirst()){
       	 do {
       		totalScore += c_questions.getInt(1);
       	   }while (c_questions.moveToNext());
       }
        
        if (c_level.moveToFirst()){
       	 do {
       		myScore += c_level.getInt(2);
       	   }while (c_level.moveToNext());
       }
        c_questions.close();
        c_level.close();
        
        TextView total = view.findViewById(R.id.text_total);
        TextView current = view.findViewById(R.id.my_score);
        
        current.setText(myScore+"");
        total.setText("out of possible "+totalScore+" points.");
        
	}
}
