/*
 * Configures a story game built on TouchBase. It loads the story XML from a raw resource, sets up
 * five named stats, decides deaths from those stats, and turns end-of-game stats into a score and
 * a rank. Each of the four score getters stores its part in a field, and GetFinalScore and
 * GetLevelResults add up those fields rather than reading stats. The getters must therefore run
 * first on the same instance, or the totals use zero or stale parts.
 */
package solriRio;

import solriRio.toucher.R;

import java.io.InputStream;

import toucherCore.Framework.PlayerLevel;
import toucherCore.Framework.Score;
import toucherCore.Framework.Stats;
import toucherCore.Framework.TouchBase;

public class Story extends TouchBase {

	/**
	 * Parts of the total, written by the four score getters; nothing resets them apart from those
	 * getters overwriting them.
	 */
	int firstScore = 0;
	int secondScore = 0;
	int thirdScore = 0;
	int fourthScore = 0;
	int finalScore = 0;

	
	@Override
	public boolean ShouldDisplayAds() {
		return false;
	}

	@Override
	public boolean ShouldDisplayAdMobAds() {
		return true;
	}

	@Override
	public String ReturnFlurryID() {
		return "YOUR_FLURRY_API_KEY";
	}


	@Override
	public String ReturnInterstitialID() {
		return "ca-app-pub-0000000000000000/0000000000";
	}
	
	@Override
	public boolean ShowGalleryButton() {
		return false;
	}

	
	@Override
	public int GetDeadImage() {
		return R.drawable.skulls_and_smoke;
	}
	
	@Override
	public String GoDirectlyToEvent(){
		return null;
	}
	
	@Override
	public Class GetDrawableResourceClass()
	{
		return R.drawable.class;
	}
	
	
	@Override
	public InputStream GetStoryXml()
	{
		return getResources().openRawResource(R.raw.story);
	}

	@Override
	public Score GetFirstScore(Stats stats) {
		// Worked example: Cool 12, Money 80, Rage 5 and no deaths give 360 + 80 - 50 + 100 = 490.
		firstScore = stats.GetStat("Cool").value * 30;
		return new Score("" + stats.GetStat("Cool").value, "X 30", "" + (stats.GetStat("Cool").value * 30), "Coolness");
	}

	@Override
	public Score GetSecondScore(Stats stats) {
		secondScore = stats.GetStat("Money").value * 1;
		return new Score("" + stats.GetStat("Money").value, "X 1", "" + (stats.GetStat("Money").value * 1), "Money");
	}

	@Override
	public Score GetThirdScore(Stats stats) {
		thirdScore = stats.GetStat("Rage").value * -10;
		return new Score("" + stats.GetStat("Rage").value, "X -10", "" + (stats.GetStat("Rage").value * -10), "Rage");
	}
	
	@Override
	public Score GetFourthScore(Stats stats) {
		String mult = "no bonus";
		int score = 0;
		// The 100 bonus is given only for zero deaths; OnDeath increments Deaths, so any death
		// loses it.
		if (stats.GetStat("Deaths").value == 0) {
			mult = "bonus!";
			score = 100;
		}
		fourthScore = score;
		return new Score("" + stats.GetStat("Deaths").value, mult, "" + score, "Deaths");
	}
	@Override
	public String GetFinalScore(Stats stats) {
		// The stats argument is unused; the sum comes from the fields the score getters stored.
		return "" + (firstScore + secondScore + thirdScore + fourthScore);
	}

	@Override
	public PlayerLevel GetLevelResults(Stats stats) {
		PlayerLevel l = new PlayerLevel();
		l.Level1Score = "700+";
		l.Level1Title = "Cool cat, loved by the skirts";
		l.Level2Score = "500+";
		l.Level2Title = "Good noggin, nice keister";
		l.Level3Score = "300+";
		l.Level3Title = "On the level PI";
		l.Level4Score = "100+";
		l.Level4Title = "Sucker sleuth";
		l.Level5Score = "100 or less";
		l.Level5Title = "Daisy punk!";

		// Thresholds are inclusive and checked from highest down, so 490 gives level 3 and exactly
		// 100 gives level 4.
		finalScore = firstScore + secondScore + thirdScore + fourthScore;
		if (finalScore >= 700) {
			l.LevelAchieved = 1;
		} else if (finalScore >= 500) {
			l.LevelAchieved = 2;
		} else if (finalScore >= 300) {
			l.LevelAchieved = 3;
		} else if (finalScore >= 100) {
			l.LevelAchieved = 4;
		} else {
			l.LevelAchieved = 5;
		}

		return l;
	}

	@Override
	public void InitializeStats(Stats stats) {
		// Clear runs before the additions, so each call rebuilds the same five stats with Life at
		// 10 and Money at 50.
		stats.Clear();
		stats.AddStat("Life", 10, true, true, true, false, -9999, 0);
		stats.AddStat("Rage", 0, true, true, true, false, 10, 9999);
		stats.AddStat("Cool", 0, true, false, true, false, 0, 0);
		stats.AddStat("Money", 50, true, true, true, false, -9999, 0);
		stats.AddStat("Deaths", 0, true, false, false, true, 0, 0);
	}

	@Override
	public String GetDefaultDeathText(String deathType) {
		String result = "You've failed to solve this case. Better than death, but you'll still have to start over.";
		// deathType must be non-null because equals is called on it; any other type falls through
		// to the failed-case text.
		if (deathType.equals("rage")) {
			result = "You feel your mind slipping away as your dark side consumes you. A fate worse than death.";
		}else if (deathType.equals("money")) {
			result = "You've come to a part of your investigation where you need money and you're broke! There's a cost to doing business, espeically PI business, in this town. Hey, it's better than death, but you're still going to have to try again.";
		} else if (deathType.equals("life")) {
			result = "You finally succumb to your wounds and collapse. Then the lights go out.";
		}
		return result;
	}

	@Override
	public void OnDeath(Stats stats, String deathType) {
		// Counting deaths here is what lets GetFourthScore tell whether a run was deathless.
		stats.GetStat("Deaths").value++;
	}

	@Override
	public Boolean IsDead(Stats stats, String deathType) {
		// Each type is checked only against its own stat, so a type outside these three is never
		// dead.
		if (deathType.equals("money") && stats.InCriticalState("Money")) { return true; }
		if (deathType.equals("rage") && stats.InCriticalState("Rage")) { return true; }
		if (deathType.equals("life") && stats.InCriticalState("Life")) { return true; }
		return false;
	}

}
