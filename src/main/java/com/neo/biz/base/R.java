package com.neo.biz.base;

public final class R {
    private R() {
    }

}
