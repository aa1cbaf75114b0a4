/*
 * Keeps named integer stats, each with flags for display, critical range, change by choices and
 * carry-over on retry, all set once by AddStat.
 */
package toucherCore.Framework;

import java.util.LinkedHashMap;

public class Stats {

	public static class Stat {
		public int value;
		int low, high;
		boolean shown, critical, changeable, kept;
	}

	/**
	 * Insertion order fixes both the order of the shown stat line and the order in which TouchBase
	 * runs its death checks.
	 */
	final LinkedHashMap<String, Stat> all = new LinkedHashMap<>();

	public void Clear() {
		all.clear();
	}

	public void AddStat(String name, int value, boolean shown, boolean critical, boolean changeable, boolean kept, int low, int high) {
		Stat s = new Stat();
		s.value = value;
		s.shown = shown;
		s.critical = critical;
		s.changeable = changeable;
		s.kept = kept;
		s.low = low;
		s.high = high;
		all.put(name, s);
	}

	public Stat GetStat(String name) {
		return all.get(name);
	}

	/**
	 * A name that was never added makes GetStat return null and this call throw; both range bounds
	 * are inclusive.
	 */
	public boolean InCriticalState(String name) {
		Stat s = GetStat(name);
		return s.critical && s.low <= s.value && s.value <= s.high;
	}
}
