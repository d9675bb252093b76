/*
 * Robolectric tests of the TvPlay activity, each launched with a "url" extra through start, which
 * builds the activity via setup() and returns its surface view. Tests then read shadow or
 * reflected state, or fire the captured listeners directly to drive playback events.
 */
package sky.app.maxplayer2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import es.kamasutra.gay.R;

import io.vov.vitamio.widget.VideoView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TvPlayTest {
	private TvPlay tv;

	/**
	 * Must run before visibility, which reads the tv field set here.
	 */
	private VideoView start(String url) {
		tv = Robolectric.buildActivity(TvPlay.class, new Intent().putExtra("url", url)).setup().get();
		return (VideoView) tv.findViewById(R.id.surface_view);
	}

	private int visibility(int id) {
		return tv.findViewById(id).getVisibility();
	}

	@Test
	public void playsStreamFullScreenAndStartsWhenPrepared() {
		ShadowVideoView video = shadowOf(start("http://host/ch.m3u8"));
		assertEquals("http://host/ch.m3u8", video.getVideoURIString());
		// Masking keeps only the fullscreen bit, so other window flags cannot affect the check.
		assertEquals(1024, tv.getWindow().getAttributes().flags & 1024); // FLAG_FULLSCREEN
		assertEquals(View.VISIBLE, visibility(R.id.load));

		// Firing the captured listener simulates preparation finishing; the spinner should hide
		// and playback start.
		video.getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, visibility(R.id.load));
		assertEquals(ShadowVideoView.START, video.getPrevVideoState());
	}

	@Test
	public void rtmpLivePlaysBaseUrlWithOptionsElseWholeUrl() {
		VideoView live = start("rtmp://host/live/ch live=1 PlayPath=ch");
		// Reads android.widget.VideoView's private URI and header fields, set when a URI comes
		// with headers: the part before the first space is the URI, and "live=1 PlayPath=ch"
		// becomes lowercased keys prefixed with rtmp_.
		assertEquals(Uri.parse("rtmp://host/live/ch"), ReflectionHelpers.getField(live, "mUri"));
		assertEquals(Map.of("rtmp_live", "1", "rtmp_playpath", "ch"), ReflectionHelpers.getField(live, "mHeaders"));

		// Without live=1 the whole string, options included, is played as given.
		String whole = "rtmp://host/app/ch playpath=ch";
		assertEquals(whole, shadowOf(start(whole)).getVideoURIString());
	}

	@Test
	public void errorHidesSpinnerAndVideoAndShowsMessage() {
		shadowOf(start("http://host/ch.m3u8")).getOnErrorListener().onError(null, 1, 0);
		assertEquals(View.GONE, visibility(R.id.load));
		assertEquals(View.GONE, visibility(R.id.surface_view));
		assertEquals(View.VISIBLE, visibility(R.id.empty));
		assertEquals("Unable to play this channel.", ((TextView) tv.findViewById(R.id.empty)).getText());
	}

	@Test
	public void youtubeLinkOpensThatLinkInViewer() {
		start("https://www.youtube.com/watch?v=abc");
		// Returns the intent the activity launched for the link.
		Intent viewer = shadowOf(tv).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals(Uri.parse("https://www.youtube.com/watch?v=abc"), viewer.getData());
	}
}
