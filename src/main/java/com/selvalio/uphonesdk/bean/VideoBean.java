package com.selvalio.uphonesdk.bean;

/**
 * Orientation and size of the phone's stream.
 */
public class VideoBean {
    public boolean bPortrait;
    public String width;
    public String height;
}
