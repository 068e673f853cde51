// Stand-in for the coroutines library's resolver, which cannot be had here: it completes a future
// with the deferred's value or error.
package i0;

import java.util.concurrent.CompletableFuture;

import s4.h0_2;

public final class a_2 {
    private final h0_2 deferred;
    private final String tag;

    public a_2(h0_2 deferred, String tag) {
        this.deferred = deferred;
        this.tag = tag;
    }

    /**
     * Wires the deferred's completion into the future; returns the tag that describes it.
     */
    public Object a(CompletableFuture<Object> future) {
        deferred.whenComplete((value, error) -> {
            if (error != null) {
                future.completeExceptionally(error);
            } else {
                future.complete(value);
            }
        });
        return tag;
    }
}
