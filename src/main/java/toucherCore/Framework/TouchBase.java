/*
 * Runs a branching story read from XML as an Android activity, with subclasses supplying the story
 * stream, stats, scoring, death rules and images. onCreate indexes each event element by its id,
 * builds one vertical layout and starts play. Show renders an event; Choose applies a choice's
 * stat changes, checks for death and moves to its go target; Die or End closes the run with a
 * restart button. The stats and the layout are shared by all these steps, and StartOver needs
 * start and screen set first.
 */
package toucherCore.Framework;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class TouchBase extends Activity {

	final Stats stats = new Stats();
	final Map<String, Element> events = new HashMap<>();
	Element start;
	LinearLayout screen;

	public abstract boolean ShouldDisplayAds();
	public abstract boolean ShouldDisplayAdMobAds();
	public abstract String ReturnFlurryID();
	public abstract String ReturnInterstitialID();
	public abstract boolean ShowGalleryButton();
	public abstract int GetDeadImage();
	public abstract String GoDirectlyToEvent();
	public abstract Class GetDrawableResourceClass();
	public abstract InputStream GetStoryXml();
	public abstract Score GetFirstScore(Stats stats);
	public abstract Score GetSecondScore(Stats stats);
	public abstract Score GetThirdScore(Stats stats);
	public abstract Score GetFourthScore(Stats stats);
	public abstract String GetFinalScore(Stats stats);
	public abstract PlayerLevel GetLevelResults(Stats stats);
	public abstract void InitializeStats(Stats stats);
	public abstract String GetDefaultDeathText(String deathType);
	public abstract void OnDeath(Stats stats, String deathType);
	public abstract Boolean IsDead(Stats stats, String deathType);

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		try {
			NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(GetStoryXml()).getElementsByTagName("event");
			for (int i = 0; i < list.getLength(); i++) {
				Element event = (Element) list.item(i);
				events.put(event.getAttribute("id"), event);
			}
			// An id from GoDirectlyToEvent with no matching event falls back to the first event in
			// document order.
			start = events.getOrDefault(GoDirectlyToEvent(), (Element) list.item(0));
		} catch (Exception e) {
			// Parse or stream failures are rethrown unchecked, so the activity fails to create.
			throw new RuntimeException(e);
		}
		screen = new LinearLayout(this);
		screen.setOrientation(LinearLayout.VERTICAL);
		setContentView(screen);
		StartOver(false);
	}

	void StartOver(boolean keep) {
		// The map is copied before InitializeStats runs; with keep true only stats flagged kept
		// get their old value back, so a retry after death keeps them while Play again resets
		// everything.
		Map<String, Stats.Stat> old = new HashMap<>(stats.all);
		InitializeStats(stats);
		old.forEach((name, s) -> {
			if (keep && s.kept) stats.GetStat(name).value = s.value;
		});
		Show(start);
	}

	void Show(Element event) {
		// A death attribute ends the run at once, before any image or text of the event is shown.
		if (event.hasAttribute("death")) {
			Die(event.getAttribute("death"));
			return;
		}
		screen.removeAllViews();
		if (event.hasAttribute("image")) {
			try {
				// The image attribute names a static int field on the subclass's resource class,
				// read by reflection; an unknown name fails with a RuntimeException.
				AddImage(GetDrawableResourceClass().getField(event.getAttribute("image")).getInt(null));
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		Add(event.getAttribute("text"), null);
		NodeList choices = event.getElementsByTagName("choice");
		// An event with no choice elements is an ending, so the score screen is added below its
		// text.
		if (choices.getLength() == 0) {
			End();
			return;
		}
		StringBuilder line = new StringBuilder();
		// Each shown stat adds "name value" plus two spaces, for example "Life 10  ".
		stats.all.forEach((name, s) -> {
			if (s.shown) line.append(name + " " + s.value + "  ");
		});
		Add(line.toString(), null);
		for (int i = 0; i < choices.getLength(); i++) {
			Element choice = (Element) choices.item(i);
			Add(choice.getAttribute("text"), v -> Choose(choice));
		}
	}

	void Choose(Element choice) {
		stats.all.forEach((name, s) -> {
			// Only changeable stats whose name appears as an attribute of the choice are adjusted,
			// by adding that attribute as an integer; for example -3 takes 10 to 7.
			if (s.changeable && choice.hasAttribute(name)) s.value += Integer.parseInt(choice.getAttribute(name));
		});
		// Death checks run only after all changes, in insertion order, with the lower-cased stat
		// name as the death type; the first match wins.
		for (String name : stats.all.keySet()) {
			if (IsDead(stats, name.toLowerCase())) {
				Die(name.toLowerCase());
				return;
			}
		}
		// The go attribute must name an existing event id.
		Show(events.get(choice.getAttribute("go")));
	}

	void Die(String type) {
		OnDeath(stats, type);
		screen.removeAllViews();
		AddImage(GetDeadImage());
		Add(GetDefaultDeathText(type), null);
		Add("Try again", v -> StartOver(true));
	}

	void End() {
		// Each of the four scores becomes one line, for example "7 X 30 = 210 Coolness".
		for (Score s : new Score[] { GetFirstScore(stats), GetSecondScore(stats), GetThirdScore(stats), GetFourthScore(stats) }) {
			Add(s.value + " " + s.multiplier + " = " + s.total + " " + s.name, null);
		}
		Add("Final score: " + GetFinalScore(stats), null);
		PlayerLevel l = GetLevelResults(stats);
		int i = 0;
		for (String level : new String[] { l.Level1Score + " " + l.Level1Title, l.Level2Score + " " + l.Level2Title,
				l.Level3Score + " " + l.Level3Title, l.Level4Score + " " + l.Level4Title, l.Level5Score + " " + l.Level5Title }) {
			// Levels count from 1, so LevelAchieved 4 marks the fourth line with "> "; 0 or any
			// value above 5 marks none.
			Add((++i == l.LevelAchieved ? "> " : "") + level, null);
		}
		Add("Play again", v -> StartOver(false));
	}

	void AddImage(int id) {
		ImageView image = new ImageView(this);
		image.setImageResource(id);
		screen.addView(image);
	}

	void Add(String text, View.OnClickListener click) {
		// A click listener turns the line into a Button; without one it stays a plain TextView.
		TextView view = click == null ? new TextView(this) : new Button(this);
		view.setText(text);
		view.setOnClickListener(click);
		screen.addView(view);
	}
}
