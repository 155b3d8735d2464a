// Stand-in for AndEngine (GLES2 API).
package org.andengine.entity.text.exception;

public class OutOfCharactersException extends RuntimeException {
    public OutOfCharactersException(String pMessage) {
        super(pMessage);
    }
}
