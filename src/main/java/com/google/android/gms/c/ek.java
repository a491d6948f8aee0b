package com.google.android.gms.c;

/** One mixing round over a shared ei state (ep, er, ev, ew implement it). */
interface ek {
    void a(byte[] input, byte[] output);
}
