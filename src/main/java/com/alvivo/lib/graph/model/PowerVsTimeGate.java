/*
 * Plain holder for a gate's start and end X values.
 */
package com.alvivo.lib.graph.model;

public class PowerVsTimeGate {

	public double mStartX;
	public double mEndX;

}
