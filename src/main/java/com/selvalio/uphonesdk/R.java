package com.selvalio.uphonesdk;

public final class R {
    private R() {
    }
}
