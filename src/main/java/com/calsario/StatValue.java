/*
 * Running summary of one statistic: min, max, sum, sum of squares, count, last value and an
 * exponential moving average. record updates it, and it is serialized with the saved statistics.
 */
package com.calsario;

import java.io.Serializable;

public final class StatValue implements Serializable
{
	private double min, max, sum, sumSquares, count, last, movingAverage;

	public StatValue()
	{
		this(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
	}

	public StatValue(double value)
	{
		// Seeds from one sample; for example, 4 gives min, max, sum and last 4, sumSquares 16 and
		// count 1.
		this(value, value, value, value, value * value, 1.0);
	}

	private StatValue(double last, double min, double max, double sum, double sumSquares, double count)
	{
		this.movingAverage = 0.0;

		this.last = last;
		this.min = min;
		this.max = max;
		this.sum = sum;
		this.sumSquares = sumSquares;
		this.count = count;
	}

	public final void record(double value)
	{	
		this.count++;
		min = Math.min(min, value);
		max = Math.max(max, value);
		sum += value;
		sumSquares += (value * value);
		last = value;
		// Each sample moves the average 0.1% toward itself; it starts at 0 even in the seeding
		// constructor.
		movingAverage = movingAverage * 0.999 + value * 0.001;
	}

	public final double getAverage()
	{
		// A zero count returns 0 instead of dividing by zero.
		if(count > 0)
			return sum /count;
		else
			return 0;
	}
	
	public final double getCount()
	{
		return count;
	}
	
	public final double getLast()
	{
		return last;
	}

	public final double getSum()
	{
		return sum;
	}

	@Override
	public final String toString()
	{		
		StringBuilder sb = new StringBuilder();

		sb.append("last: ");
		sb.append(last);

		sb.append(", min: ");
		sb.append(min);

		sb.append(", avg: ");
		sb.append(getAverage());
		
		sb.append(", max: ");
		sb.append(max);

		sb.append(", count: ");
		sb.append(count);

		sb.append(", sum: ");
		sb.append(sum);

		return sb.toString();
	}
}
