package com.neo.biz.ad;

public final class R {
    private R() {
    }

}
