// Stand-in for the ID3 library RingtoneSaver was written for, which is not served: see README.
// The tag reading and writing is done by mp3agic.
package org.cmc.music.myid3;

import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.ID3v24Tag;
import com.mpatric.mp3agic.InvalidDataException;
import com.mpatric.mp3agic.Mp3File;
import com.mpatric.mp3agic.NotSupportedException;
import com.mpatric.mp3agic.UnsupportedTagException;

import org.cmc.music.common.ID3ReadException;
import org.cmc.music.common.ID3WriteException;
import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.metadata.MusicMetadataSet;

import java.io.File;
import java.io.IOException;

public class MyID3 {

    /**
     * Reads the file's tags.
     */
    public MusicMetadataSet read(File file) throws IOException, ID3ReadException {
        try {
            return new MusicMetadataSet(new Mp3File(file.getPath()).getId3v2Tag());
        } catch (UnsupportedTagException | InvalidDataException e) {
            throw new ID3ReadException("Cannot read the tags of " + file, e);
        }
    }

    /**
     * Writes the values into the file's tags, keeping the other tags read before (set may be
     * null).
     */
    public void update(File file, MusicMetadataSet set, MusicMetadata values) throws IOException, ID3WriteException {
        File tagged = new File(file.getPath() + ".tagged");
        try {
            Mp3File mp3 = new Mp3File(file.getPath());
            ID3v2 tag = set != null && set.tag != null ? set.tag : new ID3v24Tag();
            values.applyTo(tag);
            mp3.setId3v2Tag(tag);
            mp3.save(tagged.getPath());
        } catch (UnsupportedTagException | InvalidDataException | NotSupportedException e) {
            throw new ID3WriteException("Cannot write the tags of " + file, e);
        }
        if (!tagged.renameTo(file)) {
            throw new IOException("Cannot replace " + file);
        }
    }
}
