package net.mivorio.dev440028.app445947;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// skip() that skips the full amount: when the wrapped stream skips nothing,
// one byte is read instead, until the end of the stream.
final class FullySkippingInputStream extends FilterInputStream {

	  public FullySkippingInputStream(InputStream inputStream) {
	    super(inputStream);
	  }

	  @Override
	  public final long skip(long n) throws IOException {
	    long m = 0L;
	    while (m < n) {
	      long _m = in.skip(n-m);
	      if (_m == 0L) {
	      	// read() consumes one byte from the wrapped stream so the loop advances. A negative
	      	// result ends the skip early with a short count.
	      	if (read() < 0) {
	      		// end of stream
	      		break;
	      	}
	      	_m = 1L;
	      }
	      m += _m;
	    }
	    return m;
	  }
	}
