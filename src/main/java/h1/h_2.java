package h1;

import u1.b_2;
import u1.c_2;

/**
 * Listener for the end of the ads SDK's start. Nothing waits on it.
 */
public final class h_2 implements c_2 {
    public static final h_2 a = new h_2();

    @Override
    public void a(b_2 status) {
    }
}
