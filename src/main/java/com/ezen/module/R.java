package com.ezen.module;

public final class R {
    private R() {
    }
}
