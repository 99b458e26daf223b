package mylib;

/**
 * A closed range of doubles that grows to take in each value given to extend().
 */
public class Range {
	private double min;
	private double max;

	public Range(double min, double max) {
		this.min = min;
		this.max = max;
	}

	public void extend(double value) {
		if (value < min) {
			min = value;
		}
		if (value > max) {
			max = value;
		}
	}

	public double getSpan() {
		return max - min;
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}
}
