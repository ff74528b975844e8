/*
 * Immutable pair of a station's display name and stream URL, which MainActivity shows and plays.
 */
package com.belveno.terranovafm.models;

public class ItemRadio {

    private final String radio_name;
    private final String radio_url;

    public ItemRadio(String radio_name, String radio_url) {
        this.radio_name = radio_name;
        this.radio_url = radio_url;
    }

    public String getRadio_name() {
        return radio_name;
    }

    public String getRadio_url() {
        return radio_url;
    }
}
