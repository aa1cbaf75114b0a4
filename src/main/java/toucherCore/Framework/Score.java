/*
 * Immutable holder of four display strings that TouchBase.End joins as "value multiplier = total
 * name".
 */
package toucherCore.Framework;

public class Score {

	public final String value, multiplier, total, name;

	public Score(String value, String multiplier, String total, String name) {
		this.value = value;
		this.multiplier = multiplier;
		this.total = total;
		this.name = name;
	}
}
