package com.peldabex.stubs;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * Stand-in for the phone's equalizer (the device's audio effect), registered for the start and the
 * tests in robolectric.properties. Its five bands range from -1500 to 1500 millibels and start at
 * 0; it keeps the levels that are set, and a preset sets all five bands to its own levels.
 */
@Implements(Equalizer.class)
public class EqualizerStub extends ShadowEqualizer {
    /** Band levels of the presets, in the order of the app's preset names. */
    static final short[][] PRESETS = {
            { 200, 0, 0, 0, 200 }, { 400, 200, -100, 300, 300 }, { 500, 100, 200, 300, 0 },
            { 0, 0, 0, 0, 0 }, { 200, 100, 0, 100, -100 }, { 400, 100, 800, 200, 0 },
            { 500, 300, 0, 100, 200 }, { 300, 200, -200, 200, 400 }, { -100, 200, 400, 100, -200 },
            { 500, 200, -100, 200, 500 } };

    /** A parameter key: its ints in the device's byte order. */
    static ByteBuffer key(int... ints) {
        ByteBuffer key = ByteBuffer.allocate(4 * ints.length).order(ByteOrder.nativeOrder());
        for (int i : ints) {
            key.putInt(i);
        }
        return key.rewind();
    }

    static ByteBuffer shorts(short... values) {
        ByteBuffer buffer = ByteBuffer.allocate(2 * values.length).order(ByteOrder.nativeOrder());
        for (short value : values) {
            buffer.putShort(value);
        }
        return buffer.rewind();
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        if (parameter.equals(key(Equalizer.PARAM_LEVEL_RANGE))) {
            return Optional.of(shorts((short) -1500, (short) 1500));
        }
        for (int band = 0; band < 5; band++) {
            if (parameter.equals(key(Equalizer.PARAM_BAND_LEVEL, band))) {
                return Optional.of(shorts((short) 0));
            }
        }
        return super.getDefaultParameter(parameter);
    }

    @Implementation
    @Override
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        if (key(Equalizer.PARAM_CURRENT_PRESET).equals(ByteBuffer.wrap(param, 0, psize))) {
            short[] levels = PRESETS[ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort()];
            for (int band = 0; band < levels.length; band++) {
                super.native_setParameter(8, key(Equalizer.PARAM_BAND_LEVEL, band).array(), 2,
                        shorts(levels[band]).array());
            }
        }
        return super.native_setParameter(psize, param, vsize, value);
    }
}
