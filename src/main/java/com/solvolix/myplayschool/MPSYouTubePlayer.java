/*
 * Plays a single YouTube video or a playlist chosen by intent extras, then returns to the screen
 * named by the caller. onCreate reads the extras and starts asynchronous player initialization.
 * onInitializationSuccess attaches one end listener for the chosen mode and loads the content, and
 * that listener's end event calls goBackToActivity. An initialization failure either shows the
 * library's recovery dialog or returns to the nursery rhyme screen.
 */
package com.solvolix.myplayschool;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class MPSYouTubePlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private static final String YouTubeAPIKey = "YOUR_YOUTUBE_API_KEY";
    private String  LogTag = "MPSYouTubePlayer_Log";

    private String VideoOrPlayList, callingFrom, YouTubeVideoKey ;
    /**
     * Grid position received from the caller and handed back to NurseryRhymeActivity when
     * returning there.
     */
    private int nrhGridPosition ;

    private YouTubePlayerView youTubePlayerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_mps_you_tube_player );
        VideoOrPlayList=null;
        YouTubeVideoKey=null;
        nrhGridPosition=0;
        callingFrom = null;
        // Without extras all four stay null or 0, so initialization finds nothing to load and goes
        // back to MenuActivity.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            VideoOrPlayList=bundle.getString( "VideoOrPlayList" );
            YouTubeVideoKey= bundle.getString( "YouTubeVideoKey" );
            nrhGridPosition= bundle.getInt( "nrhGridPosition" );
            callingFrom = bundle.getString( "callingFrom" );
        }
        Log.i(LogTag,"VideoOrPlayList: "+VideoOrPlayList);
        Log.i(LogTag,"YouTubeVideoKey: "+YouTubeVideoKey);
        youTubePlayerView = findViewById( R.id.youTubePlayerView );
        youTubePlayerView.initialize( YouTubeAPIKey, this );
    }

    /**
     * Used only in Video mode; only the end of the video acts, by returning to the caller.
     */
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {
            goBackToActivity();
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {

        }
    };

    private void goBackToActivity() {
        // The caller match ignores case, and any other value, including null, goes to
        // MenuActivity. A new activity is started each time, and this one is not finished.
        if ( "NRH".equalsIgnoreCase( callingFrom ) ) {
            Intent intent = new Intent( MPSYouTubePlayer.this, NurseryRhymeActivity.class );
            intent.putExtra( "nrhGridPosition", nrhGridPosition );
            startActivity( intent );
        } else {
            Intent intent = new Intent( MPSYouTubePlayer.this, MenuActivity.class );
            startActivity( intent );
        }
    }

    private YouTubePlayer.PlaylistEventListener playlistEventListener = new YouTubePlayer.PlaylistEventListener() {
        @Override
        public void onPrevious() {

        }

        @Override
        public void onNext() {

        }

        @Override
        public void onPlaylistEnded() {
            goBackToActivity();
        }
    };

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        Log.i(LogTag,"onInitializationSuccess");
        // Only one listener is attached: Video gets the state listener, and any other mode,
        // including PlayList and null, gets the playlist listener.
        if( "Video".equalsIgnoreCase(VideoOrPlayList) ){
            player.setPlayerStateChangeListener( playerStateChangeListener);
        } else {
            player.setPlaylistEventListener( playlistEventListener );
        }
        // wasRestored is true when the player was restored. The player then keeps its own state, so
        // nothing is loaded again.
        if(!wasRestored){
            // Loading needs both a recognised mode and a non-null key; otherwise the player
            // returns straight to the caller.
            if ( "Video".equalsIgnoreCase( VideoOrPlayList ) && null!=YouTubeVideoKey) {
                player.loadVideo( YouTubeVideoKey );
                Log.i(LogTag,"Video set");
            } else if( "PlayList".equalsIgnoreCase(VideoOrPlayList ) && null!=YouTubeVideoKey){
                player.loadPlaylist( YouTubeVideoKey );
                Log.i(LogTag,"PlayList set");
            } else {
                Log.i(LogTag,"Nothing to set..going back to caller");
                goBackToActivity();
            }
        }
        Log.i(LogTag,"onInitializationSuccess Done");
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        Log.i(LogTag,"onInitializationFailure"+youTubeInitializationResult.toString());
        // A recoverable error shows the library's dialog with request code 1 and stays here. Any
        // other error shows a toast and opens NurseryRhymeActivity without the grid position,
        // whatever callingFrom holds.
        if(youTubeInitializationResult.isUserRecoverableError()){
            youTubeInitializationResult.getErrorDialog(this,1).show(  );
        } else{
            Toast.makeText( this, getString(R.string.youtube_video_error), Toast.LENGTH_LONG ).show();
            Intent intent = new Intent( MPSYouTubePlayer.this, NurseryRhymeActivity.class );
            startActivity( intent );
        }
    }
}
