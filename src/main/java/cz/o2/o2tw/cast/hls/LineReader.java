/*
 * BufferedReader that records every line it reads until markFirstRead is called. After that, it
 * returns the recorded lines before reading further from the stream, so a caller can look at the
 * start of the input and then read it again from the top.
 */
package cz.o2.o2tw.cast.hls;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedList;

public final class LineReader extends BufferedReader {

    private final LinkedList<String> pendingLines;

    private boolean closed;

    /**
     * Returns true only on the first call. Later calls, and any call after close, return false.
     */
    public final boolean markFirstRead() {
        boolean result;

        if (this.closed) {
            result = false;
        } else {
            this.closed = true;
            result = true;
        }

        return result;
    }

    @Override
    public void close() throws IOException {
        this.pendingLines.clear();
        this.closed = true;
        super.close();
    }

    @Override
    public String readLine() throws IOException {
        String nextLine;

        // A null end-of-stream result read before marking is recorded too and is handed back in
        // its turn.
        if (this.closed && !this.pendingLines.isEmpty()) {
            nextLine = this.pendingLines.removeFirst();
            return nextLine;
        } else {
            nextLine = super.readLine();
            // lines read before the flag is set are kept so they can be read again
            if (!this.closed) {
                this.pendingLines.addLast(nextLine);
            }

            return nextLine;
        }
    }

    public LineReader(final Reader reader) {
        super(reader);

        this.pendingLines = new LinkedList<>();
    }
}
