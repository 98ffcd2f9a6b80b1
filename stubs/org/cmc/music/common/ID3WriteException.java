// Stand-in for the ID3 library RingtoneSaver was written for, which is not served: see README.
package org.cmc.music.common;

public class ID3WriteException extends Exception {

    public ID3WriteException(String message, Throwable cause) {
        super(message, cause);
    }
}
