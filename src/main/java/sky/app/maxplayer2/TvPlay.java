/*
 * Plays a stream URL passed in the launching intent, full screen, in a Vitamio video view.
 * onCreate checks the Vitamio libraries, loads the layout, reads the "url" extra and calls init.
 * init either hands a YouTube link to another activity, or binds the views, registers this
 * activity as the player's listener and sets the video source. RTMP links go through
 * checkStreamUrl first. The player callbacks then swap the progress bar for the playing video or
 * for an error text.
 */
package sky.app.maxplayer2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import es.kamasutra.gay.R;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.HashMap;
import java.util.Map;

public class TvPlay extends SherlockActivity implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
	
	private VideoView mVideoView;
	private ProgressBar load;
	private TextView empty;
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When the library check fails, onCreate returns before the layout is set and init runs,
		// so no views are bound.
		if (!LibsChecker.checkVitamioLibs(this))
			return;
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.tvplay);

		// init calls url.contains at once, so the intent must carry a non-null "url" extra.
		url = getIntent().getStringExtra("url");
		
		init();
		
	}//onCreate
	
public void init() {
	    
    	// This branch hands url to a viewer and binds no views, so the loading and error states
    	// are never shown.
    	if (url.contains("youtube")) {
    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		    startActivity(intent);
    	} else {
           
    		load 				= (ProgressBar)findViewById(R.id.load);
            empty 				= (TextView)findViewById(R.id.empty);
            
            mVideoView = (VideoView) findViewById(R.id.surface_view);
    	    mVideoView.setMediaController(new MediaController(this));
    	    
    	    mVideoView.setOnCompletionListener(this);
    	    mVideoView.setOnPreparedListener(this);
            mVideoView.setOnErrorListener(this);
            
            if(url.contains("rtmp")) {
    			checkStreamUrl(url);
    		} else {
    	    	Uri videoUri = Uri.parse(url);
    	    	mVideoView.setVideoURI(videoUri);
    			mVideoView.requestFocus();
    	    }
    		
    		// The progress bar stays up until onPrepared or onError replaces it.
    		loading();
    	}
	}
    
	
	
	
	
	
	
	
	
	
    // The URL's space-separated "key=value" tokens become rtmp_ options (a bare key is also its value); live streams use only the base URL.
    private void checkStreamUrl(String url) {
	    	Log.e("If rtmp", "true");
	    	Map<String, String> options = new HashMap<String, String>();
	    	String param;
	    	String valor;
	    	String final_url;
	    	   	
	    	String[] paramArray = url.split(" ");
	    	
		    for (int arrayIndex = 1; arrayIndex < paramArray.length; arrayIndex++) {
		    	
		    	param = paramArray[arrayIndex].split("=", 2)[0];		
		    	valor = paramArray[arrayIndex].substring(paramArray[arrayIndex].indexOf("=")+1);
		    	
				options.put("rtmp_"+param.toLowerCase(), valor);
	        }
		    
		    if (!options.containsKey("rtmp_live")) {
		    	Log.e("Normal rtmp", url);
		    	// Without a live option the whole string, option tokens included, is passed as the
		    	// URI.
		    	mVideoView.setVideoURI(Uri.parse(url));
		    }
	        else {
	        	// This branch needs at least one option token, so a space exists and indexOf never
	        	// returns -1 here.
	        	final_url = url.substring(0,url.indexOf(" "));
	        	mVideoView.setVideoURI(Uri.parse(final_url), options);
	        }
	}
	
	private void loading() {
		load.setVisibility(ProgressBar.VISIBLE);
	    empty.setVisibility(TextView.GONE);
	}
	
	private void loadComplete(MediaPlayer player) {
		load.setVisibility(ProgressBar.GONE);
	    empty.setVisibility(TextView.GONE);
	    // Playback starts as soon as the stream is prepared, with no user action.
	    mVideoView.start();
	    mVideoView.resume();
	}
	
	/**
	 * The video view is hidden as well, and a null message leaves the text view's current text in
	 * place.
	 */
	private void error(String msg) {
		load.setVisibility(ProgressBar.GONE);
	    mVideoView.setVisibility(VideoView.GONE);
	    empty.setVisibility(TextView.VISIBLE);
	    if (msg!=null)
	    	empty.setText(msg);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.d("ONLINE TV", "Prepared");
		loadComplete(mp);
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.d("ONLINE TV", "Error");
		error("Unable to play this channel.");
		return false;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d("ONLINE TV", "Complete");
		
	}

}
