/*
 * Drives the Story activity under Robolectric by finding views by their text and clicking them,
 * through two deaths with retries and a full ending, then checks the Stats critical flag and a
 * level threshold directly.
 */
package solriRio;

import static org.junit.Assert.*;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import toucherCore.Framework.Stats;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {

	Story story;

	View Shown(String text) {
		ArrayList<View> found = new ArrayList<>();
		story.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Throws IndexOutOfBoundsException when no view contains the text, which is how a missing
		// line fails a test.
		return found.get(0);
	}

	@Test
	public void PlaysTheCase() {
		story = Robolectric.buildActivity(Story.class).setup().get();
		Shown("Life 10");
		Shown("Take her dough").performClick();
		Shown("Blow your top").performClick();
		Shown("dark side");
		Shown("Try again").performClick();
		Shown("Take her dough").performClick();
		Shown("Call the cops").performClick();
		Shown("failed to solve");
		Shown("Try again").performClick();
		Shown("Take her dough").performClick();
		Shown("Stroll past him").performClick();
		Shown("7 X 30 = 210 Coolness");
		Shown("2 no bonus = 0 Deaths");
		Shown("Final score: 310");
		Shown("> 300+ On the level PI");
	}

	@Test
	public void CriticalOnlyWithTheFlag() {
		Stats stats = new Stats();
		// The value 0 lies inside the range 0 to 0, so only the false critical flag can make the
		// result false.
		stats.AddStat("Cool", 0, true, false, true, false, 0, 0);
		assertFalse(stats.InCriticalState("Cool"));
	}

	@Test
	public void ExactlyHundredIsLevelFour() {
		story = new Story();
		// Sets the fourth score on an activity that was never started, so the boundary at exactly
		// 100 is checked without playing.
		story.fourthScore = 100;
		assertEquals(4, story.GetLevelResults(new Stats()).LevelAchieved);
	}
}
