// Stand-in for the ads SDK's future combiner: runs the combiner once all futures finish.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import ads.AdFuture;
import ads.SignalCombiner;

public class j8 {
    final List<AdFuture> futures;

    j8(List<AdFuture> futures) {
        this.futures = futures;
    }

    public static j8 p(List<AdFuture> futures) {
        return new j8(futures);
    }

    public AdFuture b(SignalCombiner combiner, Executor executor) {
        AdFuture result = new AdFuture();
        CompletableFuture.allOf(futures.stream().map(f -> f.future).toArray(CompletableFuture[]::new)).whenCompleteAsync((v, error) -> {
            if (error != null) {
                result.future.completeExceptionally(error);
            } else {
                result.future.complete(combiner.call());
            }
        }, executor);
        return result;
    }
}
