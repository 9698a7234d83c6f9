/*
 * Installs a WebChromeClient that moves the page's full-screen video view into the activity's
 * decor view. While that view is shown it forces landscape and immersive system UI flags; hiding
 * it restores the saved flags and orientation. The listener hears of each change through
 * OnFullScreen and OnExitFullScreen. The show and hide callbacks share the custom view, its
 * callback and the saved flags, so a hide needs a prior show. Each progress update also checks
 * connectivity.
 */
package yt.DeepHost.Youtube_Embed_Player.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.transition.R;

@SuppressLint("ObsoleteSdkInt")
public class VideoChromeClient {
	VideoListener listener;
	@SuppressLint("InlinedApi")
	public VideoChromeClient(final Activity activity,final Context context,WebView webview, VideoListener listener){
		this.listener=listener;
		
		webview.setWebChromeClient(new WebChromeClient(){
		    private      View                                      mCustomView;
		    private      WebChromeClient.CustomViewCallback        mCustomViewCallback;
		    private      int                                       mOriginalSystemUiVisibility;
		    
		    // Captured once when the client is created, so leaving full screen restores the
		    // orientation requested then, not one set later.
		    int orientation = activity.getRequestedOrientation();

			@Override
			public Bitmap getDefaultVideoPoster() {
				// No poster is supplied while no custom view is showing; while one is showing, a
				// drawable from the androidx transition R class is decoded.
				if (mCustomView == null) {
		            return null;
		        }
		           
		        return BitmapFactory.decodeResource(context.getResources(), R.drawable.abc_switch_thumb_material);
			}
			
			@Override
			public void onHideCustomView() {

				((FrameLayout)((Activity)context). getWindow().getDecorView()).removeView(this.mCustomView);
		        this.mCustomView = null;
		        ((Activity)context).getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
		        
		        ((Activity)context).setRequestedOrientation(orientation);
		        
		        // Needs the callback stored by a prior show; clearing it afterwards lets the next
		        // show start fresh.
		        this.mCustomViewCallback.onCustomViewHidden();
		        this.mCustomViewCallback = null;
		        listener.OnExitFullScreen();
				
			}
			
			@SuppressLint("InlinedApi")
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				
				// A second show while a view is displayed acts as a toggle: the current view is
				// hidden and the new one is not added.
				if (this.mCustomView != null) {
		            onHideCustomView();
		            return;
		        }
				this.mCustomView = view;
		        // Saved before the immersive flags below overwrite it, so onHideCustomView can put
		        // it back.
		        this.mOriginalSystemUiVisibility = ((Activity)context).getWindow().getDecorView().getSystemUiVisibility();
		        	((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		        
		        this.mCustomViewCallback = callback;
		        ((FrameLayout)((Activity)context).getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		       ((Activity)context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		               | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		               | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
		               | View.SYSTEM_UI_FLAG_IMMERSIVE);
		       listener.OnFullScreen();
			}

			@Override
			public void onProgressChanged(WebView view, int progress) {
				
				// Checked on every progress update; with no active network, loadUrl is called with
				// an empty string.
				if(!isNetworkConnected(context)){
					
					view.loadUrl("");
				
				}
			}
		});
	
	}
	public boolean isNetworkConnected(Context context){
         ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
         // Only checks that an active network entry exists.
         return cm.getActiveNetworkInfo() != null;
    }
}
