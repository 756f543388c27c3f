/*
 * Declares three easing variants, each mapping four doubles to one double.
 */
package com.alvivo.lib.util.wheel;

public interface Easing {

    double easeIn(double time, double b, double c, double d);

    double easeOut(double time, double b, double c, double d);

    double easeInOut(double time, double b, double c, double d);
}
