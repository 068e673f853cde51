// Stand-in for the futures library's callback-to-future adapter, which cannot be had here: it makes
// the future and lets the resolver complete it.
package androidx.concurrent.futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class q_2 extends CompletableFuture<Object> implements w3.a_2 {

    public static w3.a_2 a(i0.a_2 resolver) {
        q_2 future = new q_2();
        resolver.a(future);
        return future;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }
}
