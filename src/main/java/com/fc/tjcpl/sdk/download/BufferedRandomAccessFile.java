/*
 * Extends RandomAccessFile with a 64 KiB buffer that always covers one 64 KiB-aligned block of the
 * file. Reads and writes work on the buffer at a logical position. Changed bytes reach the file
 * only when the buffer is flushed: on a seek outside the buffered block, a backward seek, flush()
 * or close(). getFilePointer() and length() report logical values, so unflushed writes are already
 * counted. filePosition tracks where the underlying file pointer is, so redundant native seeks can
 * be skipped.
 */
package com.fc.tjcpl.sdk.download;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public final class BufferedRandomAccessFile extends RandomAccessFile {
    /**
     * File offset of buffer[0], always a multiple of 65536.
     */
    private long bufferStart;
    private String path;
    private byte[] buffer;
    private long bufferLimit;
    /**
     * File offset just past the last byte in the buffer that holds file data or written data.
     */
    private long validEnd;
    /**
     * Logical read/write position, which may be ahead of the underlying file pointer.
     */
    private long position;
    private boolean dirty;
    private boolean modified;
    /**
     * Where the underlying file pointer is believed to be; this lets flushBuffer() and seek() skip
     * a native seek when it is already there.
     */
    private long filePosition;
    private boolean endOfFile;

    /**
     * Same functionality as RandomAccessFile(name, mode),
     * but with an internal buffer.
     */
    public BufferedRandomAccessFile(String name, String mode)
            throws FileNotFoundException {
        super(name, mode);
        this.path = name;
        this.dirty = false;
        this.validEnd = 0;
        this.position = 0;
        this.bufferStart = 0;
        this.buffer = new byte[65536];
        this.bufferLimit = buffer.length;
        this.endOfFile = false;
        this.filePosition = 0;
    }

    /**
     * Writes buffer bytes from bufferStart up to position, not up to validEnd. Example: with
     * bufferStart 65536 and position 66000, 464 bytes are written at offset 65536.
     */
    private void flushBuffer() throws IOException {
        if (dirty) {
            // Seek necessary only if not already there.
            if (filePosition != bufferStart) {
                super.seek(bufferStart);
            }
            int len = (int) (position - bufferStart);
            super.write(buffer, 0, len);
            filePosition = position;
            dirty = false;
        }
    }

    @Override
    public final void close() throws IOException {
        flushBuffer();
        // Once the buffer is dropped, any further read or write on this object fails.
        buffer = null;
        super.close();
    }

    public final void flush() throws IOException {
        flushBuffer();
    }

    @Override
    public final long getFilePointer() {
        return position;
    }

    @Override
    public final long length() throws IOException {
        // Writes past the old end of file count toward the length before they are flushed.
        return Math.max(position, super.length());
    }

    @Override
    public final int read() throws IOException {
        // Past the buffered data, seek(position) reloads the block; if it still holds no byte at
        // position, the file has ended.
        if (position >= validEnd) {
            if (endOfFile) {
                return -1; // Error: EOF
            }
            // Not in buffer, so fill the buffer
            seek(position);
            if (position == validEnd) {
                return -1; // Error: EOF
            }
        }
        // The mask turns the signed byte into 0..255, so that -1 can only mean end of file.
        byte result = buffer[(int) (position++ - bufferStart)];
        return result & 0xFF; // Convert byte -> int
    }

    @Override
    public final int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (position >= validEnd) {
            if (endOfFile) {
                return -1; // Error: EOF
            }
            // Not in buffer, so fill the buffer
            seek(position);
            if (position == validEnd) {
                return -1; // Error: EOF
            }
        }

        // We have some data buffered.
        // Copy as much as we can but not past the end of the buffer
        int toCopy = Math.min(len, (int) (validEnd - position));
        int copySourcePosition = (int) (position - bufferStart);
        System.arraycopy(buffer, copySourcePosition, b, off, toCopy);
        position += toCopy;
        return toCopy;
    }

    @Override
    public final void seek(long p) throws IOException {
        // The buffer is reloaded only when p falls outside [bufferStart, validEnd); seeks inside
        // it just move position.
        if (p >= validEnd || p < bufferStart) {
            // Not in buffer, need to reload from file
            flushBuffer();
            // The mask rounds p down to a 64 KiB boundary. Example: p = 70000 gives bufferStart
            // 65536 and bufferLimit 131072.
            bufferStart = p & 0xFFFFFFFFFFFF0000L;
            bufferLimit = bufferStart + buffer.length;
            // Seek necessary only if not already there.
            if (filePosition != bufferStart) {
                super.seek(bufferStart);
                filePosition = bufferStart;
            }

            int index = 0;
            int toRead = buffer.length;
            // Fill buffer with data from file
            while (toRead > 0) {
                int read = super.read(buffer, index, toRead);
                if (read < 0) break;
                index += read;
                toRead -= read;
            }
            if (index < 0) {
                // reached end of file
                endOfFile = index < buffer.length;
                if (endOfFile) {
                    // Fill trailer with 0xFF values
                    Arrays.fill(buffer, index, buffer.length, (byte) -1);
                }
            }
            // validEnd marks how much was actually read. Example: for a 100000-byte file and p =
            // 70000, 34464 bytes are read and validEnd becomes 100000.
            filePosition += index;
            validEnd = bufferStart + index;
        } else if (p < position) {
            flushBuffer();
        }
        position = p;
    }

    @Override
    public final void write(int b) throws IOException {
        // At or past validEnd, the buffered region grows by one byte, either directly or after
        // reloading the block, when nothing exists at position yet.
        if (position >= validEnd) {
            if (endOfFile && validEnd < bufferLimit) {
                validEnd += 1;
            } else {
                seek(position);
                if (position == validEnd) {
                    validEnd += 1;
                }
            }
        }
        buffer[(int) (position - bufferStart)] = (byte) b;
        position += 1;
        dirty = true;
        modified = true;
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        // Each pass copies as much as fits in the current block. When writing beyond existing
        // data, validEnd is pushed to bufferLimit so the rest of the block is writable. Example:
        // at position 131000 in block 65536..131072, a 200-byte write copies 72 bytes, then seek()
        // flushes and loads the next block for the remaining 128.
        while (len > 0) {
            if (position >= validEnd) {
                if (endOfFile && validEnd < bufferLimit) {
                    validEnd = bufferLimit;
                } else {
                    seek(position);
                    if (position == validEnd) {
                        validEnd = bufferLimit;
                    }
                }
            }
            // Copy as much as we can but not past the end of the buffer
            int toCopy = Math.min(len, (int) (validEnd - position));
            int copySourcePosition = (int) (position - bufferStart);
            System.arraycopy(b, off, buffer, copySourcePosition, toCopy);
            position += toCopy;
            off += toCopy;
            len -= toCopy;
            dirty = true;
            modified = true;
        }
    }
}
