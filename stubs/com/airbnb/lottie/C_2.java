// Stand-in for the animation library's drawable under a shortened name, with the fields its
// progress-update runnable uses: the draw semaphore (N), the composition layer (r, s(progress)),
// the animator (d, c() its progress), whether it invalidates from the main thread (S) and is
// dirty (L), and the main-thread handler (O) with its invalidate runnable (P).
package com.airbnb.lottie;

import android.os.Handler;

import java.util.concurrent.Semaphore;

public class C_2 {
    public static boolean S = true;

    public static class Layer {
        public float progress;

        public void s(float progress) {
            this.progress = progress;
        }
    }

    public static class Animator {
        public float value;

        public float c() {
            return value;
        }
    }

    public final Semaphore N = new Semaphore(1);
    public Layer r;
    public final Animator d = new Animator();
    public boolean L;
    public Handler O;
    public Runnable P;
    public int invalidations;
}
