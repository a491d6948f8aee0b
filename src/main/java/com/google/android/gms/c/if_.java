package com.google.android.gms.c;

/** The delegate type that com.google.firebase.a.a_2 holds; declaration only. */
public interface if_ {
}
