// Stand-in for JAI (Java Advanced Imaging), written for TestKit: only what TestKit calls.
package com.sun.media.jai.codec;

import java.io.ByteArrayInputStream;

/** The bytes of an encoded image, handed to JAI.create("stream", ...). */
public class ByteArraySeekableStream extends ByteArrayInputStream {

	/**
	 * Unlike JAI's class, this one has no seek or getFilePointer.
	 */
	public ByteArraySeekableStream(byte[] src) {
		super(src);
	}
}
