// Stand-in for the ID3 library RingtoneSaver was written for, which is not served: see README.
package org.cmc.music.metadata;

import com.mpatric.mp3agic.ID3v2;

/**
 * The tag values to write: the song title, the artist and the album.
 */
public class MusicMetadata {
    String title;
    String artist;
    String album;

    /**
     * The name only labels the set of values; it is not written.
     */
    public MusicMetadata(String name) {
    }

    public void setSongTitle(String title) {
        this.title = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void applyTo(ID3v2 tag) {
        tag.setTitle(title);
        tag.setArtist(artist);
        tag.setAlbum(album);
    }
}
