/*
 * Fetches a promotional image through the Universal Image Loader singleton and hands it, with a
 * click link and a show flag, to the most recently registered listener. initiateLoader must run
 * once first: it builds the display options and stores the context that loadImage reuses to set
 * the loader up again if it is missing or not initialised. checkLink records the listener and then
 * executes a RequestTask with the link and the flag.
 */
package com.calmedex.imagebuttonadd;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Process-wide singleton. mLogoListener keeps only the listener from the latest checkLink call, so
 * a load started earlier reports to whichever caller registered last, unless it has removed it.
 */
public class LogoAdUtils {
	
	
	private static LogoAdUtils mInstance = new LogoAdUtils();
	private LogoLoadingListener mLogoListener = null;
	private ImageLoader adImageLoader;
	private DisplayImageOptions options;
	private Context mContext;

	private LogoAdUtils(){
		
	}
	
	public static LogoAdUtils getInstance() {
		return mInstance;
	}
	
	/**
	 * A null key empties the whole disc cache; any other key deletes only the cached file for that
	 * key.
	 */
	public void clearDiscCache(String key){
		if(key == null){
			if(adImageLoader!= null && adImageLoader.getDiscCache() != null)
				adImageLoader.getDiscCache().clear();	
		}
		else adImageLoader.getDiscCache().get(key).delete();
	}
	
	
	public void initiateLoader(Context mContext){
		
		this.mContext = mContext;
		
		// Images are cached in memory but not on disc and decoded as RGB_565, two bytes per pixel
		// with no alpha; the stub, empty-URI and failure drawables show while loading or on error.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.cacheInMemory(true)
		.cacheOnDisc(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		
		
		ImageLoaderInit.initImageLoader(mContext);		
		adImageLoader=ImageLoader.getInstance();
	}
	
	public void checkLink(Context mContext, String link, 
			LogoLoadingListener listener, int showInterests){
		RequestTask mTask = new RequestTask(
				mContext, link, showInterests);
		mLogoListener = listener;
		mTask.execute();
	}
	
	/** Forgets the listener while it is the latest, so that a late load reaches no destroyed caller. */
	public void removeListener(LogoLoadingListener listener){
		if(mLogoListener == listener)
			mLogoListener = null;
	}
	
	public void loadImage(String searchLink, final String clickLink,
			final int show) {
		if(adImageLoader == null || !adImageLoader.isInited())
			initiateLoader(mContext);
		
		    adImageLoader.loadImage(searchLink, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(
							String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri,
								view, loadedImage);
						
						 // The field is read when loading completes, not when loadImage was
						 // called, so the result goes to whichever listener is current then, or
						 // nowhere after removeListener.
						 if(mLogoListener != null)
						  mLogoListener.onLoadingComplete(clickLink,
								loadedImage, show);
					}
				});
	}
	
	public interface LogoLoadingListener{
		public void onLoadingComplete(String link, Bitmap img, int interested);
	}
	
	
	

}
