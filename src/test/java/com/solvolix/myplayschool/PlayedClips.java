package com.solvolix.myplayschool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives every clip a length, a minute so that no test outlasts it, so MediaPlayer.create works under Robolectric,
 * and records which clips were asked for and whether the last one started.
 */
class PlayedClips {
    private final List<DataSource> played = new ArrayList<>();
    private ShadowMediaPlayer last;

    PlayedClips() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> last = shadow);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
    }

    void assertLast(int rawId) {
        shadowOf(getMainLooper()).idle();
        assertFalse("no clip played", played.isEmpty());
        assertEquals(DataSource.toDataSource("android.resource://com.solvolix.myplayschool/" + rawId), played.get(played.size() - 1));
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
    }
}
