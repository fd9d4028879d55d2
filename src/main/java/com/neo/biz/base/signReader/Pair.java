/*
 * Holds two final references; ApkUtil uses it to return the signing block together with its file
 * offset.
 */
package com.neo.biz.base.signReader;

final class Pair<A, B> {
    private final A first;
    private final B second;

    Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
