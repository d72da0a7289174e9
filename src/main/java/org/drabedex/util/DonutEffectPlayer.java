/*
 * Gives an implementing object a readable and writable blue donut tick count.
 */
package org.drabedex.util;

public interface DonutEffectPlayer {
    int getBlueDonutTicks();
    void setBlueDonutTicks(int ticks);
}
