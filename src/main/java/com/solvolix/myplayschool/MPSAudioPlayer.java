/*
 * Wraps a single MediaPlayer so that each playAudio call first releases any current player and
 * then creates a new one from a raw resource ID. The context given at construction is reused for
 * every clip. The mediaPlayer field is the only state, shared by playAudio and releaseMediaPlayer.
 */
package com.solvolix.myplayschool;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class MPSAudioPlayer {

    private Context context;
    private MediaPlayer mediaPlayer;
    private String LogTag = "MPSAudioPlayer_Log";


    public MPSAudioPlayer(Context context){
        this.context = context;
    }

    public void playAudio(int rawAudioInt){

        //Create and prepare a MediaPlayer object for the audio file passed as parameter in rawAudioInt
        releaseMediaPlayer(); // Applied to cancel current player & begin playing next

        // A negative ID only logs a line and creates nothing. The previous player has already been
        // released, so the tap simply stops any earlier clip.
        if(rawAudioInt>=0){
            mediaPlayer = MediaPlayer.create(context, rawAudioInt);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                }
            });
        } else {
            Log.i(LogTag,"playAudio is not defined for rawAudioInt: "+rawAudioInt);
        }

    }

    public void releaseMediaPlayer(){
        if(mediaPlayer !=null){
            mediaPlayer.release();
            Log.i(LogTag,"releaseMediaPlayer done");
        } else {
            Log.i(LogTag,"empty mediaPlayer");
        }
    }

}
