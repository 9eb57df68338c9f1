/*
 * A growable char buffer that appends strings and chars and returns substrings, either plain or
 * with whitespace trimmed at both ends. Characters 0 to count-1 of buffer hold the text, and
 * buffer.length is the capacity. Both fields are public, so outside writes must keep count within
 * buffer.length.
 */
package unnamed;

public final class TextBuffer {
    public char[] buffer;
    public int count;

    public TextBuffer(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException(
                    "Buffer capacity may not be negative");
        }
        buffer = new char[capacity];
    }

    public int length() {
        return count;
    }

    public char charAt(int position) {
        return this.buffer[position];
    }

    public final void ensureCapacity(int required) {
        // The new size is double the old length, or the required size when that is larger. A
        // length of 8 needing 10 grows to 16, and needing 20 grows to 20; from capacity 0,
        // doubling gives 0, so required wins.
        int newBufferLength = this.buffer.length << 1;
        if (newBufferLength < required) {
            newBufferLength = required;
        }
        char[] newBuffer = new char[newBufferLength];
        System.arraycopy(this.buffer, 0, newBuffer, 0, this.count);
        this.buffer = newBuffer;
    }

    public String substring(int beginIndex, int endIndex) {
        // Accepts only 0 <= beginIndex <= endIndex <= count; equal indexes give an empty string.
        if (beginIndex < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (endIndex > this.count) {
            throw new IndexOutOfBoundsException();
        }
        if (beginIndex > endIndex) {
            throw new IndexOutOfBoundsException();
        }
        return new String(this.buffer, beginIndex, endIndex - beginIndex);
    }

    public String substringTrimmed(int beginIndex, int endIndex) {
        if (beginIndex < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (endIndex > this.count) {
            throw new IndexOutOfBoundsException();
        }
        if (beginIndex > endIndex) {
            throw new IndexOutOfBoundsException();
        }
        int begin = beginIndex;
        int end = endIndex;
        // Moves both ends inward past chars that CharClassifier.isWhitespace accepts. For two
        // spaces, ab, one space over 0 to 5, begin stops at 2 and end at 4, giving ab; an
        // all-whitespace range gives an empty string.
        while (begin < end && CharClassifier.isWhitespace(buffer[begin])) {
            begin++;
        }
        while (end > begin && CharClassifier.isWhitespace(buffer[end - 1])) {
            end--;
        }
        return new String(this.buffer, begin, end - begin);
    }

    public void append(final String str) {
        String actualString = str;
        // A null string is appended as the four characters null.
        if (actualString == null) {
            actualString = "null";
        }
        int strlen = actualString.length();
        int newcount = this.count + strlen;
        // Grows only when the new text would pass capacity, because ensureCapacity always
        // reallocates.
        if (newcount > this.buffer.length) {
            ensureCapacity(newcount);
        }
        actualString.getChars(0, strlen, this.buffer, this.count);
        this.count = newcount;
    }

    public void appendChar(char ch) {
        int newCount = this.count + 1;
        if (newCount > this.buffer.length) {
            ensureCapacity(newCount);
        }
        this.buffer[this.count] = ch;
        this.count = newCount;
    }

    @Override
    public String toString() {
        return new String(this.buffer, 0, this.count);
    }

}
