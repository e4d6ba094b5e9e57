package com.peldabex.equlizer;

/**
 * Told when a touch on an equalizer bar ends.
 */
public interface TouchChangeListener {
    void TouchUP();
}
