package com.belveno.terranovafm.utilities;

import com.belveno.terranovafm.models.ItemRadio;

public class Constant {

    // The radio that the splash loaded from the panel.
    public static ItemRadio itemRadio;
}
