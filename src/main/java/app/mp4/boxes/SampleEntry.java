/*
 * Base for sample entry boxes, with data reference index starting at 1.
 */
package app.mp4.boxes;

import mp4.Box;

public abstract class SampleEntry extends Box {
    public int dataReferenceIndex;

    public SampleEntry(String str) {
        super(str);
        this.dataReferenceIndex = 1;
    }
}
