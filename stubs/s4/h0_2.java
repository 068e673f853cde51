// Stand-in for the coroutines library's deferred result, which cannot be had here: a result that
// completes later, through java.util.concurrent.
package s4;

import java.util.concurrent.CompletableFuture;

public class h0_2 extends CompletableFuture<Object> {
}
