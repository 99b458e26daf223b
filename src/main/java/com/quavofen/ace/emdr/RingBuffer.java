/*
 * Fixed-capacity buffer that overwrites the oldest slot once full. Iteration is handed to
 * RingBufferIterator, which reads the shared items and size fields.
 */
package com.quavofen.ace.emdr;

import java.util.Iterator;

public class RingBuffer<T> implements Iterable<T> {
    T[] items;
    int size = 0;
    private int cursor = 0;
    private int writeIndex = 0;

    @SuppressWarnings("unchecked")
    public RingBuffer(int capacity) {
        items = (T[]) new Object[capacity];
    }

    public void add(T t) {
        // Null items are dropped silently, so size counts only stored values.
        if (t == null) return;

        if (writeIndex == items.length) {
            writeIndex = 0;
            size -= 1;
        }

        items[writeIndex] = t;
        writeIndex = (writeIndex + 1) % items.length;

        // size stops at capacity. For example, with capacity 3 a fourth add writes index 0 and
        // size stays 3.
        if (size < items.length) {
            size += 1;
        }
    }

    @Override
    public Iterator<T> iterator() {
        return new RingBufferIterator<>(this);
    }
}
