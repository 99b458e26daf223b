/*
 * Iterates a RingBuffer by reading its items array and size field directly, one slot after another
 * from slot 0.
 */
package com.quavofen.ace.emdr;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the buffer's stored items in slot order, not in order of adding.
 */
class RingBufferIterator<T> implements Iterator<T> {
    private final RingBuffer<T> buffer;
    private int index = 0;

    RingBufferIterator(RingBuffer<T> buffer) {
        this.buffer = buffer;
    }

    @Override
    public boolean hasNext() {
        // Reads size on each call, so the bound is the buffer's current size, not its size when
        // iteration began.
        return index < buffer.size;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return buffer.items[index++];
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
