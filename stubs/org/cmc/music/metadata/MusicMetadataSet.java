// Stand-in for the ID3 library RingtoneSaver was written for, which is not served: see README.
package org.cmc.music.metadata;

import com.mpatric.mp3agic.ID3v2;

/**
 * The ID3v2 tag read from a file, or null when it had none.
 */
public class MusicMetadataSet {
    public final ID3v2 tag;

    public MusicMetadataSet(ID3v2 tag) {
        this.tag = tag;
    }
}
