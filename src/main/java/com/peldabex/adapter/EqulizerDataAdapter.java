package com.peldabex.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The equalizer presets by name, so the spinner's selected item is the preset's name.
 */
public class EqulizerDataAdapter extends ArrayAdapter<String> {

    public EqulizerDataAdapter(Context context, String[] modes) {
        super(context, android.R.layout.simple_spinner_item, modes);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
