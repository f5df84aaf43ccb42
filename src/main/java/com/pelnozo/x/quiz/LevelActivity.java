/*
 * Lists the quiz levels from the Info provider as inflated entries: an unlocked entry shows score
 * progress and opens QuizActivity on tap, and a locked one shows the score needed to open it.
 * onCreate sets up a banner, a click sound, the promo image button and an interstitial. onResume
 * loads the interstitial on a fixed schedule, and onStart rebuilds the list. The promo button is
 * filled asynchronously through mLogoLoadingListener, which LogoAdUtils calls once its image has
 * loaded. onDestroy detaches that listener and releases the sound pool.
 */
package com.pelnozo.x.quiz;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidgames.framework.Audio;
import androidgames.framework.impl.AndroidAudio;
import androidgames.framework.impl.AndroidMusic;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calmedex.imagebuttonadd.LogoAdUtils;
import com.pelnozo.x.quiz.provider.Info;
import com.pelnozo.x.quiz.provider.InfoMetaData;
import com.pelnozo.x.quiz.widget.TextProgressBar;

public class LevelActivity extends Activity
   {

    LinearLayout levelsContainer;
    Info provider;
    ImageButton addView;

    RelativeLayout custom_ad;
    LinearLayout imageFrame;

    AndroidMusic button_click = null;
	protected Audio audio;
	
	SoundPool soundPool;
	int clickSound=0;

	public void showAddButton(){
		LogoAdUtils.getInstance().checkLink(this, 
				"http://promo.example/apps/3/ImageButtonAdd/LevelBox/"
				+Utils.getDpiString(this), 
				mLogoLoadingListener, 1);
	}
	
	/**
	 * Counts onResume calls over this activity's life and drives the interstitial schedule.
	 */
	int counter =0;
	
	@Override
    public void onCreate( Bundle savedInstanceState )
       {
        super.onCreate( savedInstanceState );
        audio = new AndroidAudio( this );
        setContentView(R.layout.activity_level);
        
        AdView adView = this.findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	// Initiate a generic request to load it with an ad
    	adView.loadAd(adRequest);
    	
    	// Up to 5 simultaneous streams on STREAM_MUSIC.
    	soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // clickSound stays 0 until load returns a sample id, and playButtonClick checks for that.
        clickSound = soundPool.load(this, R.raw.button_click, 1);
        
        addView = findViewById(R.id.level_add);
        
        // Passes 1 as showInterests. The result arrives asynchronously in mLogoLoadingListener.
        showAddButton();
        
        // The interstitial and its request are built once here; onResume only loads it.
        interstitial = new InterstitialAd(this);			
        interstitial.setAdUnitId("LEVEL_INTERSTITIAL_AD_UNIT_ID");
		adRequestInterstitial = new AdRequest.Builder().build();
       }
    
    AdRequest adRequestInterstitial;
	
	/**
	 * Shows the interstitial as soon as it has loaded, so it appears right after a load that
	 * onResume started.
	 */
	AdListener interstitialListener = new AdListener() {
        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
         
          Log.d("OK", "Received ad");
          interstitial.show();
          
        }
        
      };
      
    // Loads an interstitial on the 2nd, 5th, 8th and 11th resume
    protected void onResume()
       {
        super.onResume();
        
       counter ++;
       
       // Worked through: counter 5 gives (5 - 2) % 3 = 0 and loads, 6 gives 1 and skips, and 14
       // fails counter < 12, so nothing loads after the eleventh resume.
       if(counter == 2){
    	   interstitial.loadAd(adRequestInterstitial);
  			interstitial.setAdListener(interstitialListener);	
       }
       else if( counter < 12 && (counter - 2) % 3 == 0){
    	   			interstitial.loadAd(adRequestInterstitial);
    	   			interstitial.setAdListener(interstitialListener);	
       }
       
	   }    
    
    @Override
    protected void onStop() {
    	
    	super.onStop();
    	
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	soundPool.release();
    	// removeListener clears the shared listener only while it is still this activity's, so a
    	// newer activity's registration survives.
    	LogoAdUtils.getInstance().removeListener(mLogoLoadingListener);
    }

    private InterstitialAd interstitial;
	
	    public void onBackPressed() {
        	
        super.onBackPressed();
    }

    @Override
    protected void onStart()
       {
        super.onStart();
        provider  = new Info();
        
        // onStart runs on every start, including the return from QuizActivity, so the list is read
        // from the provider again each time and shows the latest scores.
        Cursor c_level = this.provider.query(InfoMetaData.LevelTableMetaData.CONTENT_URI, new String[]{"_id", "name", "score", "req_score", "countries"}, null, null, null);
        
        LayoutInflater inflater = this.getLayoutInflater();
        
        // One LayoutParams instance is shared by every entry; the top margin of 20 is in pixels,
        // as LayoutParams margins are.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        params.topMargin = 20;
        
        
        int total_score = 0;

        levelsContainer = findViewById(R.id.level_container);
        
        // Drops the entries from the previous start so that rebuilding does not append duplicates.
        levelsContainer.removeAllViews();
        // prev_score starts at 0, so the first row is unlocked only if its req_score is 0 or less;
        // each later row is tested against the row before it, locked or not, in cursor order.
        int prev_score = 0;
        String prev_name = "";
        if (c_level.moveToFirst()){
        	
        
	        do{
	           // Column indexes follow the projection: 0 is _id, 1 name, 2 score, 3 req_score.
	           int level = c_level.getInt(0);
	           
	        	View levelEntry;
	        	
	        	int score = c_level.getInt(2);
	        	
	        	
	        	total_score += score;
	            // A level is unlocked once the previous level's score reaches its required score
	            if(prev_score >= c_level.getInt(3)){
	            	
	            	levelEntry = inflater.inflate(R.layout.entry_level, null);
		           
		            levelEntry.setLayoutParams(params);
		            
		            
		            
		            
		            
		            // The level's maximum is the sum of difficulty over the countries whose level
		            // column equals this level's _id; the number of those rows is shown as the
		            // logo count.
		            Cursor c = this.provider.query(InfoMetaData.CountryTableMetaData.CONTENT_URI, new String[]{"_id", "difficulty"},"level=?",new String[]{c_level.getInt(0)+""}, null);
		        
		            int totalT = 0;
		            if (c.moveToFirst()){
		            	 do {
						   totalT += c.getInt(1);
		            	   }while (c.moveToNext());
		            }
		            
		            ((TextView)levelEntry.findViewById(R.id.title)).setText(c_level.getString(1));
		           
		            ((TextView)levelEntry.findViewById(R.id.score)).setText("Score: "+c_level.getInt(2)+"/"+totalT);
		            
		           // Integer percent, with a divisor of 1 when the level has no countries: score
		           // 45 of totalT 120 gives 4500 / 120 = 37, with the fraction dropped.
		           int percent = ((score*100)/(totalT==0?1:totalT));
		            
		            ((TextView)levelEntry.findViewById(R.id.country)).setText("Logos: "+c.getCount());
		            
		            ((TextProgressBar)levelEntry.findViewById(R.id.score_bar)).setProgress(percent);
		            
		            
		            ((TextProgressBar)levelEntry.findViewById(R.id.score_bar)).setText(percent+"%");
		            
		            ((TextProgressBar)levelEntry.findViewById(R.id.score_bar)).setTextColor(Color.WHITE);
		            ((TextProgressBar)levelEntry.findViewById(R.id.score_bar)).setTextSize(Utils.getSizeDp(22, this));
		            // Only levels with at least one country get a click handler; a level with none
		            // does nothing when tapped.
		            if(c.getCount()>0){
		            levelEntry.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							doClick(v);
							Intent intent = new Intent(LevelActivity.this, QuizActivity.class);
							Bundle b  = new Bundle();
							// level and score are effectively final locals of this row, so each
							// listener keeps its own row's values; QuizActivity receives them in a
							// Bundle under the extra "info".
							b.putInt("level", level);
							b.putInt("score", score);
							
							intent.putExtra("info",b);
							
							LevelActivity.this.startActivity(intent);
						}
					});
		            }
		            // Closed here for each level, while c_level stays open for the outer loop.
		            c.close();
	            }else{
	            	
	            	// Locked entries use their own layout and show the required score and the
	            	// previous level's name instead of progress.
	            	levelEntry = inflater.inflate(R.layout.entry_level_lock, null);
	                
	                levelEntry.setLayoutParams(params);
	                
	                ((TextView)levelEntry.findViewById(R.id.title)).setText(c_level.getString(1));
	                ((TextView)levelEntry.findViewById(R.id.score)).setText("Unlock with "+c_level.getInt(3)+" score ");
	                ((TextView)levelEntry.findViewById(R.id.country)).setText("from "+prev_name+" ");
	            }
	            
	            // Backgrounds are chosen by level _id and not in drawable order; ids outside 1 to
	            // 9 keep the layout's own background.
	            switch(level){
	            case 1:levelEntry.setBackgroundResource(R.drawable.level_1);break;
	            case 2:levelEntry.setBackgroundResource(R.drawable.level_5);break;
	            
	            case 3:levelEntry.setBackgroundResource(R.drawable.level_8);break;
	            case 4:levelEntry.setBackgroundResource(R.drawable.level_4);break;
	            case 5:levelEntry.setBackgroundResource(R.drawable.level_3);break;
	            case 6:levelEntry.setBackgroundResource(R.drawable.level_6);break;
	            
	            case 7:levelEntry.setBackgroundResource(R.drawable.level_2);;break;
	            case 8:levelEntry.setBackgroundResource(R.drawable.level_7);;break;
	            case 9:levelEntry.setBackgroundResource(R.drawable.level_9);;break;
	            
	            
	            }
	          
	           
	            this.levelsContainer.addView(levelEntry);
	            // Updated only after the entry is built, so the next row tests its req_score
	            // against this row's score.
	            prev_score = c_level.getInt(2);;
	            prev_name = c_level.getString(1);
	        } while (c_level.moveToNext());
        }
        c_level.close();
       }
    public void playButtonClick() {
		if (clickSound != 0)
			soundPool.play(clickSound, 1.0f, 1.0f, 0, 0, 1.0f);
	}
    @Override
    public boolean onCreateOptionsMenu( Menu menu )
       {
        return true;
       }
    
    /**
     * Plays the click sound; the level entries call it before starting QuizActivity.
     */
    public void doClick(View view){
    	playButtonClick();
    }
    
    /**
     * Called from LogoAdUtils after the image loads. When interested is 1, addView shows the
     * bitmap and opens the link through ACTION_VIEW on tap; any other value hides it.
     */
    LogoAdUtils.LogoLoadingListener mLogoLoadingListener = new LogoAdUtils.LogoLoadingListener() {
		
		@Override
		public void onLoadingComplete(final String link, Bitmap img, int interested) {
			if(addView!=null){
				if(interested == 1){
					addView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Intent i = new Intent(Intent.ACTION_VIEW);
						      i.setData(Uri.parse(link));
						      startActivity(i);
						}
					});
					addView.setImageBitmap(img);
					addView.setVisibility(View.VISIBLE);
					
				}else{
					addView.setVisibility(View.GONE);
				}
			}
		}
	};
}
