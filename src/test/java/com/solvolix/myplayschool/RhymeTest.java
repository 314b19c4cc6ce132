/*
 * Covers the round trip between NurseryRhymeActivity and MPSYouTubePlayer. The grid sends the
 * tapped rhyme's video key, its position and the caller tag to the player. Here
 * YouTubePlayerView's loadVideo posts the video's end to the main looper, so each player built in
 * these tests chooses where to go back to as soon as the looper runs, and the tests read that
 * choice from the next started intent. An NRH caller goes back to the grid at its position;
 * another caller or no extras goes to the menu.
 */
package com.solvolix.myplayschool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.google.android.youtube.player.YouTubeInitializationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAbsListView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RhymeTest {

    private static Intent next(Activity activity) {
        // Idling first lets posted work, such as the player's end callback, run before the start
        // is read.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent playerReturns(Intent extras) {
        // extras may be null, as in the second case of the third test.
        return next(Robolectric.buildActivity(MPSYouTubePlayer.class, extras).setup().get());
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void tappedRhymeOpensThePlayerWithItsVideoAndBackReturnsToTheMenu() {
        NurseryRhymeActivity rhymes = Robolectric.buildActivity(NurseryRhymeActivity.class).setup().get();
        GridView grid = rhymes.findViewById(R.id.nrh_grid);
        assertEquals(15, grid.getAdapter().getCount());
        // getView builds a cell for position 5, and the click passes 5 as both position and id.
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        Intent play = next(rhymes);
        assertOpens(MPSYouTubePlayer.class, play);
        assertEquals("yven8krKb9s", play.getStringExtra("YouTubeVideoKey"));
        assertEquals("Video", play.getStringExtra("VideoOrPlayList"));
        assertEquals(5, play.getIntExtra("nrhGridPosition", -1));
        assertEquals("NRH", play.getStringExtra("callingFrom"));

        rhymes.getOnBackPressedDispatcher().onBackPressed();
        Intent menu = next(rhymes);
        assertOpens(MenuActivity.class, menu);
        // Masking with the two flags checks that both are set while ignoring any others.
        int toTheMenuBelow = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(toTheMenuBelow, menu.getFlags() & toTheMenuBelow);
    }

    @Test
    public void finishedRhymeGoesBackToTheGridAtItsPosition() {
        // These are the extras the grid sent in the first test, replayed so the player's return
        // can be checked on its own.
        Intent back = playerReturns(new Intent().putExtra("VideoOrPlayList", "Video").putExtra("YouTubeVideoKey", "yven8krKb9s")
                .putExtra("nrhGridPosition", 5).putExtra("callingFrom", "NRH"));
        assertOpens(NurseryRhymeActivity.class, back);
        assertEquals(5, back.getIntExtra("nrhGridPosition", -1));
        GridView grid = Robolectric.buildActivity(NurseryRhymeActivity.class, back).setup().get().findViewById(R.id.nrh_grid);
        // The grid receives the position back and smooth-scrolls to it, so the tapped rhyme is in
        // view again.
        assertEquals(5, ((ShadowAbsListView) Shadow.extract(grid)).getSmoothScrolledPosition());
    }

    @Test
    public void playerReturnsToTheMenuFromOtherCallersAndStraightBackWithoutAKey() {
        assertOpens(MenuActivity.class, playerReturns(new Intent().putExtra("VideoOrPlayList", "PlayList")
                .putExtra("YouTubeVideoKey", "PLrhymes").putExtra("callingFrom", "MENU")));
        // No extras at all goes to the menu; a missing video key with the NRH caller still goes
        // back to the grid.
        assertOpens(MenuActivity.class, playerReturns(null));
        Intent back = playerReturns(new Intent().putExtra("VideoOrPlayList", "Video").putExtra("nrhGridPosition", 3).putExtra("callingFrom", "NRH"));
        assertOpens(NurseryRhymeActivity.class, back);
        assertEquals(3, back.getIntExtra("nrhGridPosition", -1));
    }

    @Test
    public void failedStartShowsTheErrorDialogWhenRecoverableElseTheToastAndTheGrid() {
        MPSYouTubePlayer player = Robolectric.buildActivity(MPSYouTubePlayer.class).setup().get();
        // Drains the start caused by setup without extras, a return to the menu, so the null check
        // below sees only what the failure started.
        next(player);
        // SERVICE_MISSING counts as user recoverable, so the player shows the result's error
        // dialog and starts nothing.
        player.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(player));

        // INTERNAL_ERROR does not count as recoverable, so a toast is shown and the grid opens
        // without a position to scroll to.
        player.onInitializationFailure(null, YouTubeInitializationResult.INTERNAL_ERROR);
        assertEquals("Sorry, the rhyme could not be played", ShadowToast.getTextOfLatestToast());
        Intent back = next(player);
        assertOpens(NurseryRhymeActivity.class, back);
        assertFalse(back.hasExtra("nrhGridPosition"));
    }
}
