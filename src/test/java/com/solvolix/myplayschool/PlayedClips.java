package com.solvolix.myplayschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Gives every clip a length so MediaPlayer.create works under Robolectric, and records which clips were asked for. */
class PlayedClips {
    private final List<DataSource> played = new ArrayList<>();

    PlayedClips() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    void assertLast(int rawId) {
        assertFalse("no clip played", played.isEmpty());
        assertEquals(DataSource.toDataSource("android.resource://com.solvolix.myplayschool/" + rawId), played.get(played.size() - 1));
    }
}
