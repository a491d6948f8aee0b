package com.google.android.gms.c;

/** One transform over a shared CipherState (CipherStateBlockTransform implements it). */
interface BlockTransform {
    void apply(byte[] input, byte[] output);
}
