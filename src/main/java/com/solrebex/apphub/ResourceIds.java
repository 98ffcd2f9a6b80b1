package com.solrebex.apphub;

/**
 * The soundboard's images and sounds, read by reflection in ButtonLoader in declaration order:
 * button images, their pressed images, then the sounds.
 */
public class ResourceIds {
    public int button1 = R.drawable.button1;
    public int button2 = R.drawable.button2;
    public int button3 = R.drawable.button3;
    public int button4 = R.drawable.button4;
    public int button5 = R.drawable.button5;
    public int button6 = R.drawable.button6;
    public int clicked1 = R.drawable.clicked1;
    public int clicked2 = R.drawable.clicked2;
    public int clicked3 = R.drawable.clicked3;
    public int clicked4 = R.drawable.clicked4;
    public int clicked5 = R.drawable.clicked5;
    public int clicked6 = R.drawable.clicked6;
    public int sound1 = R.raw.sound1;
    public int sound2 = R.raw.sound2;
    public int sound3 = R.raw.sound3;
    public int sound4 = R.raw.sound4;
    public int sound5 = R.raw.sound5;
    public int sound6 = R.raw.sound6;
}
